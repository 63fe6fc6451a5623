/*
 * Shows a VIP privileges page using the nickname and avatar from Constants.User. The page uses one
 * of two looks, chosen by HttpUrl.totalCount. When the value is 1, it shows the VIP card, the
 * vipEndDate expiry line and a renew label. Any other value gives a grey icon, a hidden expiry
 * line and an upgrade label. The action button opens the VIP popup with HttpUrl.unreadCount.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;

public class UserVIPActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.uservip_icon)
    ImageView uservipIcon;
    @BindView(R.id.uservip_name)
    TextView uservipName;
    @BindView(R.id.uservip_vip)
    ImageView uservipVip;
    @BindView(R.id.uservip_vip_time)
    TextView uservipVipTime;
    @BindView(R.id.uservip_item1)
    TextView uservipItem1;
    @BindView(R.id.uservip_item2)
    TextView uservipItem2;
    @BindView(R.id.uservip_post)
    TextView uservipPost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uservip;
    }

    @Override
    public void initData() {

        tvTitle.setText("黄金VIP特权");
        uservipName.setText(Constants.User.nickName);
        GlideUtil.loadUrl(Constants.User.icon, uservipIcon);
        // Only a totalCount of exactly 1 selects the VIP look.
        if (HttpUrl.totalCount == 1) {
            uservipVip.setImageResource(R.drawable.vip_card);
            uservipVipTime.setVisibility(View.VISIBLE);
            uservipItem1.setBackgroundResource(R.drawable.uservip_tv);
            uservipItem2.setBackgroundResource(R.drawable.uservip_tv);
            uservipVipTime.setText(Constants.User.vipEndDate + "到期");
            uservipPost.setText("续费会员");
        } else {
            uservipVip.setImageResource(R.drawable.vip_icon_grey);
            // INVISIBLE hides the expiry text but keeps its space in the layout.
            uservipVipTime.setVisibility(View.INVISIBLE);
            uservipItem1.setBackgroundResource(R.drawable.uservip_tv_new);
            uservipItem2.setBackgroundResource(R.drawable.uservip_tv_new);
            uservipPost.setText("升级特权");
        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.iv_left, R.id.uservip_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.uservip_post:
                // Both looks open the same popup. Only the button text differs between them.
                ShowPopWinowUtil.showUserVip(this, HttpUrl.unreadCount);
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
