/*
 * Binds MyMenuBean entries to item_my_menu_newest rows. Each row gets a name and description, an
 * optional avatar and an optional logo. Two integer codes from the bean then finish the row:
 * lineType picks which of two divider views is visible, and switchType chooses a trailing horn
 * icon, an unchecked or checked switch, or nothing.
 */
package com.torbebex.client.ui.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.MyMenuBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyMenuNewestAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    public String tag = MyMenuNewestAdapter.class.getSimpleName();


    public MyMenuNewestAdapter(List<MyMenuBean> data) {
        super(R.layout.item_my_menu_newest, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MyMenuBean myMenuBean) {
        TextView mTvName = baseViewHolder.getView(R.id.mTvName);
        TextView mTvDesc = baseViewHolder.getView(R.id.mTvDesc);
        ImageView mIvLogo = baseViewHolder.getView(R.id.mIvLogo);
        ImageView mIvHorn = baseViewHolder.getView(R.id.mIvHorn);
        RoundedImageView mUserIcon = baseViewHolder.getView(R.id.mUserIcon);
        View mVLine = baseViewHolder.getView(R.id.mVLine);
        View mVLine2 = baseViewHolder.getView(R.id.mVLine2);
        SwitchCompat mSwitch = baseViewHolder.getView(R.id.mSwitch);

        if (!TextUtils.isEmpty(myMenuBean.getTx())){
            mTvName.setText(myMenuBean.getTx());
        }else {
            mTvName.setText("");
        }

        if (!TextUtils.isEmpty(myMenuBean.getDesc())){
            mTvDesc.setText(myMenuBean.getDesc());
        }else {
            mTvDesc.setText("");
        }

        // The avatar appears only when a URL is set, and default_headimg is passed for both
        // placeholder arguments.
        if (!TextUtils.isEmpty(myMenuBean.getUserIcon())){
            mUserIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(mUserIcon,myMenuBean.getUserIcon(),R.drawable.default_headimg,R.drawable.default_headimg);
        }else {
            mUserIcon.setVisibility(View.GONE);
        }

        // A getLogoRes of -1 means no logo, and the view is removed from the layout.
        if (myMenuBean.getLogoRes() != -1){
            mIvLogo.setVisibility(View.VISIBLE);
            mIvLogo.setImageResource(myMenuBean.getLogoRes());
        }else {
            mIvLogo.setVisibility(View.GONE);
        }

        // The horn image is always set, falling back to ic_newest_me_jr when getHornRes is -1;
        // switchType below decides whether it is visible.
        if (myMenuBean.getHornRes() != -1){
            mIvHorn.setImageResource(myMenuBean.getHornRes());
        }else {
            mIvHorn.setImageResource(R.mipmap.ic_newest_me_jr);
        }

        // 0 hides both dividers, 1 shows only mVLine and 2 only mVLine2; other values leave both
        // as they were.
        switch (myMenuBean.getLineType()){
            case 0:
                mVLine.setVisibility(View.GONE);
                mVLine2.setVisibility(View.GONE);
                break;
            case 1:
                mVLine.setVisibility(View.VISIBLE);
                mVLine2.setVisibility(View.GONE);
                break;
            case 2:
                mVLine.setVisibility(View.GONE);
                mVLine2.setVisibility(View.VISIBLE);
                break;
        }

        // 0 shows the horn; 1 and 2 show the switch, unchecked or checked, in place of the horn; 3
        // hides both; other values change neither.
        switch (myMenuBean.getSwitchType()){
            case 0:
                mSwitch.setVisibility(View.GONE);
                mIvHorn.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The checked state is set on every bind, so a recycled switch never carries over
                // the previous row's state.
                mSwitch.setChecked(false);
                mSwitch.setVisibility(View.VISIBLE);
                mIvHorn.setVisibility(View.GONE);
                break;
            case 2:
                mSwitch.setChecked(true);
                mSwitch.setVisibility(View.VISIBLE);
                mIvHorn.setVisibility(View.GONE);
                break;
            case 3:
                mSwitch.setVisibility(View.GONE);
                mIvHorn.setVisibility(View.GONE);
                break;
        }
    }
}
