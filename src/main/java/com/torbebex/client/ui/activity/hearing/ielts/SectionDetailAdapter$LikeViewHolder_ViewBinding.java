/*
 * Binds the four views of a SectionDetailAdapter.LikeViewHolder from its item view and clears them
 * on unbind. The ids match those of the HLike and SLike holder bindings, since all three holders
 * sit on the same choose layout. unbind works once per binding.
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

public class SectionDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
   /**
    * Kept from construction until unbind; null marks the bindings as already cleared.
    */
   private SectionDetailAdapter.LikeViewHolder target;

   /**
    * Each id must exist in source with the given class, or the lookup throws with the quoted field
    * name in its message.
    */
   @UiThread
   public SectionDetailAdapter$LikeViewHolder_ViewBinding(SectionDetailAdapter.LikeViewHolder target, View source) {
      this.target = target;
      target.rvChoose = Utils.findRequiredViewAsType(source, R.id.choose_rv, "field 'rvChoose'", RecyclerView.class);
      target.tvChoose = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'tvChoose'", TextView.class);
      target.listHeadDesc = Utils.findRequiredViewAsType(source, R.id.list_head_desc, "field 'listHeadDesc'", TextView.class);
      target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
   }

   /**
    * Releases the four view references held by the holder. Calling it twice throws
    * IllegalStateException, and overrides must call this one.
    */
   @Override
   @CallSuper
   public void unbind() {
      SectionDetailAdapter.LikeViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvChoose = null;
         target.tvChoose = null;
         target.listHeadDesc = null;
         target.ivPic = null;
      }
   }
}
