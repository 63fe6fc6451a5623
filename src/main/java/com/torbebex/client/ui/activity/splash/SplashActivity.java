/*
 * Shows a four-page image guide and records first-run state in shared preferences. initData reads
 * "actionType" with a default of -1. When nothing is stored, it posts action type 0 once, and only
 * a successful reply stores 0, so later launches skip the upload. Every page comes from one
 * anonymous PagerAdapter. Only the last page shows the begin view, which stores SPLASH_VERSION and
 * moves to MainActivity. The indicator view is attached to the same pager after its adapter is
 * set.
 */
package com.torbebex.client.ui.activity.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.SplashIndicatorView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSplashIndicatorView)
    SplashIndicatorView mSplashIndicatorView;

    private int actionType;

    /**
     * Page order follows this array, and both getCount and the last-page check use its length.
     * Appending a fifth image makes position 4 the one with the begin view.
     */
    private int[] splashImages = {
            R.drawable.yindao1_0415,
            R.drawable.yindao2_0415,
            R.drawable.yindao3_0415,
            R.drawable.yindao4_0415
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // A value of -1 means no upload has succeeded yet. If the request fails, nothing is stored
        // and the next launch tries again.
        actionType = (int) SharedPreferenceUtil.get("actionType", -1);
        if (actionType==-1){
            uploadActionType(0);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return splashImages.length;
            }

            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so identity
                // comparison is enough to match them.
                return view == object;
            }

            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Undoes the addView done in instantiateItem. The object here is the same view
                // that was returned there.
                container.removeView((View) object);
            }

            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Passing false makes inflate return the item view rather than the container, and
                // leaves the attaching to addView below.
                View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_spalsh_item, container, false);
                ImageView ivBg= view.findViewById(R.id.iv_bg);
                ivBg.setImageResource(splashImages[position]);
                View tvBegin=view.findViewById(R.id.tv_begin);
                // With four images only position 3 (length 4 minus 1) shows the begin view. Views
                // set to GONE on other pages take no taps, so their listeners never fire.
                tvBegin.setVisibility(position == splashImages.length - 1 ? View.VISIBLE : View.GONE);
                tvBegin.setOnClickListener(v -> enterMainActivity(v));
                container.addView(view);
                return view;
            }

            private void enterMainActivity(View v) {
                SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
                navigateTo(MainActivity.class);
            }
        });

        mSplashIndicatorView.setViewPager(mViewPager);
    }

    /**
     * The request is tagged with the activity's uuid, so OkGo can cancel it by that tag. The body
     * is the JSON form of ActionTypeBody(i).
     */
    private void uploadActionType(int i) {
        PostRequest<String> request = OkGo.<String>post(HttpUrl.activationRefluxTimeUrl).tag(uuid);
        request.upJson(GsonUtil.toJson(new ActionTypeBody(i))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stores 0 whatever value of i was sent, which turns off the -1 check in initData
                // on later runs.
                SharedPreferenceUtil.put("actionType", 0);

            }

            @Override
            public void onError(Response<String> response) {
                // Only the default error handling runs, so "actionType" stays unset and the upload
                // is retried on the next launch.
                super.onError(response);
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public MvpPresenter createPresenter() {
        // The screen has no presenter, so createPresenter returns null.
        return null;
    }
}
