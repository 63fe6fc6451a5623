/*
 * Binds AllToolBean items to item_all_tool rows that show a title, a subtitle, a rounded logo and,
 * when the bean has tags, a nested horizontal list of them. For each row with tags, convert builds
 * a fresh AllToolSubAdapter over that tag list with a non-scrolling horizontal layout manager;
 * rows without tags hide the nested list.
 */
package com.torbebex.client.ui.me.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.AllToolBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllToolAdapter extends BaseQuickAdapter<AllToolBean, BaseViewHolder> {

    public String tag = AllToolAdapter.class.getSimpleName();


    public AllToolAdapter(List<AllToolBean> data) {
        super(R.layout.item_all_tool, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AllToolBean allToolBean) {
        // Empty or null text is written as "" rather than skipped, so a recycled row never keeps
        // the previous item's title.
        if (!TextUtils.isEmpty(allToolBean.getTx())){
            baseViewHolder.setText(R.id.tv_tx,allToolBean.getTx());
        }else {
            baseViewHolder.setText(R.id.tv_tx,"");

        }

        if (!TextUtils.isEmpty(allToolBean.getSubTx())){
            baseViewHolder.setText(R.id.tv_sub_tx,allToolBean.getSubTx());
        }else {
            baseViewHolder.setText(R.id.tv_sub_tx,"");

        }

        RoundedImageView ivLogo = baseViewHolder.getView(R.id.iv_logo);
        // An empty logo string falls back to the launcher icon, which also replaces any image left
        // from a recycled row.
        if (!TextUtils.isEmpty(allToolBean.getLogoRes())){
            ImageLoader.getInstance().load(ivLogo,allToolBean.getLogoRes());
        }else {
            ivLogo.setImageResource(R.mipmap.ic_launcher);
        }
        // The 8 dp corner radius is converted to pixels for the current screen density on every
        // bind.
        ivLogo.setCornerRadius(DensityUtil.dip2px(mContext, (float) 8));


        RecyclerView rvAllTool = baseViewHolder.getView(R.id.rv_all_tool);
        if (allToolBean.getTagList()!=null && allToolBean.getTagList().size()>0){
            rvAllTool.setVisibility(View.VISIBLE);
            // A new sub-adapter and layout manager are created on each bind, so the nested list
            // shows only this bean's tags.
            AllToolSubAdapter allToolSubAdapter = new AllToolSubAdapter(allToolBean.getTagList());
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setScrollEnabled(false);//禁止滑动
            rvAllTool.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the RecyclerView still
                    // handles it normally.
                    return false;
                }
            });

            rvAllTool.setLayoutManager(linearLayoutManager);
            rvAllTool.setAdapter(allToolSubAdapter);
        }else {
            // A null tag list and an empty one both hide the nested list, and it takes no space.
            rvAllTool.setVisibility(View.GONE);

        }

    }
}
