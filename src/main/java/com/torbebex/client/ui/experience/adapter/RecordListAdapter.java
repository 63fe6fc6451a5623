/*
 * Binds a mixed speaking-record list in which each item's type picks one of three layouts: a
 * teacher-corrected sample, a playable user recording or a section header. Recording rows show the
 * duration, the owner's avatar and name (or the current user's when no owner is attached), the
 * like state, the date, a divider and a badge. Header rows show only a title. Taps on content,
 * like, play and share views come back as child clicks for the owning screen to handle.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakUserRecordData;

import java.util.List;

/**
 * Speaking-record list that mixes three row types, each an AudiosBean.
 */
public class RecordListAdapter extends BaseMultiItemQuickAdapter<SpeakUserRecordData.DataBean.ListBean.AudiosBean, BaseViewHolder> {


    public RecordListAdapter(List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> data) {
        super(data);
        // Layouts are matched on getItemType: -1 is the teacher sample, 0 a recording and 1 a
        // header; the same values drive the switch in convert.
        addItemType(-1, R.layout.item_new_speak_record_teacher);//老师批改样本
        addItemType(0, R.layout.item_new_speak_record);//播放器
        addItemType(1, R.layout.item_new_speak_record_head);//头布局
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean) {
        switch (audiosBean.getItemType()){
            case -1://老师
                // Teacher rows disable the progress bar, while recording rows enable it.
                helper.getView(R.id.sb_progress).setEnabled(false);
                helper.addOnClickListener(R.id.rl_record_content,R.id.mBtShare);

                break;
            case 0://播放器
                ImageView reVip = helper.getView(R.id.mIvVip);
                helper.getView(R.id.rv_sound).setVisibility(View.GONE);
                // A zero duration writes an empty string rather than leaving a recycled row's old
                // text in place.
                if(audiosBean.getAudioDuration() != 0){
                    helper.setText(R.id.tv_remian_time, TimeUtil.longToStringMinAndSecond(audiosBean.getAudioDuration()));
                }else {
                    helper.setText(R.id.tv_remian_time, "");

                }
                helper.getView(R.id.sb_progress).setEnabled(true);
                TextView tvLikeNum = helper.getView(R.id.tv_like_num);
                ImageView ivLike = helper.getView(R.id.iv_like);
                View mLine = helper.getView(R.id.mLine);
                // Only the row at the adapter's last position hides its divider.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    mLine.setVisibility(View.GONE);
                } else {
                    mLine.setVisibility(View.VISIBLE);
                }
                // With no user attached, the row shows the signed-in user's icon and name from
                // Constants.User and makes the like views INVISIBLE, which keeps their space so
                // the layout does not shift.
                if (audiosBean.getUser() != null) {
                    if(audiosBean.getUser().isVip()){
                        reVip.setVisibility(View.VISIBLE);
                    }else {
                        reVip.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.iv_usericon), audiosBean.getUser().getIcon());
                    helper.setText(R.id.tv_user_name, audiosBean.getUser().getNickName());
                    tvLikeNum.setVisibility(View.VISIBLE);
                    ivLike.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.iv_usericon), Constants.User.icon);
                    helper.setText(R.id.tv_user_name, Constants.User.nickName);
                    tvLikeNum.setVisibility(View.INVISIBLE);
                    ivLike.setVisibility(View.INVISIBLE);
                }
                // The empty-string prefix turns the count into text; passing the bare int to
                // setText would be read as a resource id.
                tvLikeNum.setText("" + audiosBean.getLikeNum());
                if (audiosBean.isIsLike()) {
                    ivLike.setImageResource(R.drawable.dianzan_red);
                    tvLikeNum.setTextColor(Color.parseColor("#EFB15A"));
                } else {
                    ivLike.setImageResource(R.drawable.dianza_grey);
                    tvLikeNum.setTextColor(Color.parseColor("#86848E"));
                }
                helper.setText(R.id.tv_time, "" + TimeUtil.longToString(audiosBean.getCreateTime(), "yyyy.MM.dd"));
                if (audiosBean.isIsComment()) {
                    helper.getView(R.id.iv_teacher).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_teacher).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.rl_record_content, R.id.iv_like, R.id.tv_like_num
                        , R.id.iv_play,R.id.mBtShare);
                break;
            case 1://头布局
                helper.setText(R.id.tv_type, audiosBean.getTypeTitle());
                break;
            // Any other item type is left unbound.
            default:
                break;
        }
    }
}
