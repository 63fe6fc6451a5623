/*
 * Shows one banner from the MidBannerData.DataBean passed under "midData": its image and a
 * participation count row. A tap on the image logs an analytics event labelled with the banner's
 * name and opens its jump URL in PlayVideoWebActivity.
 */
package com.torbebex.client.ui.fragment.classes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.MidBannerData;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.utils.GlideUtil;
import com.umeng.analytics.MobclickAgent;

public class MidBannerFragment extends BaseFragment {

    @BindView(R.id.iv_topbanner)
    ImageView ivTopbanner;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.rl_people_count)
    LinearLayout rlPeopleCount;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    /**
     * Read from the arguments in initViews and used again by the click listener.
     */
    private MidBannerData.DataBean bannerData;

    public static MidBannerFragment newInstance(MidBannerData.DataBean dataBean) {

        Bundle args = new Bundle();
        // Stored with putSerializable and read back under the same "midData" key in initViews.
        args.putSerializable("midData", dataBean);
        MidBannerFragment fragment = new MidBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midbanner;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        // Expects the arguments written by newInstance.
        bannerData = (MidBannerData.DataBean) getArguments().getSerializable("midData");
        GlideUtil.loadUrl(bannerData.getImgUrl(), ivTopbanner);
        // Zero participation hides the whole count row. Any other value, e.g. 120, is shown as
        // "120" followed by the fixed suffix text, and the person icon is tinted white.
        if (bannerData.getParticipation() != 0) {
            tvPeopleCount.setText(bannerData.getParticipation() + "人已学");
            ivPeople.setColorFilter(Color.parseColor("#ffffff"));
        } else {
            rlPeopleCount.setVisibility(View.GONE);
        }
        ivTopbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "Famous_teacher_1v1", bannerData.getName());
                Bundle mBundle = new Bundle();
                mBundle.putString("url", bannerData.getJumpUrl());
                navigateWithExtras(PlayVideoWebActivity.class, mBundle);
            }
        });
    }
}
