/*
 * Declares an empty listener interface with no callback methods to implement.
 */
package com.torbebex.client.ui.home.widgets.danmuku.view;

public interface OnDanMuParentViewTouchCallBackListener {
}
