// Stand-in for shuyu CustomActionWebView: a WebView whose page script can hand back the text chosen for an action.
package com.shuyu.action.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class CustomActionWebView extends WebView {
    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds window.JSInterface.callback(value, title), by which the page reports the chosen text. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void linkJSInterface() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callback(String value, String title) {
                // the app sets no action listener, so the chosen text goes nowhere
            }
        }, "JSInterface");
    }
}
