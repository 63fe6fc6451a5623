/*
 * Feeds a RecyclerView list of recordings (AudiosBean items) in two row kinds: header rows, built
 * by SignViewHolder, and content rows, built by ViewHolder. getItemViewType marks position 0 and
 * the position equal to the selected group's audio count as headers, and createViewHolderByType
 * inflates the matching layout. bindView fills each row from its item and, where the item has a
 * URL, builds a one-item RightAudioAdapter around it and stores it in audioAdapters at the row's
 * position, where callers read it through getAudioAdapters. setSelectedList or setRecordFromBean
 * must run before rows are typed or bound, since getItemViewType and the header branch of bindView
 * both read selectedList.
 */
package com.torbebex.client.ui.activity.newspeak.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends BaseMixtureAdapter<SpeakUserRecordData.DataBean.ListBean.AudiosBean> {
    private String tag = RecordListAdapter.class.getSimpleName();

    /**
     * Indexed by adapter position. A slot holds null until a bind of that position finds an audio
     * URL, and it keeps its earlier value when a later bind finds none.
     */
    private List<RightAudioAdapter> audioAdapters = new ArrayList<>();
    /**
     * Group whose audio count decides where the second header row sits. It is read without a null
     * check, so it must be set before binding.
     */
    private SpeakUserRecordData.DataBean.ListBean selectedList;
    private MvpBaseFragment fragment;

    /**
     * Returns the field itself, so later binds change what a caller holds.
     */
    public List<RightAudioAdapter> getAudioAdapters() {
        return audioAdapters;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolderByType(viewGroup, viewType);
    }

    /**
     * The fragment is passed on to every RightAudioAdapter that bindView creates.
     */
    public RecordListAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    public void setSelectedList(SpeakUserRecordData.DataBean.ListBean selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * Wraps a View2Bean into a new ListBean with its type, type title and frame recordings as
     * audios, replacing any earlier selection. If the frame recordings are null, only position 0
     * becomes a header, and that header reads "最新".
     */
    public void setRecordFromBean(SpeakUserRecordData.DataBean.View2Bean view2Bean) {
        SpeakUserRecordData.DataBean.ListBean listBean = new SpeakUserRecordData.DataBean.ListBean();
        listBean.setType(view2Bean.getType());
        listBean.setTypeTitle(view2Bean.getTypeTitle());
        listBean.setAudios(view2Bean.getFrameRecordings());
        this.selectedList = listBean;
    }

    /**
     * Both branches follow the same steps: duration label, a RightAudioAdapter for the row's
     * audio, user icon and nickname, like count and icon, creation date and teacher icon. The
     * header branch also sets the "最新"/"最热" label, returns early on a null item and falls back to
     * the recording URL; the content branch does none of these.
     */
    @Override
    public void bindView(BaseViewHolder baseViewHolder, int position) {
        // Grows audioAdapters with null slots up to this position, capped at the data size, so
        // set(position, ...) below finds a slot. With 5 items the list never passes 5
        // entries through this step.
        while (audioAdapters.size() <= position && audioAdapters.size() <= getData().size() - 1) {
            audioAdapters.add(null);
        }
        // May be null. Only the header branch checks for that, so content positions need a
        // non-null item.
        SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean = (SpeakUserRecordData.DataBean.ListBean.AudiosBean) getItem(position);

        if (baseViewHolder instanceof SignViewHolder) {
            SignViewHolder viewHolder1 = (SignViewHolder) baseViewHolder;
            //这里判断是最新还是最热
            if (selectedList.getAudios() != null) {
                // The header at the selected group's audio count reads "最新", and any other header
                // reads "最热". With 3 audios, row 0 gets "最热" and row 3 gets "最新". With 0 audios,
                // row 0 is both positions and gets "最新".
                if (position == selectedList.getAudios().size()) {
                    ((SignViewHolder) baseViewHolder).tvType.setText("最新");
                } else {
                    ((SignViewHolder) baseViewHolder).tvType.setText("最热");
                }
            } else {
                ((SignViewHolder) baseViewHolder).tvType.setText("最新");
            }

            // Passing false with no name flag makes the adapter inflate the plain item_audio
            // layout. It is created before the null check below, so an early return discards it.
            RightAudioAdapter rightAudioAdapter = new RightAudioAdapter(fragment, false);
            // rvSound is hidden and the new adapter is never attached to it here; the adapter only
            // reaches callers through audioAdapters.
            viewHolder1.rvSound.setVisibility(View.GONE);
            if (audiosBean == null) {
                // Returning here leaves the other views with whatever an earlier binding of this
                // recycled holder set, and leaves the audioAdapters slot unchanged.
                return;
            }

            // The duration is read as milliseconds and printed as minutes and seconds
            // only. Zero gives an empty label rather than 00:00.
            if (audiosBean.getAudioDuration() != 0) {
                viewHolder1.tvRemianTime.setText(com.client.ytkorean.library_base.utils.TimeUtil.longToStringMinAndSecond(audiosBean.getAudioDuration()));
            } else {
                viewHolder1.tvRemianTime.setText("");
            }
            //进度条不能拖动
            viewHolder1.sbProgress.setEnabled(false);

            // The audio URL wins over the recording URL. Each adapter gets a one-element list
            // whose voice id is the item's id and whose duration is taken from the item.
            if (audiosBean.getAudioUrl() != null) {
                List<AudioData> audioData = new ArrayList<>();
                AudioData data = new AudioData();
                data.setDownLoadUrl(audiosBean.getAudioUrl());
                data.setAudioDuration(audiosBean.getAudioDuration());
                data.setVoiceId(audiosBean.getId());
                audioData.add(data);
                rightAudioAdapter.update(audioData);
                //保存录音的对象
                if (audioAdapters.size() - 1 >= position) {
                    audioAdapters.set(position, rightAudioAdapter);
                } else {
                    audioAdapters.add(rightAudioAdapter);
                }
            } else if (audiosBean.getRecordingUrl() != null) {
                List<AudioData> audioData = new ArrayList<>();
                AudioData data = new AudioData();
                data.setDownLoadUrl(audiosBean.getRecordingUrl());
                data.setAudioDuration(audiosBean.getAudioDuration());
                data.setVoiceId(audiosBean.getId());
                audioData.add(data);
                rightAudioAdapter.update(audioData);
                //保存录音的对象
                if (audioAdapters.size() - 1 >= position) {
                    audioAdapters.set(position, rightAudioAdapter);
                } else {
                    audioAdapters.add(rightAudioAdapter);
                }
            }

            // Without an icon the avatar is cleared and the nickname is shown only when a user
            // is present.
            if (audiosBean.getUser() != null && audiosBean.getUser().getIcon() != null) {
                GlideUtil.loadUrl(audiosBean.getUser().getIcon(), viewHolder1.ivUsericon);
                viewHolder1.tvUserName.setText(audiosBean.getUser().getNickName());
            } else {
                viewHolder1.ivUsericon.setImageDrawable(null);
                viewHolder1.tvUserName.setText(audiosBean.getUser() != null ? audiosBean.getUser().getNickName() : "");
            }

            viewHolder1.tvLikeNum.setText("" + audiosBean.getLikeNum());
            if (audiosBean.isIsLike()) {
                viewHolder1.ivLike.setImageResource(R.drawable.dianzan_red);
            } else {
                viewHolder1.ivLike.setImageResource(R.drawable.dianza_grey);
            }
            String time = TimeUtil.formatTime(audiosBean.getCreateTime(), "yyyy-MM-dd");

            viewHolder1.tvTime.setText("" + time);
            // The teacher icon is visible only when isIsComment is true. Setting GONE otherwise
            // clears a VISIBLE state left by an earlier binding of the recycled holder.
            if (audiosBean.isIsComment()) {
                viewHolder1.ivTeacher.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.ivTeacher.setVisibility(View.GONE);
            }

        } else {
            // Any holder that is not a SignViewHolder is cast to ViewHolder, which matches the two
            // types createViewHolderByType builds.
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            //录音的Adpater
            RightAudioAdapter rightAudioAdapter = new RightAudioAdapter(fragment, false);
            viewHolder.rvSound.setVisibility(View.GONE);

            if (audiosBean.getAudioDuration() != 0) {
                viewHolder.tvRemianTime.setText(com.client.ytkorean.library_base.utils.TimeUtil.longToStringMinAndSecond(audiosBean.getAudioDuration()));
            } else {
                viewHolder.tvRemianTime.setText("");
            }
            viewHolder.sbProgress.setEnabled(false);

            // Content rows look only at the audio URL, so an item with just a recording URL leaves
            // its slot as it was.
            if (audiosBean.getAudioUrl() != null) {
                List<AudioData> audioData = new ArrayList<>();
                AudioData data = new AudioData();
                data.setDownLoadUrl(audiosBean.getAudioUrl());
                data.setAudioDuration(audiosBean.getAudioDuration());
                data.setVoiceId(audiosBean.getId());
                audioData.add(data);
                rightAudioAdapter.update(audioData);
                //保存录音的对象
                if (audioAdapters.size() - 1 >= position) {
                    audioAdapters.set(position, rightAudioAdapter);
                } else {
                    audioAdapters.add(rightAudioAdapter);
                }
            }

            if (audiosBean.getUser() != null && audiosBean.getUser().getIcon() != null) {
                GlideUtil.loadUrl(audiosBean.getUser().getIcon(), viewHolder.ivUsericon);
                viewHolder.tvUserName.setText(audiosBean.getUser().getNickName());
            } else {
                viewHolder.ivUsericon.setImageDrawable(null);
                viewHolder.tvUserName.setText(audiosBean.getUser() != null ? audiosBean.getUser().getNickName() : "");
            }

            viewHolder.tvLikeNum.setText("" + audiosBean.getLikeNum());
            if (audiosBean.isIsLike()) {
                viewHolder.ivLike.setImageResource(R.drawable.dianzan_red);
            } else {
                viewHolder.ivLike.setImageResource(R.drawable.dianza_grey);
            }
            String time = TimeUtil.formatTime(audiosBean.getCreateTime(), "yyyy-MM-dd");
            viewHolder.tvTime.setText("" + time);
            if (audiosBean.isIsComment()) {
                viewHolder.ivTeacher.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivTeacher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View type 0 inflates the content layout and type 1 the header layout, both wired to the
     * adapter's ItemClickListener; any other type returns null.
     */
    public BaseViewHolder createViewHolderByType(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                //内容
                viewHolder = new ViewHolder(getView(R.layout.item_new_speak_record, viewGroup), getItemClickListener());
                break;
            case 1:
                //头部
                viewHolder = new SignViewHolder(getView(R.layout.item_new_speak_record_head, viewGroup), getItemClickListener());
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 6 items and 2 audios in the selected group: positions 0 and 2 are headers
        // (1), positions 1, 3, 4 and 5 are content (0), and position 6 onward goes to the base
        // class. Position 0 short-circuits, so it never reads selectedList.
        if (position == 0 || (position < getData().size() && selectedList.getAudios() != null && position == selectedList.getAudios().size())) {
            return 1;
        } else if (position < getData().size()) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_usericon)
        RoundedImageView ivUsericon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv_sound)
        RecyclerView rvSound;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_remian_time)
        TextView tvRemianTime;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.rl_record_content)
        RelativeLayout rlRecordContent;
        @BindView(R.id.rl_play_voice)
        LinearLayout rlPlayVoice;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // bind must come before the listener calls below, since the fields are null until it
            // runs.
            ButterKnife.bind(this, view);
            // The holder itself listens on the content area, the like icon and the play icon;
            // clicks go to the BaseViewHolder along with the ItemClickListener passed in.
            rlRecordContent.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            ivPlay.setOnClickListener(this);
        }
    }

    /**
     * Header row: the same views as ViewHolder plus the tvType label, and without rlPlayVoice.
     */
    public class SignViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_usericon)
        RoundedImageView ivUsericon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv_sound)
        RecyclerView rvSound;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_remian_time)
        TextView tvRemianTime;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.rl_record_content)
        RelativeLayout rlRecordContent;

        public SignViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            rlRecordContent.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            ivPlay.setOnClickListener(this);
        }
    }
}
