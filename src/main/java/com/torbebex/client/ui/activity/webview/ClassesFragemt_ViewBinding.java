/*
 * Binds the eight views ClassesFragemt uses onto its fields: the header parts, the WebView, the
 * progress bar and the pull-to-refresh frame. It nulls them all again in unbind. After unbind,
 * ptrframe and progressBar read as null, which is why the fragment's delayed refresh and WebView
 * callbacks check them before use.
 */
package com.torbebex.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassesFragemt_ViewBinding implements Unbinder {
  private ClassesFragemt target;

  @UiThread
  public ClassesFragemt_ViewBinding(ClassesFragemt target, View source) {
    this.target = target;

    // Each id must exist in source with the given type, or findRequiredViewAsType fails with the
    // quoted field name in its message. Renaming a layout id therefore means changing both the
    // layout and this line.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.wvM = Utils.findRequiredViewAsType(source, R.id.wv_m, "field 'wvM'", WebView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progressBar'", ProgressBar.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesFragemt target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of clearing the
    // fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.wvM = null;
    target.headAll = null;
    target.progressBar = null;
    target.ptrframe = null;
  }
}
