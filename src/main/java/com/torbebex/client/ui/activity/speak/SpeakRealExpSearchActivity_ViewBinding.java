/*
 * Fills SpeakRealExpSearchActivity's view fields from the source view and routes taps on the
 * clear, search and cancel buttons to its onViewClicked through debouncing listeners. unbind
 * clears those fields, detaches the three listeners and drops the activity reference, and throws
 * IllegalStateException if called a second time.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class SpeakRealExpSearchActivity_ViewBinding implements Unbinder {
  private SpeakRealExpSearchActivity target;

  private View btClearView;

  private View btSearchView;

  private View btCancelView;

  @UiThread
  public SpeakRealExpSearchActivity_ViewBinding(final SpeakRealExpSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // text names the field in that message.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear' and method 'onViewClicked'");
    target.bt_clear = Utils.castView(view, R.id.bt_clear, "field 'bt_clear'", ImageView.class);
    btClearView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap on search sends
    // one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
    target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", TextView.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClicked'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rv_speak_real_exp = Utils.findRequiredViewAsType(source, R.id.rv_speak_real_exp, "field 'rv_speak_real_exp'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakRealExpSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.bt_clear = null;
    target.bt_search = null;
    target.bt_cancel = null;
    target.ll_top = null;
    target.rv_speak_real_exp = null;

    // Detaching matters because each anonymous listener captures the activity as target.
    btClearView.setOnClickListener(null);
    btClearView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
