/*
 * Binds read-aloud practice sentences to one of two row layouts; smallLayout picks the layout once
 * at construction, and every position then uses it. convert shows the sentence text and the avatar
 * set through setUserIconUrl. When a recording exists it also shows the score and a one-entry
 * AudioAdapter list; otherwise it shows an empty-recording notice.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.oral.AudioData;

import java.util.ArrayList;
import java.util.List;

public class ClockGenDuListAdapter extends BaseMultiItemQuickAdapter<ArtcleData.OriginalListBean.ListenListBean, BaseViewHolder> {
    /**
     * Fixed at construction; getDefItemViewType returns 2 for every row when true and 1 for every
     * row when false.
     */
    public final boolean smallLayout;
    public final String logTag = ClockGenDuListAdapter.class.getSimpleName();
    /**
     * One avatar URL shared by all rows. Rows bound while it is empty skip the avatar load and
     * leave the image view unchanged.
     */
    public String userIconUrl;

    public ClockGenDuListAdapter(@Nullable List<ArtcleData.OriginalListBean.ListenListBean> datas, boolean smallLayout) {
        super(datas);
        this.smallLayout = smallLayout;
        addItemType(1, R.layout.item_clock_type_gendu);
        addItemType(2, R.layout.item_clock_type_gendu_small);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ArtcleData.OriginalListBean.ListenListBean item) {
        LogUtil.d(logTag, "convert:" + helper.getItemViewType());
        TextView messageTv = helper.getView(R.id.tv_gen_du_message);
        TextView scoreTv = helper.getView(R.id.tv_gen_du_score);
        TextView mTvUserSoundEmpty = helper.getView(R.id.mTvUserSoundEmpty);
        final ImageView userIcon = helper.getView(R.id.iv_user_icon);
        final RecyclerView rvGenDuSound = helper.getView(R.id.rv_gen_du_sound);
        // A null or empty original sentence is shown as blank text.
        messageTv.setText(!TextUtils.isEmpty(item.getOriginal()) ? item.getOriginal() : "");
        if (!TextUtils.isEmpty(userIconUrl)) {
            ImageLoader.getInstance().loadImage(userIcon, userIconUrl);
        }
        if (!TextUtils.isEmpty(item.getAudioPath())) {
            mTvUserSoundEmpty.setVisibility(View.GONE);
            scoreTv.setVisibility(View.VISIBLE);
            rvGenDuSound.setVisibility(View.VISIBLE);
            rvGenDuSound.setLayoutManager(new LinearLayoutManager(mContext));
            scoreTv.setText(String.valueOf(item.getOverall()));
            // Scores above 70 get the high style, and 70 or below the low style; for example, 71
            // is high and 70 is low.
            if (item.getOverall() > 70) {
                scoreTv.setTextColor(Color.parseColor("#4ca6ff"));
                scoreTv.setBackgroundResource(R.drawable.bg_gendu_score_high);
            } else {
                scoreTv.setTextColor(Color.parseColor("#ff5656"));
                scoreTv.setBackgroundResource(R.drawable.bg_gendu_score_low);
            }
            final ArrayList<AudioData> audioData = new ArrayList<>();
            // Uses the item's AudioData if present. Otherwise it builds one from the recording
            // path and duration, so the nested list always holds exactly one entry here.
            if (item.getAudioData() != null) {
                audioData.add(item.getAudioData());
            } else if (!TextUtils.isEmpty(item.getAudioPath())) {
                AudioData data = new AudioData();
                data.setDownLoadUrl(item.getAudioPath());
                data.setAudioDuration(item.getRecordDuration());
                audioData.add(data);
            }
            final AudioAdapter audioAdapter = new AudioAdapter(audioData, true);
            rvGenDuSound.setAdapter(audioAdapter);
        } else {
            mTvUserSoundEmpty.setVisibility(View.VISIBLE);
            rvGenDuSound.setVisibility(View.GONE);
            scoreTv.setVisibility(View.GONE);
        }

    }

    public void setUserIconUrl(String userIcon) {
        this.userIconUrl = userIcon;
    }


    @Override
    public int getDefItemViewType(int position) {
        if (smallLayout) {
            return 2;
        } else {
            return 1;
        }
    }
}
