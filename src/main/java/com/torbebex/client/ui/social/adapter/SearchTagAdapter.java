/*
 * Lists experience tags from a search result, one row per ExperiencesBean, filling each row's text
 * from the bean's theme through BaseQuickAdapter's convert callback with the item_search_tag_list
 * layout.
 */
package com.torbebex.client.ui.social.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.PostExpConnectTagData;

import java.util.List;

public class SearchTagAdapter extends BaseQuickAdapter<PostExpConnectTagData.DataBean.ExperiencesBean, BaseViewHolder> {

    private final String TAG=SearchTagAdapter.class.getName();

    public SearchTagAdapter(@Nullable List<PostExpConnectTagData.DataBean.ExperiencesBean> data) {
        super(R.layout.item_search_tag_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PostExpConnectTagData.DataBean.ExperiencesBean item) {
     // Logs every bind, so it fires once per row each time a row is shown or rebound.
     LogUtil.d(TAG,"convert");
        TextView mTagName = helper.getView(R.id.tv_search_tag);
        mTagName.setText(item.getTheme());

    }
}
