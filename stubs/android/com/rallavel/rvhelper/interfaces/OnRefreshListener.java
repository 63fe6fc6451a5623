// Stand-in for the rvhelper SDK's OnRefreshListener: the list was pulled down to refresh.
package com.rallavel.rvhelper.interfaces;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface OnRefreshListener {

    void onRefresh(PtrFrameLayout frame);
}
