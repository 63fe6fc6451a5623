/*
 * Injects the one required WebView, id webview, into the webview field of
 * Html5VideoAutoPlayActivity. unbind sets that field to null, and a second call throws
 * IllegalStateException because target was cleared the first time.
 */
package com.torbebex.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class Html5VideoAutoPlayActivity_ViewBinding implements Unbinder {
  private Html5VideoAutoPlayActivity target;

  @UiThread
  public Html5VideoAutoPlayActivity_ViewBinding(Html5VideoAutoPlayActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view there is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Html5VideoAutoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
