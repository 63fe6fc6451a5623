package com.client.ytkorean.netschool.ui.main;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.OpenFileUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The net school (the Me tab's 网络课堂, route /NetSchool/NetSchoolMain): it shows my courses
 * (MyCourseFragment), and the exclusive 1-to-1 teachers when the hub asks for its page 1 (去预约).
 * Its requests carry the net-school token that the login stored (ApiClient).
 */
@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<BasePresenter> {
    /**
     * The contract the hub's list asked to download.
     */
    private String contractUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MyCourseFragment.newInstance()).commitNow();
        }
    }

    /**
     * The hub asks for another page by index: 1 is the exclusive 1-to-1 teachers, shown over the
     * hub until back is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        if (event.getIndex() == 1) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, ExclusiveCourseFragment.newInstance()).addToBackStack(null).commit();
        }
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * Downloads the contract and opens it.
     */
    public void downloadContract() {
        if (TextUtils.isEmpty(contractUrl)) {
            return;
        }
        String path = Constants.getDownloadDir() + Uri.parse(contractUrl).getLastPathSegment();
        DownloadUtil.download(contractUrl, path, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String localPath) {
                runOnUiThread(() -> OpenFileUtils.openFile(NetSchoolMainActivity.this, new File(localPath)));
            }

            @Override
            public void onFail(String errorInfo) {
                runOnUiThread(() -> showToast(errorInfo));
            }
        });
    }
}
