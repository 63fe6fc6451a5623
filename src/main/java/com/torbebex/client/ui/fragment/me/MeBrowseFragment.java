package com.torbebex.client.ui.fragment.me;

import android.view.View;

import com.torbebex.client.R;
import com.torbebex.client.ui.base.BaseFragment;

/**
 * MeFragment's browse (浏览) tab. No file names the request of its list, so it shows the list
 * layout that the other history tabs share, empty.
 */
public class MeBrowseFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected void initView(View view) {
    }
}
