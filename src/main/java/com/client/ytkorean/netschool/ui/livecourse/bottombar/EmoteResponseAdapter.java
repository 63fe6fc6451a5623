/*
 * Shows one reaction icon per CustomMsgBean, choosing the drawable from the message's numeric
 * type.
 */
package com.client.ytkorean.netschool.ui.livecourse.bottombar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.CustomMsgBean;

import java.util.List;

/**
 * Each row uses item_emote_response, and its R.id.img view receives the chosen icon.
 */
public class EmoteResponseAdapter extends BaseQuickAdapter<CustomMsgBean, BaseViewHolder> {
    public EmoteResponseAdapter(List<CustomMsgBean> mCustomMsgList) {
        super(R.layout.item_emote_response,mCustomMsgList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CustomMsgBean item) {
        // Types 1 to 6 map in order to the six ic_live_emote icons; any other type sets no image,
        // so a recycled row keeps the icon it showed before.
        switch (item.getType()){
            case 1:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_1);
                break;
            case 2:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_2);
                break;
            case 3:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_3);
                break;
            case 4:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_4);
                break;
            case 5:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_5);
                break;
            case 6:
                helper.setImageResource(R.id.img,R.mipmap.ic_live_emote_6);
                break;
        }

    }
}
