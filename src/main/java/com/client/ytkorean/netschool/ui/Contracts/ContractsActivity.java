/*
 * Runs a five-page contract-signing flow in a ViewPager. A Next button, a back arrow and an
 * agreement toggle drive it, and all of them switch on currentPage. Page 0 needs the agreement
 * ticked and then jumps to page 4; Next there leads to page 1 for input, page 2 for the signature
 * and page 3 for confirmation. Confirming calls submitContract on the page 3 fragment. When a
 * ContractsFinishEvent brings an image path that exists, the presenter uploads it: success deletes
 * the cached images, posts RefreshContractsEvent and closes the screen, while failure turns Next
 * back on and shows a toast.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 签合同
 *
 */

public class ContractsActivity extends BaseActivity implements ContractsContract.View {

    @BindView(R.id.permissible)
    TextView mPermissible;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    /**
     * Page order that every index below relies on: 0 OneStepFragment, 1 YoungInputInfoFragment, 2
     * WriteSignFragment, 3 FinishContractFragment, 4 ChooseContractFragment; the Next handler
     * casts entries 1 to 3 to these types.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();

    /**
     * The sg extra, default 1; it is passed to the first three fragments and to the upload.
     */
    private int startStep;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.left)
    ImageView mLeft;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.rl_all)
    ShadowRelativeLayout rlAll;
    /**
     * Flipped by toggleAgreement; Next on page 0 will not advance while this is false.
     */
    private boolean agreed = false;
    /**
     * Mirror of the pager's selected page, updated only in onPageSelected; both click handlers
     * switch on it.
     */
    private int currentPage = 0;
    /**
     * Besides the values 0 and 1 named here, the value 2 makes onContractFinished post false.
     */
    private int exitType = 0;  // 退出方式 0 首页退出  1 返回课程列表退出


    @Override
    public int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    /**
     * @param sg       合同类型的步骤
     * @param exitType 退出方式 0 原始方式退出 1 特殊方式退出
     */
    public static void start(Context context, int sg, int exitType) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", sg);
        bundle.putInt("exit", exitType);
        Intent toContract = new Intent(context, ContractsActivity.class);
        toContract.putExtras(bundle);
        context.startActivity(toContract);
    }

    @Override
    public void initViews() {
        super.initViews();
        startStep = getIntent().getIntExtra("sg", 1);
        exitType = getIntent().getIntExtra("exit", 0);
    }

    @Override
    public void initData() {
        ViewGroup.LayoutParams mLayoutParams = rlAll.getLayoutParams();
        // Sizes the card to 90% of the screen height minus the status bar. With a 1920 px screen
        // and a 72 px bar, 1920*9/10 = 1728 and 1728-72 = 1656. Multiplying before dividing keeps
        // integer division from dropping the fraction early.
        mLayoutParams.height = (DensityUtil.getScreenHeight(getActivity())) * 9 / 10 - ScreenUtils.getStatusBarHeight();
        rlAll.setLayoutParams(mLayoutParams);
        Drawable drawable1 = getResources().getDrawable(R.drawable.window_hetong_icon_xz);
        Drawable drawable2 = getResources().getDrawable(R.drawable.window_hetong_icon_wx);
        // setCompoundDrawables draws with the drawable's own bounds, so without these lines the
        // icons would have zero size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        mPermissible.setOnClickListener((view) -> {
            // The arguments cross over the parameter names: toggleAgreement's drawable1 receives
            // the window_hetong_icon_wx image and its drawable2 receives the window_hetong_icon_xz
            // image.
            toggleAgreement(drawable2, drawable1, view);

        });
        fragments.add(OneStepFragment.newInstance(startStep));
        fragments.add(YoungInputInfoFragment.newInstance(startStep));
        fragments.add(WriteSignFragment.newInstance(startStep));
        fragments.add(FinishContractFragment.newInstance());
        fragments.add(ChooseContractFragment.newInstance());
        MyPagerAdapter mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        // Keeps up to three pages on each side alive, so from pages 1 to 3 all five fragments stay
        // attached and the input and signature pages keep their state.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mMyPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (currentPage != i) {
                    currentPage = i;
                }
                // The back arrow shows only on pages 2 and 3, the same pages onOrderDialogClick
                // handles.
                if (i == 2 || i == 3) {
                    mLeft.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.GONE);
                }
                // Resets the button text on pages 1 and 2, which restores it after the user backs
                // out of page 3, where it reads 确认签订.
                if (i == 1 || i == 2) {
                    mNext.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mNext.setOnClickListener((view) -> {
            onNextClicked(view);
        });
        mLeft.setOnClickListener((view) -> {
            onOrderDialogClick(view);
        });
    }

    @Override
    public void initListeners() {

    }

    /**
     * Each tap swaps the left compound icon and flips agreed; the second argument is the icon
     * shown while agreed.
     */
    private void toggleAgreement(Drawable drawable1, Drawable drawable2, View view) {
        if (agreed) {
            mPermissible.setCompoundDrawables(drawable1, null, null, null);
            agreed = false;
        } else {
            mPermissible.setCompoundDrawables(drawable2, null, null, null);
            agreed = true;
        }
    }

    /**
     * Each case checks its own page's condition before moving on; setCurrentItem then fires
     * onPageSelected, which updates currentPage before the next click.
     */
    private void onNextClicked(View view) {
        switch (currentPage) {
            case 0:
                if (agreed) {
                    mPermissible.setVisibility(View.INVISIBLE);
                    // Jumps to page 4 without animation; INVISIBLE on the line above hides the
                    // agreement text but keeps its space in the layout.
                    mViewPager.setCurrentItem(4, false);
                } else {
                    showToast("请先同意条款");
                }
                break;
            case 1:
                // The cast holds because index 1 was filled with YoungInputInfoFragment; that
                // fragment decides whether its input is complete.
                if (((YoungInputInfoFragment) fragments.get(1)).checkInputComplete()) {
                    mViewPager.setCurrentItem(2);
                    mTitle.setText("手写签名");
                }
                break;
            case 2:
                if (((WriteSignFragment) fragments.get(2)).checkSignComplete()) {
                    mViewPager.setCurrentItem(3);
                }
                // The text and title are set whether or not the signature check passed.
                mNext.setText("确认签订");
                mTitle.setText("合同签订");
                break;
            case 3:
                // Disabling the button blocks repeat submissions while the upload runs; onError
                // turns it back on.
                mNext.setClickable(false);
                ((FinishContractFragment) fragments.get(3)).submitContract();
                break;
            case 4:
                // From page 4 the flow continues at page 1, again without animation.
                mViewPager.setCurrentItem(1, false);
                mNext.setText("下一步");
                mTitle.setText("填写信息");
                break;
        }
    }

    /**
     * Moves back one page from page 2 or 3; any other page does nothing.
     */
    private void onOrderDialogClick(View view) {
        switch (currentPage) {
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        mNext.setClickable(true);
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onContractLoaded(ContractsBean data) {

    }

    @Override
    public void onContractFinished(BaseData data) {
        hideLoading();
        FileUtils.deleteFile(Constants.getSaveDir() + "ContractFinish.png");
        FileUtils.deleteFile(Constants.getSaveDir() + "OriginalContract.png");
        FileUtils.deleteFile(Constants.getSaveDir() + "BottomSign.png");
        FileUtils.deleteFile(Constants.getSaveDir() + "TopInfo.png");
        // Posts false only when exitType is 2; 0, 1 and every other value post true.
        EventBus.getDefault().post(new RefreshContractsEvent(exitType == 2 ? false : true));
        finish();
    }

    /**
     * Called on the main thread when a ContractsFinishEvent is posted; the cast holds because
     * createPresenter builds a ContractsPresenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishPicturePath(ContractsFinishEvent event) {
        File file = new File(event.getPath());
        // A path that does not exist starts no upload, so none of the presenter callbacks follow.
        if (file.exists()) {
            ((ContractsPresenter) presenter).uploadContractPicture(file, startStep);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes this screen and then, through MyActivityManager, closes the main
                // activity when exitType is 0 or ClassesCourseActivity for any other value;
                // returning true skips the default back handling.
                finish();
                if (exitType == 0) {
                    MyActivityManager.getInstance().closeActivityByClass(NetSchoolMainActivity.class);
                } else {
                    MyActivityManager.getInstance().closeActivityByClass(ClassesCourseActivity.class);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flag with public accessors; nothing in this activity's page flow reads it.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
