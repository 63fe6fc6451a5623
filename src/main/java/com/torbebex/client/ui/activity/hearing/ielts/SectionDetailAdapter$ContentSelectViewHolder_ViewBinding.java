/*
 * Fills the six view fields of a SectionDetailAdapter.ContentSelectViewHolder from its item view
 * and clears them again later. The constructor finds each view by id in source and stores it on
 * the holder. unbind nulls the same fields and can succeed only once per binding object.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SectionDetailAdapter$ContentSelectViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being bound. It is set to null by unbind, which is how a second unbind call is
    * detected.
    */
   private SectionDetailAdapter.ContentSelectViewHolder target;

   /**
    * Each lookup throws, with the quoted field name in the message, if source lacks the id or the
    * view has another class. The layout must therefore hold all six ids, including choose_web as a
    * WebView.
    */
   @UiThread
   public SectionDetailAdapter$ContentSelectViewHolder_ViewBinding(SectionDetailAdapter.ContentSelectViewHolder target, View source) {
      this.target = target;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_head_title, "field 'tvTitle'", TextView.class);
      target.tvQuest = Utils.findRequiredViewAsType(source, R.id.blank_quest, "field 'tvQuest'", TextView.class);
      target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.blank_choose_answer, "field 'tvAnswer'", TextView.class);
      target.rvChoose = Utils.findRequiredViewAsType(source, R.id.choose_rv, "field 'rvChoose'", RecyclerView.class);
      target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
      target.webChoose = Utils.findRequiredViewAsType(source, R.id.choose_web, "field 'webChoose'", WebView.class);
   }

   /**
    * Drops the holder reference before clearing its fields, so calling this again throws
    * IllegalStateException. Overrides must call this implementation.
    */
   @Override
   @CallSuper
   public void unbind() {
      SectionDetailAdapter.ContentSelectViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvTitle = null;
         target.tvQuest = null;
         target.tvAnswer = null;
         target.rvChoose = null;
         target.ivPic = null;
         target.webChoose = null;
      }
   }
}
