/*
 * Binds write-point entries into rows of item_num_index. Each row shows the entry's theme and an
 * optional type label, and a marker line appears on the selected row. The selection starts from
 * the point id saved under "writePointId" in shared preferences. After setSelectedPosition is
 * called with a nonzero value, it switches to a row position. Taps on rl_num_item are reported as
 * child clicks.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;

import java.util.List;

public class NumIndexListAdapter extends BaseQuickAdapter<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean, BaseViewHolder> {
    @BindView(R.id.tv_num_line)
    TextView tvNumLine;
    @BindView(R.id.tv_num_title)
    TextView tvNumTitle;
    @BindView(R.id.tv_practice)
    TextView tvPractice;
    private int selectedPosition;
    /**
     * Saved point id that marks the selected row while selectedPosition is 0. It stays 0 when the
     * constructor gets a null activity.
     */
    private int selectedPointId;

    public NumIndexListAdapter(BaseActivity mActivity, List<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean> data) {
        super(R.layout.item_num_index, data);
        selectedPosition = 0;
        if (mActivity != null) {
            // The activity is used only as a guard here; the id comes from shared preferences,
            // with 0 as the default.
            selectedPointId = (int) SharedPreferenceUtil.get("writePointId", 0);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean item) {
        //绑定数据
        helper.setText(R.id.tv_num_title, item.getTheme());
        // Position 0 means no position has been chosen, so the saved id decides. For example,
        // after setSelectedPosition(0) the first row is marked only if its id equals
        // selectedPointId.
        if (selectedPosition == 0) {
            if (item.getId() == selectedPointId) {
                helper.setVisible(R.id.tv_num_line, true);
            } else {
                helper.setVisible(R.id.tv_num_line, false);
            }
        } else {
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setVisible(R.id.tv_num_line, true);
            } else {
                helper.setVisible(R.id.tv_num_line, false);
            }
        }
        // TextUtils.isEmpty covers both null and "". GONE hides the label so it takes no room in
        // the row.
        if (!TextUtils.isEmpty(item.getTypeName())) {
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type, item.getTypeName());
        } else {
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }
        //点击事件
        helper.addOnClickListener(R.id.rl_num_item);
    }

    /**
     * Rebinds every row so the old marker is cleared and the new one is drawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
