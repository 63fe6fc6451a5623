/*
 * Binds collected writing items to rows of item_writecontent_collect. A row shows a type name, an
 * optional gambit tag, a title from the article or else the theme, a second tag shown when quarter
 * equals 1, an optional image loaded with GlideUtil and the creation date. The BaseAdapter hooks
 * route creation to createWriteViewHolder and binding to bindWriteItem. Only a tap on the whole
 * row reaches the holder's click handling.
 */
package com.torbebex.client.ui.activity.main.collectadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorWriteData;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CWriteAdapter extends BaseAdapter {

    private String TAG = "SContentAdapter";
    private MvpBaseFragment fragment;

    public CWriteAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createWriteViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindWriteItem((ViewHolder) viewHolder, position);
    }

    public BaseViewHolder createWriteViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_writecontent_collect, parent), getItemClickListener());
    }

    protected void bindWriteItem(ViewHolder holder, int position) {
        // Every field is read through getData().get(position) and cast to
        // CollectorWriteData.DataBean, so each list entry must be that type.
        holder.tvWriteType.setText(((CollectorWriteData.DataBean) getData().get(position)).getTypeName());
        // Only a null gambit hides tag1; an empty one still shows a visible, empty tag. Both
        // branches set visibility because holders are recycled.
        if (((CollectorWriteData.DataBean) getData().get(position)).getGambit()!=null){
            holder.tag1.setText(((CollectorWriteData.DataBean) getData().get(position)).getGambit());
            holder.tag1.setVisibility(View.VISIBLE);
        }else {
            holder.tag1.setVisibility(View.GONE);
        }
        // The theme is used only when article is null. If it is also null, appending "" shows
        // "null".
        if (((CollectorWriteData.DataBean) getData().get(position)).getArticle()!=null){
            holder.title.setText(((CollectorWriteData.DataBean) getData().get(position)).getArticle() + "");
        }else {
            holder.title.setText(((CollectorWriteData.DataBean) getData().get(position)).getTheme() + "");
        }

        // tag2's text is never set here, so it shows whatever the layout gives it.
        if (((CollectorWriteData.DataBean) getData().get(position)).getQuarter() == 1){
            holder.tag2.setVisibility(View.VISIBLE);
        }else {
            holder.tag2.setVisibility(View.GONE);
        }
        // A null URL skips loading and hides the view, so an image from a recycled row stays
        // hidden rather than shown.
        if (((CollectorWriteData.DataBean) getData().get(position)).getImageUrl()!=null){
            GlideUtil.loadUrl(((CollectorWriteData.DataBean) getData().get(position)).getImageUrl(), holder.ivContentType);
            holder.ivContentType.setVisibility(View.VISIBLE);
        }else {
            holder.ivContentType.setVisibility(View.GONE);
        }
        // yyyy/MM/dd gives ten characters; substring(2) keeps the last eight, dropping the first
        // two year digits to leave yy/MM/dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            // Made visible on every bind, whatever the item holds.
            holder.adress.setVisibility(View.VISIBLE);
            String time = format.format(new Date(((CollectorWriteData.DataBean) getData().get(position)).getCreateTime()));
            time = time.substring(2,time.length());
            holder.adress.setText(""+time);


    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.iv_content_type)
        RoundedImageView ivContentType;
        @BindView(R.id.tv_write_type)
        TextView tvWriteType;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.adress)
        TextView adress;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


    }

}
