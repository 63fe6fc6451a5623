/*
 * Shows the user's avatar, nickname and phone from the profile the presenter loads, and closes
 * when the back arrow is tapped. initViews binds the three views before it asks the presenter for
 * data, so showUserInfo finds its fields set. Both the first load and an update reach
 * showUserInfo. Every error or message callback becomes a toast, and the contract's remaining
 * callbacks do nothing on this page.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolUserInfoPresenter;

/**
 * 个人信息: the net school's profile of the user (avatar, name, phone), which the hub's avatar
 * and name open.
 */
public class NetSchoolUserInfoActivity extends BaseActivity<NetSchoolUserInfoPresenter> implements NetSchoolUserInfoContract.View {
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_user_info;
    }

    @Override
    protected NetSchoolUserInfoPresenter createPresenter() {
        return new NetSchoolUserInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        // This is the last step of initViews: the reply fills ivAvatar, tvName and tvPhone, so
        // they must already be bound when it arrives.
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A reply without data leaves the views as the layout drew them; nothing is cleared or
        // reset.
        if (bean.getData() == null) {
            return;
        }
        ImageLoader.getInstance().loadAvatar(ivAvatar, bean.getData().getIcon());
        tvName.setText(bean.getData().getNickName());
        tvPhone.setText(bean.getData().getPhone());
    }

    @Override
    public void showUserInfoUpdate(UserInfoBean bean) {
        // An update is drawn exactly like the first load.
        showUserInfo(bean);
    }

    /**
     * Base data, number areas, the empty state and the second loading hide are not used by this
     * page, so these bodies stay empty.
     */
    @Override
    public void showBaseData(BaseData baseData, int source) {
    }

    @Override
    public void showNumArea(NumAreaBean bean) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void showToast10(String s) {
        showToast(s);
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNetError(String message) {
        showToast(message);
    }

    @Override
    public void showLoadFailed(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void showHint(String msg) {
        showToast(msg);
    }
}
