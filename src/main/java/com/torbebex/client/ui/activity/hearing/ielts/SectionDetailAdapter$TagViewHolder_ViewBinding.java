/*
 * Binds five views of a SectionDetailAdapter.TagViewHolder from its picture layout and releases
 * them on unbind. Unlike the other holder bindings, its list and answer fields come from
 * blank_pic_rv and blank_pic_answer, and its image from choose_iv. unbind runs once per binding.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SectionDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
    */
   private SectionDetailAdapter.TagViewHolder target;

   /**
    * rvChoose is read from blank_pic_rv, not choose_rv, so the layout must provide that id as a
    * RecyclerView. Any missing or differently typed view throws with the quoted field name.
    */
   @UiThread
   public SectionDetailAdapter$TagViewHolder_ViewBinding(SectionDetailAdapter.TagViewHolder target, View source) {
      this.target = target;
      target.tvChoose = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'tvChoose'", TextView.class);
      target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.blank_pic_answer, "field 'tvAnswer'", TextView.class);
      target.ivChoose = Utils.findRequiredViewAsType(source, R.id.choose_iv, "field 'ivChoose'", ImageView.class);
      target.rvChoose = Utils.findRequiredViewAsType(source, R.id.blank_pic_rv, "field 'rvChoose'", RecyclerView.class);
      target.listHeadDesc = Utils.findRequiredViewAsType(source, R.id.list_head_desc, "field 'listHeadDesc'", TextView.class);
   }

   /**
    * Drops the holder reference first, so a second call throws IllegalStateException. Overrides
    * must call this implementation.
    */
   @Override
   @CallSuper
   public void unbind() {
      SectionDetailAdapter.TagViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvChoose = null;
         target.tvAnswer = null;
         target.ivChoose = null;
         target.rvChoose = null;
         target.listHeadDesc = null;
      }
   }
}
