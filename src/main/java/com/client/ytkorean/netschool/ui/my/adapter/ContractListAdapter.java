/*
 * Binds contract rows: a project name, a not-signed marker and a sign button whose label depends
 * on whether the contract has a link. Clicks on the button go to the adapter's item-child click
 * listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {

    String logTag = ContractListAdapter.class.getSimpleName();

    public ContractListAdapter(List<ContractListBean.DataBean> data){
        super(R.layout.item_contract_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContractListBean.DataBean dataBean) {
        bindItem(helper, dataBean);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ContractListBean.DataBean dataBean) {
        // The project type number is formatted as a decimal string before the name lookup, so 2
        // becomes "2".
        helper.setText(R.id.mName, ProjectTypeUtil.getProjectName(String.format("%d",dataBean.getProjectType())));

        // Only a non-empty URL starting with "http" counts as signed. Any other value shows the
        // marker and the sign label.
        if(TextUtils.isEmpty(dataBean.getContractUrl()) || !dataBean.getContractUrl().startsWith("http")){
            // 未签收
            helper.getView(R.id.tv_not_signed).setVisibility(View.VISIBLE);
            helper.setText(R.id.bt_sign, R.string.my_course_sign_bt);
        }else{
            // 已签收
            helper.getView(R.id.tv_not_signed).setVisibility(View.GONE);
            helper.setText(R.id.bt_sign, R.string.my_course_download_bt);
        }
        helper.addOnClickListener(R.id.bt_sign);
    }

}
