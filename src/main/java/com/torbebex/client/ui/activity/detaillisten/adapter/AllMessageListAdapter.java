/*
 * Each setter stores one flag and asks RecyclerView for a redraw: only row 0 for the tip and the
 * title, which appear on no other row, and every row for the rest. bindView then reads those flags
 * together with the item's own state, and the record panel also reads the static isRecording and
 * isPlaying flags of PlayAudioListener, so a change there shows only after a redraw is requested.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.widgets.fabbutton.FabButton;

/**
 * Sentences of the whole-text shadow-reading page. Each sentence stays behind a cover until it is
 * shown; the selected one also carries the record panel with its scores. Taps on a row's controls
 * reach the hosting fragment through the item click listener, with the view that was tapped.
 */
public class AllMessageListAdapter extends BaseAdapter<ArtcleData.OriginalListBean.ListenListBean, AllMessageListAdapter.ViewHolder> {
    /**
     * The tip on the first row; its close button hides it for good.
     */
    private boolean showSign;
    /**
     * Shown above the first sentence only when non-empty; null or an empty string hides it.
     */
    private String listenTitle;
    /**
     * False while the host plays the whole text: the record panel is then left out.
     */
    private boolean recordEnabled = true;
    /**
     * Set by setBackVisible; a row shows its translation only when this is true and the sentence
     * has a non-empty translation.
     */
    private boolean translationVisible;
    /**
     * True uncovers every sentence; otherwise only those the user opened are shown.
     */
    private boolean textVisible;
    /**
     * Decides whether the selected row's panel offers ivRecordPlaymsg; starts true and changes
     * only through setPlayStates.
     */
    private boolean playVisible = true;

    /**
     * The fragment hosts the list; its clicks come back through the listener.
     */
    public AllMessageListAdapter(Fragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Only row 0 draws the tip, so only that row is rebound.
     */
    public void setShowSign(boolean showSign) {
        this.showSign = showSign;
        notifyItemChanged(0);
    }

    public void setListenTitle(String listenTitle) {
        this.listenTitle = listenTitle;
        notifyItemChanged(0);
    }

    /**
     * Redraws every row, since the panel may be on whichever row is selected.
     */
    public void enableRecord(boolean enabled) {
        recordEnabled = enabled;
        notifyDataSetChanged();
    }

    public void disableRecord(boolean enabled) {
        recordEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setBackVisible(boolean visible) {
        translationVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Stores into textVisible, the flag that uncovers all sentences, and leaves playVisible as it
     * is.
     */
    public void setPlayVisible(boolean visible) {
        textVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * The text state as for setPlayVisible, and whether the rows offer the sentence play button.
     */
    public void setPlayStates(boolean textVisible, boolean playVisible) {
        this.textVisible = textVisible;
        this.playVisible = playVisible;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the holder gets the listener once, at creation, rather
        // than at each bind.
        return new ViewHolder(getView(R.layout.item_allmessage_listen, parent), getItemClickListener());
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        ArtcleData.OriginalListBean.ListenListBean item = getItem(position);
        // A recycled holder may have come from row 0, so the tip and title are set to GONE on
        // every other row rather than left as they were.
        holder.llSign.setVisibility(position == 0 && showSign ? View.VISIBLE : View.GONE);
        // isEmpty treats null and an empty string alike, so a null title hides the view; setText
        // below then gets null, which TextView shows as empty text.
        holder.tvListenTitle.setVisibility(position == 0 && !TextUtils.isEmpty(listenTitle) ? View.VISIBLE : View.GONE);
        holder.tvListenTitle.setText(listenTitle);
        holder.originalText.setText(item.getOriginal());
        // The selected sentence is blue, or orange once collected
        if (item.isSelectOne()) {
            // Example: a selected sentence with isCollection 2 is drawn in the blue color, since
            // only 1 counts as collected.
            holder.originalText.setTextColor(Color.parseColor(item.getIsCollection() == 1 ? "#f27318" : "#1966ff"));
        } else {
            holder.originalText.setTextColor(Color.parseColor("#333333"));
        }
        // The cover keeps the text's place while it hides it
        boolean shown = textVisible || item.isShowMessage();
        // Example: textVisible false and isShowMessage false give an INVISIBLE text and a VISIBLE
        // cover; either flag true swaps both.
        holder.originalText.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        holder.ivDisplayMessage.setVisibility(shown ? View.GONE : View.VISIBLE);
        boolean hasTranslation = translationVisible && !TextUtils.isEmpty(item.getTranslation());
        holder.tvTranslation.setVisibility(hasTranslation ? View.VISIBLE : View.GONE);
        holder.tvTranslation.setText(item.getTranslation());
        // The score badge appears only for an overall above zero; 0 or a negative value hides it,
        // though its text is still set.
        holder.tvTestScore.setVisibility(item.getOverall() > 0 ? View.VISIBLE : View.GONE);
        holder.tvTestScore.setText(String.valueOf(item.getOverall()));

        // Returning early skips the panel's children, which keep whatever an earlier bind left;
        // this works only because both branches below rewrite every one of them before the panel
        // is shown again.
        if (!item.isSelectOne() || !recordEnabled) {
            holder.llRecordPanel.setVisibility(View.GONE);
            return;
        }
        holder.llRecordPanel.setVisibility(View.VISIBLE);
        holder.ivRecordPlaymsg.setVisibility(playVisible ? View.VISIBLE : View.GONE);
        // A null record and a record without data both count as no result: scores blank, bars at 0
        // and ivRecordAgain disabled.
        DetailListenRecordData record = item.getRecordData();
        if (record != null && record.getData() != null) {
            holder.tvOverallScore.setText(String.valueOf(record.getData().getOverall()));
            holder.tvFluencyScore.setText(String.valueOf(record.getData().getFluency()));
            holder.tvPronunciationScore.setText(String.valueOf(record.getData().getPronunciation()));
            holder.barOverall.setProgress(record.getData().getOverall());
            holder.barFluency.setProgress(record.getData().getFluency());
            holder.barPronunciation.setProgress(record.getData().getPronunciation());
            holder.ivRecordAgain.setEnabled(true);
        } else {
            holder.tvOverallScore.setText("");
            holder.tvFluencyScore.setText("");
            holder.tvPronunciationScore.setText("");
            holder.barOverall.setProgress(0);
            holder.barFluency.setProgress(0);
            holder.barPronunciation.setProgress(0);
            holder.ivRecordAgain.setEnabled(false);
        }
        // isRecording is one static flag, not per row, so the selected row shows it whichever
        // sentence is being recorded; the two icon ids are passed in opposite order for the two
        // states.
        if (PlayAudioListener.isRecording) {
            holder.ivRecord.setIcon(R.drawable.icon_stop, R.drawable.icon_record);
            holder.tvChangeRecord.setText("录制中");
        } else {
            holder.ivRecord.setIcon(R.drawable.icon_record, R.drawable.icon_stop);
            holder.tvChangeRecord.setText("录音");
        }
        // isPlaying drives both the label and the ivRecordAgain image, so the two always agree.
        holder.tvMyRecord.setText(PlayAudioListener.isPlaying ? "停止" : "我的录音");
        holder.ivRecordAgain.setImageResource(PlayAudioListener.isPlaying ? R.drawable.stop_small190509 : R.drawable.play_small190509);
    }

    /**
     * The row itself takes no taps: only its controls report to the listener, and every other id
     * than those the fragment names starts or stops a recording.
     */
    public static class ViewHolder extends BaseViewHolder {
        LinearLayout llSign;
        TextView tvListenTitle;
        TextView originalText;
        ImageView ivDisplayMessage;
        TextView tvTranslation;
        TextView tvTestScore;
        LinearLayout llRecordPanel;
        TextView tvOverallScore;
        TextView tvFluencyScore;
        TextView tvPronunciationScore;
        ProgressBar barOverall;
        ProgressBar barFluency;
        ProgressBar barPronunciation;
        ImageView ivRecordPlaymsg;
        FabButton ivRecord;
        TextView tvChangeRecord;
        ImageView ivRecordAgain;
        TextView tvMyRecord;

        /**
         * Looks up each view once per holder; tv_cancel_sign and original_all are only given the
         * listener, not kept in fields.
         */
        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            llSign = itemView.findViewById(R.id.ll_sign);
            tvListenTitle = itemView.findViewById(R.id.tv_listen_title);
            originalText = itemView.findViewById(R.id.original_tv1);
            ivDisplayMessage = itemView.findViewById(R.id.iv_display_message);
            tvTranslation = itemView.findViewById(R.id.tv_translation);
            tvTestScore = itemView.findViewById(R.id.tv_test_score);
            llRecordPanel = itemView.findViewById(R.id.ll_record_panel);
            tvOverallScore = itemView.findViewById(R.id.tv_overall_score);
            tvFluencyScore = itemView.findViewById(R.id.tv_fluency_score);
            tvPronunciationScore = itemView.findViewById(R.id.tv_pronunciation_score);
            barOverall = itemView.findViewById(R.id.bar_overall);
            barFluency = itemView.findViewById(R.id.bar_fluency);
            barPronunciation = itemView.findViewById(R.id.bar_pronunciation);
            ivRecordPlaymsg = itemView.findViewById(R.id.iv_record_playmsg);
            ivRecord = itemView.findViewById(R.id.iv_record);
            tvChangeRecord = itemView.findViewById(R.id.tv_change_record);
            ivRecordAgain = itemView.findViewById(R.id.iv_record_again);
            tvMyRecord = itemView.findViewById(R.id.tv_my_record);
            // One lambda serves every control; it reads the position at tap time, because the row
            // may have moved since it was bound, and does nothing while the listener is null or
            // the holder has no adapter position, as after removal.
            View.OnClickListener onClick = v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            };
            // The tapped view is passed on, so the listener tells these six controls apart by id.
            itemView.findViewById(R.id.tv_cancel_sign).setOnClickListener(onClick);
            itemView.findViewById(R.id.original_all).setOnClickListener(onClick);
            ivDisplayMessage.setOnClickListener(onClick);
            ivRecordPlaymsg.setOnClickListener(onClick);
            ivRecord.setOnClickListener(onClick);
            ivRecordAgain.setOnClickListener(onClick);
        }
    }
}
