/*
 * Shows a mixed list for a speaking practice page. Every position except the last two holds a
 * question card, the second-to-last holds a horizontal strip and the last holds a vertical list.
 * getItemViewType picks the type from the position relative to getData().size(),
 * createItemViewHolder inflates the matching layout, and bindView fills each holder according to
 * its class. Question cards read HearDetailData.DataBean.TopicListBean items and keep their
 * expanded state in the item's showDetail flag, so it survives when holders are reused. Expanding
 * a card also posts a message with its position to the hosting BaseActivity's handler.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter1;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.fabbutton.FabButton;

import java.util.ArrayList;
import java.util.List;

public class WritePart1Adapter extends BaseMixtureAdapter {

    /**
     * This is taken from the parent's context the first time a holder is created. It stays null if
     * that context is not a BaseActivity, and the click message below is then skipped.
     */
    private BaseActivity  activity;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        if (activity == null && parent.getContext() instanceof BaseActivity) {
            activity = (BaseActivity) parent.getContext();
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        AudioAdapter answerAdapter;
        AudioAdapter1 UserAudioAdapter;
        if (holder instanceof hViewHolder) {

            hViewHolder holder1 = (hViewHolder) holder;
            List<String> waveData = new ArrayList<>();
            waveData.add("23");
            waveData.add("23");
            // Each bind creates a new strip adapter over a fixed two-entry list instead of reading
            // getData().
            PracticeHScrollRvAdapter hadapter=new PracticeHScrollRvAdapter(activity,waveData);
            LinearLayoutManager manager=new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder1.asqHrv.setLayoutManager(manager);
            holder1.asqHrv.setAdapter(hadapter);
        }else if (holder instanceof vViewHolder){
            // the vertical list item needs no binding
        }else{
            // The item's answer audio and the user's audio are each wrapped in a one-element list
            // and given their own new adapter on every bind. The user entry may be null; userSound
            // is hidden in that case below.
            ArrayList<AudioData> arrayList = new ArrayList<>();
            ArrayList<AudioData> userList = new ArrayList<>();
            ViewHolder  viewHolder= (ViewHolder) holder;
            // The position is zero-based, so position 0 is labelled "Question1", with no space.
            viewHolder.tvQ.setText("Question" + (position + 1));
            viewHolder.qSound.setLayoutManager(new LinearLayoutManager(activity));
            viewHolder.userSound.setLayoutManager(new LinearLayoutManager(activity));
            AudioData audioData =  ((HearDetailData.DataBean.TopicListBean) getData().get(position)).getAudioData();
            AudioData audioDataUser =  ((HearDetailData.DataBean.TopicListBean) getData().get(position)).getAudioDataUser();
            GlideUtil.loadUrl(Constants.User.icon, viewHolder.usericon);
            arrayList.add(audioData);
            userList.add(audioDataUser);
            answerAdapter = new AudioAdapter();
            UserAudioAdapter = new AudioAdapter1();
            viewHolder.qSound.setAdapter(answerAdapter);
            viewHolder.userSound.setAdapter(UserAudioAdapter);

            answerAdapter.update(arrayList);
            UserAudioAdapter.update(userList);
            // Tapping qTv replaces its text with getQuestions() in #333333; each bind first
            // restores the layout's prompt in #999999.
            viewHolder.qTv.setText(R.string.speak_tap_show_question);
            viewHolder.qTv.setTextColor(Color.parseColor("#999999"));
            viewHolder.qTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read from getData() at click time, using the position captured
                    // at bind.
                    viewHolder.qTv.setText(((HearDetailData.DataBean.TopicListBean) getData().get(position)).getQuestions());
                    viewHolder. qTv.setTextColor(Color.parseColor("#333333"));

                }
            });
            // Both branches set every detail view, because a reused holder may carry the other
            // state. Expanded shows all the details and hides tvQ; collapsed shows only tvQ.
            // userSound appears only when the item has user audio.
            if (((HearDetailData.DataBean.TopicListBean) getData().get(position)).isShowDetail()) {
                viewHolder. tvQ.setVisibility(View.GONE);
                viewHolder. icon.setVisibility(View.VISIBLE);
                viewHolder.  qTag.setVisibility(View.VISIBLE);
                viewHolder.  qTv.setVisibility(View.VISIBLE);
                viewHolder.  qRecord.setVisibility(View.VISIBLE);
                viewHolder.  qSign.setVisibility(View.VISIBLE);
                viewHolder.  usericon.setVisibility(View.VISIBLE);
                viewHolder.  qSound.setVisibility(View.VISIBLE);
                if (((HearDetailData.DataBean.TopicListBean)getData().get(position)).getAudioDataUser() != null) {
                    viewHolder.userSound.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.userSound.setVisibility(View.GONE);
                }

            }else {
                viewHolder.tvQ.setVisibility(View.VISIBLE);
                viewHolder. icon.setVisibility(View.GONE);
                viewHolder.  qTag.setVisibility(View.GONE);
                viewHolder.  qTv.setVisibility(View.GONE);
                viewHolder.  qRecord.setVisibility(View.GONE);
                viewHolder.  qSign.setVisibility(View.GONE);
                viewHolder.  usericon.setVisibility(View.GONE);
                viewHolder.  qSound.setVisibility(View.GONE);
                viewHolder.  userSound.setVisibility(View.GONE);
            }
            // A tap expands the card in place, the same way as the showDetail branch, then sets
            // showDetail so that later binds keep it open. Before that, what=1539 with the boxed
            // position is sent to the activity's handler, but only when an activity was found.
            viewHolder.tvQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        Message.obtain(activity.handler, 1539, Integer.valueOf(position)).sendToTarget();
                    }
                    viewHolder. tvQ.setVisibility(View.GONE);
                    viewHolder. icon.setVisibility(View.VISIBLE);
                    viewHolder.  qTag.setVisibility(View.VISIBLE);
                    viewHolder.  qTv.setVisibility(View.VISIBLE);
                    viewHolder.  qRecord.setVisibility(View.VISIBLE);
                    viewHolder.  qSign.setVisibility(View.VISIBLE);
                    viewHolder.  usericon.setVisibility(View.VISIBLE);
                    viewHolder.  qSound.setVisibility(View.VISIBLE);
                    if (((HearDetailData.DataBean.TopicListBean) getData().get(position)).getAudioDataUser() != null) {
                        viewHolder.userSound.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.userSound.setVisibility(View.GONE);
                    }
                    ((HearDetailData.DataBean.TopicListBean) getData().get(position)).setShowDetail(true);
                }
            });
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0, 1 or 2 gives null.
        switch (viewType) {

            case 0:
                return new ViewHolder(getView(R.layout.item_speakpart1, parent), getItemClickListener());
            case 1:
                return new hViewHolder(getView(R.layout.item_voice_hrv, parent));
            case 2:
                return new vViewHolder(getView(R.layout.item_voice_vrv, parent));
            default:
                return null;

        }
    }

     @Override
     public int getItemViewType(int position) {
         // Worked example: with 5 items, positions 0 to 2 give 0, position 3 gives 1 and position
         // 4 gives 2. With 2 items there are no question cards. With 1 item, size-2 is -1 and
         // never matches, so position 0 gives 2.
         if (position==getData().size()-2) {
             return 1;
        }else if (position==getData().size()-1) {
             return 2;
        }
     return 0;
    }

    public class hViewHolder extends BaseViewHolder {
        @BindView(R.id.complete_num)
        TextView    completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView  asqHrv;

        /**
         * No click listener is passed, so strip rows have no tap handling here.
         */
        public hViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class  vViewHolder extends BaseViewHolder {

        @BindView(R.id.examed_rv)
        RecyclerView asqHrv;

        public vViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

	public class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_q)
		TextView      tvQ;
		@BindView(R.id.icon)
		ImageView     icon;
		@BindView(R.id.q_sound)
		RecyclerView  qSound;
		@BindView(R.id.q_tag)
		TextView      qTag;
		@BindView(R.id.q_tv)
		TextView      qTv;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
		@BindView(R.id.q_record)
		LinearLayout  qRecord;
		@BindView(R.id.q_sign)
		TextView      qSign;
		@BindView(R.id.uicon)
		ImageView     usericon;
		@BindView(R.id.user_sound)
		RecyclerView  userSound;

		public ViewHolder(View itemView, ItemClickListener itemClickListener) {
			super(itemView, itemClickListener);
			ButterKnife.bind(this, itemView);
            // Only the record button is wired to the holder's click handling; unlike the rows of
            // SpeakTypeListAdapter, the card itself is not made clickable.
            ivRecord.setOnClickListener(this);

		}

	}
}
