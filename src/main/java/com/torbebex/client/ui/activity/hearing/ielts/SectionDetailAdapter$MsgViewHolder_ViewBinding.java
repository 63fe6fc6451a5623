/*
 * Connects the title, description, list and WebView fields of a SectionDetailAdapter.MsgViewHolder
 * to views in its item, and clears them in unbind. The constructor does every lookup up front, and
 * unbind may run only once.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SectionDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
   /**
    * Null after unbind, which makes any later unbind throw.
    */
   private SectionDetailAdapter.MsgViewHolder target;

   /**
    * choose_web must be a WebView and choose_rv a RecyclerView. A missing or differently typed
    * view throws with the quoted field name.
    */
   @UiThread
   public SectionDetailAdapter$MsgViewHolder_ViewBinding(SectionDetailAdapter.MsgViewHolder target, View source) {
      this.target = target;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_head_title, "field 'tvTitle'", TextView.class);
      target.tvCate = Utils.findRequiredViewAsType(source, R.id.list_head_desc, "field 'tvCate'", TextView.class);
      target.rvChoose = Utils.findRequiredViewAsType(source, R.id.choose_rv, "field 'rvChoose'", RecyclerView.class);
      target.webChoose = Utils.findRequiredViewAsType(source, R.id.choose_web, "field 'webChoose'", WebView.class);
   }

   /**
    * Clears the reference before the fields, so a repeated call always hits the null check and
    * throws IllegalStateException. Overrides must call this implementation.
    */
   @Override
   @CallSuper
   public void unbind() {
      SectionDetailAdapter.MsgViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvTitle = null;
         target.tvCate = null;
         target.rvChoose = null;
         target.webChoose = null;
      }
   }
}
