/*
 * Shows read-aloud rows, each cast from the base adapter's items to
 * ArtcleData.OriginalListBean.ListenListBean. Each row shows the original text. When the item has
 * an audio path it also shows a score badge, the user's icon and a nested list driven by a fresh
 * AudioAdapter1 for that position. audioAdapters tracks the nested adapters now attached to
 * holders, swapping out a holder's old one on each bind. setUserIconUrl takes effect for rows
 * bound after it is called.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.hearhot.adapter.AudioAdapter1;
import com.torbebex.client.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The base adapter is raw, so getItem returns Object and every item must be a ListenListBean or
 * the casts below fail.
 */
public class ClockGenduListAdapter extends BaseAdapter {
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    /**
     * Read on every bind; empty or null skips loading the icon.
     */
    private String userIconUrl;

    /**
     * Every bind of a row with audio appends a new inner adapter and drops the one the holder had
     * before, so this list grows with the bound holders, not with each bind.
     */
    private List<AudioAdapter1> audioAdapters = new ArrayList<>();



    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindGenduItem((ClockGenduListAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createGenduViewHolder(parent, viewType);
    }

    /**
     * Only the activity is stored here; the fragment branch in bindGenduItem is taken only when
     * activity is null.
     */
    public ClockGenduListAdapter(MvpBaseActivity activity) {
        this.activity = activity;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_gendu_message)
        TextView tvGenduMessage;
        @BindView(R.id.tv_gendu_score)
        TextView tvGenduScore;
        @BindView(R.id.rl_genqu_sound)
        RecyclerView rvGenquSound;
        @BindView(R.id.rl_user_record)
        LinearLayout rlUserRecord;
        @BindView(R.id.iv_usericon)
        ImageView ivUserIcon;


        /**
         * Holders take no click listener, so clicks on a row are not routed through this adapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //跟读条目绑定
    protected void bindGenduItem(final ClockGenduListAdapter.ViewHolder holder, int position) {

        // Built fresh for every bind and given exactly one entry when the item has audio.
        ArrayList<AudioData> audioDatas = new ArrayList<>();


        // String concatenation renders a null original text as the word "null" instead of
        // throwing.
        holder.tvGenduMessage.setText("" + (((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getOriginal()));
        // A null or empty audio path means no recording, and the whole recording area is hidden.
        if (((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getAudioPath() != null && !"".equals(((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getAudioPath())) {
            holder.rlUserRecord.setVisibility(View.VISIBLE);
            // A new layout manager is attached on every bind, replacing the one from the previous
            // bind.
            holder.rvGenquSound.setLayoutManager(new LinearLayoutManager(getContext()));
            // Removes the nested adapter this holder showed before, if any. On a holder's first
            // bind getAdapter returns null and the remove call changes nothing.
            audioAdapters.remove(holder.rvGenquSound.getAdapter());
            AudioAdapter1 audioAdapter;
            if (activity != null) {
                // The row position is passed to the nested adapter along with the host.
                audioAdapter = new AudioAdapter1(activity, position);
            } else {
                audioAdapter = new AudioAdapter1(fragment, position);
            }

            holder.rvGenquSound.setAdapter(audioAdapter);
            audioAdapters.add(audioAdapter);
            // Converted to text by string concatenation, so the score is shown as its plain
            // decimal value.
            holder.tvGenduScore.setText(((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getOverall() + "");
            // The test is strictly greater than 70: 71 gets the blue high badge, while 70 gets the
            // red low one.
            if (((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getOverall() > 70) {
                holder.tvGenduScore.setTextColor(Color.parseColor("#4ca6ff"));
                holder.tvGenduScore.setBackgroundResource(R.drawable.bg_gendu_score_high);
            } else {
                holder.tvGenduScore.setTextColor(Color.parseColor("#ff5656"));
                holder.tvGenduScore.setBackgroundResource(R.drawable.bg_gendu_score_low);

            }

            // An existing AudioData is used as it is; otherwise a new one is built that carries
            // only the audio path as its download URL.
            if(((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getAudioData()!=null){
                audioDatas.add(((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getAudioData());
                audioAdapter.update(audioDatas);
            }else{
                AudioData  audioDatas1=new AudioData();
                audioDatas1.setDownLoadUrl(((ArtcleData.OriginalListBean.ListenListBean) getItem(position)).getAudioPath());
                audioDatas.add(audioDatas1);
                audioAdapter.update(audioDatas);
            }
        //加载用户图像
            if(userIconUrl!=null&&!"".equals(userIconUrl)){
                // With no URL set, the image is left as is, so a recycled holder keeps the icon it
                // showed before.
                GlideUtil.loadUrl(userIconUrl,holder.ivUserIcon);
            }

        } else {
            // Only the container is hidden; the score and nested list keep whatever an earlier
            // bind put in them.
            holder.rlUserRecord.setVisibility(View.GONE);
        }




    }


    public BaseViewHolder createGenduViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_clock_type_gendu against parent.
        return new ViewHolder(getView(R.layout.item_clock_type_gendu, parent));
    }


    /**
     * Does not refresh rows already on screen; call notify on the adapter afterwards for them to
     * show the icon.
     */
    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }



}
