/*
 * Shows a list of categories for the slug passed in the extras. initViews reads the slug, initData
 * sets the title and binds an empty list to a CategoryAdapter, and initListeners fetches that
 * slug's categories over HTTP and hands them to the adapter. A tap only records the item's
 * position, and the two EventBus handlers then change the myCount of the item at that position, so
 * they rely on an earlier tap and on a filled adapter. The request callback uses the list and
 * adapter made in initData, so initData must have run before the response arrives.
 */
package com.torbebex.client.ui.activity.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CategoriesData;
import com.torbebex.client.eventbus.ClearReadAllEvent;
import com.torbebex.client.eventbus.ReadCountChangeEvent;
import com.torbebex.client.ui.activity.experience.adapter.CategoryAdapter;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机经分类列表
 */
public class CategoriesActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvBack;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;

    private CategoryAdapter adapter;
    /**
     * Holds every item fetched so far; the adapter is given this whole list on each update.
     */
    private List<CategoriesData.CategoryBean> categories;
    private CategoriesData categoriesData;
    private String slug;
    /**
     * Position of the last tapped item, 0 until a tap; both read-count events edit the item at
     * this position.
     */
    private int position;

    /**
     * Opens the categories under the one the PTE home's item names: its items carry only their id,
     * which goes as the slug the screen asks its categories by.
     */
    public static void start(MvpBaseActivity activity, int id) {
        // The id is sent as a decimal string, e.g. 12 becomes "12", so titleForSlug matches none
        // of its cases and the title is empty.
        Bundle bundle = new Bundle();
        bundle.putString("slug", String.valueOf(id));
        activity.navigateWithExtras(CategoriesActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expericence_categories;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The empty-string default applies only when extras exist but lack the key; with no
            // extras at all, slug stays null.
            slug = bundle.getString("slug", "");
        }
    }

    @Override
    public void initData() {
        tvTitle.setText(titleForSlug(slug));
        categories = new ArrayList<>();
        adapter = new CategoryAdapter(this);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOptimumRecyclerView.setAdapter(adapter);
    }

    /**
     * Maps the four fixed slugs to their titles; any other slug, including a numeric id, gives an
     * empty title.
     */
    private String titleForSlug(String slug) {
        switch (slug) {
            case "explistening":
                return "机经-听力";
            case "expreading":
                return "机经-阅读";
            case "expspeaking":
                return "机经-口语";
            case "expwriting":
                return "机经-写作";
            default:
                return "";
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only the left icon closes the screen; a tap on the right icon also reaches this method
        // but does nothing.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        // The indicator is hidden in onFinish, which OkGo calls after both success and error.
        showLoading();
        // Tagged with the activity's uuid, so the request can be cancelled through that tag.
        OkGo.<String>get(HttpUrl.categoriesGetUrl)
                .tag(uuid)
                .params("slug", slug)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        categoriesData = GsonUtil.fromJson(response.body(), CategoriesData.class);
                        // Both the parsed object and its data list must pass isValid; if either
                        // fails, nothing is shown and, unlike onError, no message appears.
                        if (ValidateUtil.isValid(categoriesData) &&
                                ValidateUtil.isValid(categoriesData.getData())) {
                            // Appends rather than replaces, so the adapter receives every item
                            // gathered so far.
                            categories.addAll(categoriesData.getData());
                            adapter.update(categories);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                        mOptimumRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only remembered for the event handlers below; the tap opens nothing here.
        this.position = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountChangeEvent event) {
        int myCount;
        // With myCount 3, a changed event gives 4 and an unchanged one gives 2; there is no floor
        // at zero.
        myCount = adapter.getItem(position).getMyCount();
        if (event.getChanged()) {
            myCount++;
        } else {
            myCount--;
        }
        adapter.getItem(position).setMyCount(myCount);
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllRead(ClearReadAllEvent event) {
        // Resets only the last tapped item's count, not the count of every item.
        adapter.getItem(position).setMyCount(0);
        adapter.notifyItemChanged(position);
    }
}
