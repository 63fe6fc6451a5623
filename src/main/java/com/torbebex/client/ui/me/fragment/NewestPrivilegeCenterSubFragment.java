/*
 * Shows VIP product tiers in a horizontal list and VIP benefits in a vertical list, with pageType
 * (0 to 3, read from the arguments) choosing what is loaded and how clicks act. onResume asks the
 * presenter for data: types 0 and 2 load tiers, types 1 and 3 load a benefit list directly. The
 * presenter answers through onProductListLoaded, onEquityListLoaded, showFailure or showMessage.
 * In type 0, picking a tier, by default or by tap, reloads the benefits for that tier's level. The
 * tip text, comparison image and selected position are shared state that the default pick and taps
 * both update.
 */
package com.torbebex.client.ui.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.vip.VipEquityBean;
import com.torbebex.client.entity.vip.VipProductBean;
import com.torbebex.client.ui.me.adapter.VipEquityAdapter;
import com.torbebex.client.ui.me.adapter.VipProductAdapter;
import com.torbebex.client.ui.me.contract.NewestPrivilegeCenterSubContract;
import com.torbebex.client.ui.me.presenter.NewestPrivilegeCenterSubPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版vip权益中心子Fragment，pageType 区分页面类型（0-3）
 */
public class NewestPrivilegeCenterSubFragment extends BaseFragment<NewestPrivilegeCenterSubPresenter> implements NewestPrivilegeCenterSubContract.View {
    public RecyclerView mRvProduct, mRvEquity;
    public TextView mIvTip1, mIvTip2;
    public ImageView mIvCompare;
    /**
     * Set only in initData, so it stays 0 until then; initAdapter and every click and load branch
     * read it.
     */
    public int pageType;
    public VipProductAdapter mProductAdapter;
    public VipEquityAdapter mEquityAdapter;
    public Group mGroupProduct;

    public static NewestPrivilegeCenterSubFragment newInstance(int newType) {
        Bundle args = new Bundle();
        // The key must match the one initData reads back; if the arguments lack it, the page falls
        // back to type 0.
        args.putInt("pageType", newType);
        NewestPrivilegeCenterSubFragment fragment = new NewestPrivilegeCenterSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NewestPrivilegeCenterSubPresenter createPresenter() {
        return new NewestPrivilegeCenterSubPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newest_privilege_center_recharge;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(View view) {
        if (getArguments() != null) {
            // Read before initAdapter because the benefit adapter takes pageType in its
            // constructor and the footer depends on it.
            pageType = getArguments().getInt("pageType", 0);
        }
        initAdapter();
    }

    @Override
    public void initView(View view) {
        mGroupProduct = view.findViewById(R.id.mGroupProduct);
        mRvProduct = view.findViewById(R.id.mRvProduct);
        mIvCompare = view.findViewById(R.id.mIvCompare);
        mIvTip2 = view.findViewById(R.id.mIvTip2);
        mRvEquity = view.findViewById(R.id.mRvEquity);
        mIvTip1 = view.findViewById(R.id.mIvTip1);
    }

    /**
     * Relies on initView having already assigned mRvProduct and mRvEquity; both adapters start
     * empty and are filled later by replaceData.
     */
    private void initAdapter() {
        mProductAdapter = new VipProductAdapter(new ArrayList<>());
        LinearLayoutManager productLinearLayoutManager = new LinearLayoutManager(mContext);
        productLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvProduct.setLayoutManager(productLinearLayoutManager);
        mRvProduct.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> onProductItemClick(adapter, view, position));
        mEquityAdapter = new VipEquityAdapter(new ArrayList<>(), pageType);
        mEquityAdapter.setOnItemClickListener((adapter, view, position) -> onEquityItemClick(adapter, view, position));
        mRvEquity.setLayoutManager(new LinearLayoutManager(mContext));
        mRvEquity.setAdapter(mEquityAdapter);
        // Only type 3 gets the benefit footer, added once when the adapter is built.
        if (pageType == 3) {
            mEquityAdapter.addFooterView(createEquityFooter());
        }
    }

    /**
     * Logs the tap, moves the selection, then refreshes the tip, the image and, for type 0, the
     * benefit list to match the tapped tier.
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        VipProductBean.DataBean item = mProductAdapter.getItem(position);
        if (item == null) {
            return;
        }
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName(Constants.StatisticsEventId.VIP_PRODUCT_CLICK)
                .setExtendString("会员页内-档位选择")
                .setClickNickName(item.getTitle())
                .build());
        mProductAdapter.setSelectedPosition(position);

        // Level 2 or higher gets tip 3; level 1, 0 or negative gets tip 2. onProductListLoaded
        // uses the same rule, so change both together.
        if (item.getLevel() > 1) {
            mIvTip1.setText(R.string.vip_equity_tip_3);
        } else {
            mIvTip1.setText(R.string.vip_equity_tip_2);
        }
        //获取对比图
        if (!TextUtils.isEmpty(item.getImg())) {
            // With an empty image URL the view is hidden rather than left showing the previous
            // tier's picture.
            ImageLoader.getInstance().loadImage(mIvCompare, item.getImg());
            mIvCompare.setVisibility(View.VISIBLE);
        } else {
            mIvCompare.setVisibility(View.GONE);
        }
        // Only type 0 ties the benefit list to the selected tier; in type 2 a tap changes only the
        // selection, tip and image.
        if (pageType == 0) {
            if (mPresenter != null) {
                mPresenter.loadEquityList(item.getLevel());
            }
        }
    }

    /**
     * 权益点击事件
     */
    private void onEquityItemClick(BaseQuickAdapter adapter, View view, int position) {
        VipEquityBean.DataBean item = mEquityAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Types 1 and 3 always go on; type 0 goes on only when vipTimes is non-empty; type 2 never
        // acts on a benefit tap.
        if (pageType == 1 || pageType == 3 || (pageType == 0 && !TextUtils.isEmpty(item.getVipTimes()))) {
            if (!TextUtils.isEmpty(item.getVipTimes()) && item.getFreeTimes() > 0) {
                // The flag is cleared only when it is still true and the item has vipTimes and
                // freeTimes above 0, e.g. freeTimes 3. It is stored through the not-cleared
                // preference methods.
                if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("SHOW_AI_FREE_COUNT", true)) {
                    SharedPreferenceUtil.getInstance().putNotClear("SHOW_AI_FREE_COUNT", false);
                }
            }
            // Needs a jump URL or a mini program path. Both are copied into WebData even if one is
            // empty, and the click event is posted only in this case.
            if (!TextUtils.isEmpty(item.getJumpUrl()) || !TextUtils.isEmpty(item.getMiniprogramPath())) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.VIP_EQUITY_USE_CLICK)
                        .setExtendString("会员页内-vip权益去使用")
                        .setClickNickName(item.getTitle())
                        .build());
                WebData webData = new WebData();
                webData.setJumpUrl(item.getJumpUrl());
                webData.setMiniProgramPath(item.getMiniprogramPath());
                SimpleUtils.onAvClick(webData);
            }
        }
    }

    /**
     * 权益Footer
     */
    private View createEquityFooter() {
        // A null root with attachToRoot false means the footer is not attached here and its root
        // layout params are not applied from any parent.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_equity_footer, null, false);
        return footer;
    }

    @Override
    public void showFailure(String mes) {
        // Used for a failed or empty tier load; it hides the whole tier group.
        mGroupProduct.setVisibility(View.GONE);
        showToast(mes);
    }

    @Override
    public void showMessage(String mes) {
        // Used for a failed or empty benefit load; it hides only the benefit count tip and the
        // benefit list, not the tiers.
        mIvTip2.setVisibility(View.GONE);
        mRvEquity.setVisibility(View.GONE);
        showToast(mes);
    }

    /**
     * 档位列表
     *
     * @param data：返回数据
     */
    @Override
    public void onProductListLoaded(List<VipProductBean.DataBean> data) {
        // Null or empty data goes through showFailure with an empty message, which hides the tier
        // group.
        if (data != null && data.size() > 0) {
            mGroupProduct.setVisibility(View.VISIBLE);
            mProductAdapter.replaceData(data);
            int defaultPos = 0;
            // The last recommended tier wins. With recommended items at 1 and 3 the default is 3;
            // with none it stays 0.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isRecommend())
                    defaultPos = i;
            }
            // Repeats the tap logic for the default tier but posts no click event.
            mProductAdapter.setSelectedPosition(defaultPos);
            VipProductBean.DataBean mData = data.get(defaultPos);

            if (mData.getLevel() > 1) {
                mIvTip1.setText(R.string.vip_equity_tip_3);
            } else {
                mIvTip1.setText(R.string.vip_equity_tip_2);
            }
            //获取对比图
            if (!TextUtils.isEmpty(mData.getImg())) {
                ImageLoader.getInstance().loadImage(mIvCompare, mData.getImg());
                mIvCompare.setVisibility(View.VISIBLE);
            } else {
                mIvCompare.setVisibility(View.GONE);
            }
            if (pageType == 0) {
                if (mPresenter != null) {
                    // Loads the benefits for the default tier so the list matches the initial
                    // selection.
                    mPresenter.loadEquityList(mData.getLevel());
                }
            }
        } else {
            showFailure("");
        }
    }

    /**
     * 权益列表
     *
     * @param data：返回数据
     */
    @Override
    public void onEquityListLoaded(List<VipEquityBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            mRvEquity.setVisibility(View.VISIBLE);
            // Only type 0 shows the count tip; with 5 benefits, tip 1 is formatted with 5.
            if (pageType == 0) {
                mIvTip2.setVisibility(View.VISIBLE);
                mIvTip2.setText(getString(R.string.vip_equity_tip_1, data.size()));
            } else {
                mIvTip2.setVisibility(View.GONE);
            }
            mEquityAdapter.replaceData(data);
        } else {
            showMessage("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the page reloads its data and resets the default
        // tier.
        if (pageType == 0 || pageType == 2) {
            if (mPresenter != null) {
                mPresenter.loadVipProducts();
            }
        } else if (pageType == 1) {
            if (mPresenter != null) {
                // Type 1 requests the benefit list with 0 and type 3 with 1; the fragment does not
                // interpret these values further.
                mPresenter.loadProductEquityList(0);
            }
        } else if (pageType == 3) {
            if (mPresenter != null) {
                mPresenter.loadProductEquityList(1);
            }
        }
    }

    public int getPageType() {
        return pageType;
    }

    public VipProductBean.DataBean getSelectedProduct() {
        // Returns null before initAdapter has run, or when the selected position is out of range,
        // e.g. -1 or past the end after the data shrinks.
        if (mProductAdapter == null || mProductAdapter.getSelectedPosition() < 0 || mProductAdapter.getSelectedPosition() >= mProductAdapter.getData().size()) {
            return null;
        }
        return mProductAdapter.getData().get(mProductAdapter.getSelectedPosition());
    }
}
