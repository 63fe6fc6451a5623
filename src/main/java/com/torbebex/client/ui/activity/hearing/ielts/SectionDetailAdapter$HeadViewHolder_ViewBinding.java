/*
 * Assigns the title and description TextViews of a SectionDetailAdapter.HeadViewHolder from its
 * item view, and clears them in unbind. unbind may be called only once per binding.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SectionDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled; null after unbind.
    */
   private SectionDetailAdapter.HeadViewHolder target;

   /**
    * tvCate is taken from list_head_desc. A missing id or a non-TextView makes the lookup throw
    * with the quoted field name.
    */
   @UiThread
   public SectionDetailAdapter$HeadViewHolder_ViewBinding(SectionDetailAdapter.HeadViewHolder target, View source) {
      this.target = target;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_head_title, "field 'tvTitle'", TextView.class);
      target.tvCate = Utils.findRequiredViewAsType(source, R.id.list_head_desc, "field 'tvCate'", TextView.class);
   }

   /**
    * Nulls the holder reference, then both fields. A second call finds the reference null and
    * throws IllegalStateException. Overrides must call this implementation.
    */
   @Override
   @CallSuper
   public void unbind() {
      SectionDetailAdapter.HeadViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvTitle = null;
         target.tvCate = null;
      }
   }
}
