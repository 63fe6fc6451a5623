/*
 * ButterKnife binding for PopCommentFragment: the constructor finds both required views in source
 * and assigns them to the fragment's fields, and unbind nulls those fields.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class PopCommentFragment_ViewBinding implements Unbinder {
   private PopCommentFragment target;

   @UiThread
   public PopCommentFragment_ViewBinding(PopCommentFragment target, View source) {
      this.target = target;

      target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
      target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PopCommentFragment target = this.target;
      // A second unbind finds target already null and throws, so unbind can run only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.optimumRv = null;
      target.noData = null;
   }
}
