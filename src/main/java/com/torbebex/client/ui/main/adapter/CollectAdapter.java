/*
 * Binds collected study items of nine kinds into list rows, with one row layout for each kind. The
 * whole adapter shows a single kind at a time, set by itemType, because getDefItemViewType returns
 * that field for every position. convert casts each item to the data class for that kind and fills
 * locals such as contentStr, tag1, ts, gangsr and timeStr, plus references to the views that this
 * layout has. A shared tail then writes those locals to whichever views were found. Every item in
 * the data list must be of the class that matches itemType, or its cast throws ClassCastException.
 */
package com.torbebex.client.ui.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorDetailListen;
import com.torbebex.client.entity.collector.CollectorHearData;
import com.torbebex.client.entity.collector.CollectorIELTS;
import com.torbebex.client.entity.collector.CollectorReadData;
import com.torbebex.client.entity.collector.CollectorSentData;
import com.torbebex.client.entity.collector.CollectorSpeakData;
import com.torbebex.client.entity.collector.CollectorTalkData;
import com.torbebex.client.entity.collector.CollectorWordData;
import com.torbebex.client.entity.collector.CollectorWriteData;
import com.torbebex.client.widgets.ShanXinView;
import com.torbebex.client.widgets.ShanXinViewData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Log tag, used for the debug line written each time a row is bound.
     */
    public final String tag = CollectAdapter.class.getSimpleName();

    /**
     * View type used for every row. It must be one of the keys 0 to 8 registered in the
     * constructor so that a layout exists for it.
     */
    public int itemType;


    /**
     * The item type is stored before any row is bound, so getDefItemViewType already has a value
     * on the first layout pass.
     */
    public CollectAdapter(List<MultiItemEntity> data, int itemType) {
        super(data);
        this.itemType = itemType;
        // Maps each view type key to its row layout. getDefItemViewType picks the key, so this
        // table decides which layout the whole list inflates.
        addItemType(0, R.layout.item_speakcontent_collect);
        addItemType(1, R.layout.item_writecontent_collect);
        addItemType(2, R.layout.item_hearcontent_collect);
        addItemType(3, R.layout.item_readcontent_collect);
        addItemType(4, R.layout.item_detail_listenright_collector);
        addItemType(5, R.layout.item_ielts_collector);
        addItemType(6, R.layout.item_sent_collector);
        addItemType(7, R.layout.item_word_collector);
        addItemType(8, R.layout.item_ai_teacher_talk);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Both views are fetched before the switch because most layouts share them. Where a layout
        // lacks one of these ids the reference is null, and the null checks after the switch skip
        // it.
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        TextView content = helper.getView(R.id.mTvTitle);
        TextView timeTv = helper.getView(R.id.mTvTime);
        // Values and view references gathered by the switch and applied after it. A view left null
        // belongs to a layout that has no such field, so its value is never shown.
        String ts = "";
        String tag1 = "";
        String contentStr = "";
        String gangsr = "";
        String timeStr = "";
        TextView mLevel = null;
        TextView type = null;
        TextView tag1Text = null;
        TextView tag2Text = null;
        boolean isShowTag2Text = false;
        switch (helper.getItemViewType()) {
            case 0://口语
                CollectorSpeakData.DataBean speakData = (CollectorSpeakData.DataBean) item;
                type = helper.getView(R.id.mTvType);
                tag1Text = helper.getView(R.id.tag1);
                tag2Text = helper.getView(R.id.tag2);
                ShanXinView shanXinView = helper.getView(R.id.shanxin);
                // Theme takes precedence over title. If both are empty the row title stays "".
                if (!TextUtils.isEmpty(speakData.getTheme())) {
                    contentStr = speakData.getTheme();
                } else if (!TextUtils.isEmpty(speakData.getTitle())) {
                    contentStr = speakData.getTitle();
                }

                if (!TextUtils.isEmpty(speakData.getTypeName())) {
                    tag1 = speakData.getTypeName();
                }

                if (!TextUtils.isEmpty(speakData.getGambit())) {
                    ts = speakData.getGambit();
                }
                isShowTag2Text = speakData.isIsNew();
                gangsr = TimeUtil.longToString(speakData.getCreateTime(), "yy/MM/dd");
                // Two slices for the pie view. The first is schedule×100 and the second is the
                // rest of 100, so together they always total 100.
                ArrayList<ShanXinViewData> mList12 = new ArrayList<>();
                if (speakData.getSchedule() != 0) {
                    ShanXinViewData data1 = new ShanXinViewData((speakData.getSchedule() * 100), "");
                    data1.color = Color.parseColor("#3399ff");
                    mList12.add(data1);
                    ShanXinViewData data2 = new ShanXinViewData(100 - (speakData.getSchedule() * 100), "");
                    data2.color = Color.parseColor("#ffffff");
                    mList12.add(data2);
                } else {
                    ShanXinViewData data1 = new ShanXinViewData(0, "");
                    data1.color = Color.parseColor("#3399ff");
                    mList12.add(data1);
                    ShanXinViewData data2 = new ShanXinViewData(1, "");
                    data2.color = Color.parseColor("#ffffff");
                    mList12.add(data2);
                }
                shanXinView.setData(mList12);
                break;
            case 1://写作
                CollectorWriteData.DataBean writeData = (CollectorWriteData.DataBean) item;
                type = helper.getView(R.id.mTvType);
                tag1Text = helper.getView(R.id.tag1);
                tag2Text = helper.getView(R.id.tag2);
                RoundedImageView icon = helper.getView(R.id.iv_content_type);
                // The article text takes precedence. The theme is used only when there is no
                // article.
                if (!TextUtils.isEmpty(writeData.getArticle())) {
                    contentStr = writeData.getArticle();
                } else if (!TextUtils.isEmpty(writeData.getTheme())) {
                    contentStr = writeData.getTheme();//写作题目
                }

                if (!TextUtils.isEmpty(writeData.getTypeName())) {
                    tag1 = writeData.getTypeName();
                }

                if (!TextUtils.isEmpty(writeData.getGambit())) {
                    ts = writeData.getGambit();
                }
                // The second tag is shown only when quarter equals exactly 1.
                isShowTag2Text = writeData.getQuarter() == 1;
                gangsr = TimeUtil.longToString(writeData.getCreateTime(), "yy/MM/dd");
                // Only null hides the image, so an empty URL string still shows the view. The GONE
                // branch resets a recycled row that was earlier bound with an image.
                if (writeData.getImageUrl() != null) {
                    ImageLoader.getInstance().loadImage(icon, writeData.getImageUrl());
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
                break;
            case 2://听力
                CollectorHearData.DataBean hearData = (CollectorHearData.DataBean) item;
                type = helper.getView(R.id.mTvType);
                // This layout gets no tag1 view, so any gambit text is never shown for listening
                // rows.
                tag2Text = helper.getView(R.id.tag2);
                mLevel = helper.getView(R.id.tv_content);
                ImageView iv_play = helper.getView(R.id.mIvHaveListen);
                if (!TextUtils.isEmpty(hearData.getTitle())) {
                    contentStr = hearData.getTitle();
                }

                if (!TextUtils.isEmpty(hearData.getTypeName())) {
                    tag1 = hearData.getTypeName();
                }

                isShowTag2Text = hearData.isIsNew();
                gangsr = TimeUtil.longToString(hearData.getCreateTime(), "yy/MM/dd");
                // The note icon is chosen by the voice flag and is set on both branches, so a
                // recycled row never keeps the wrong icon.
                if (hearData.isIsVoice()) {
                    iv_play.setImageResource(R.drawable.music_note_b_190619);
                } else {
                    iv_play.setImageResource(R.drawable.music_note_g_2190619);
                }
                // The theme goes into timeStr, which the tail writes into the tv_content view
                // fetched above.
                if (!TextUtils.isEmpty(hearData.getTheme())) {
                    timeStr = hearData.getTheme();
                }
                break;
            case 3: {
                CollectorReadData.DataBean readData = (CollectorReadData.DataBean) item;
                type = helper.getView(R.id.mTvType);
                if (!TextUtils.isEmpty(readData.getTitle())) {
                    contentStr = readData.getTitle();
                }

                if (!TextUtils.isEmpty(readData.getTypeName())) {
                    tag1 = readData.getTypeName();
                }

                gangsr = TimeUtil.longToString(readData.getCreateTime(), "yy/MM/dd");

                break;
            }
            case 4: {
                CollectorDetailListen.DataBean readData = (CollectorDetailListen.DataBean) item;
                type = helper.getView(R.id.mTvType);
                TextView orderNumber = helper.getView(R.id.tv_orderNumber);
                TextView listenSum = helper.getView(R.id.tv_listenSum);
                ImageView lookIcon = helper.getView(R.id.iv_lookIcon);
                TextView lookNum = helper.getView(R.id.tv_lookNum);
                if (!TextUtils.isEmpty(readData.getTitle())) {
                    contentStr = readData.getTitle();
                }

                if (!TextUtils.isEmpty(readData.getGenre())) {
                    tag1 = readData.getGenre();
                }

                // This row's date comes from the collection time, not the creation time that the
                // other kinds use.
                gangsr = TimeUtil.longToString(readData.getCollectionTime(), "yy/MM/dd");
                // The id is shown as a list number with a dot, e.g. id 12 shows "12.".
                orderNumber.setText(String.valueOf(readData.getId()).concat("."));
                listenSum.setText(String.valueOf(readData.getExerciseCount()));
                lookNum.setText(String.valueOf(readData.getUserExerciseCount()));
                // The red mark appears once the user has at least one exercise on this item, and
                // the grey mark appears at zero.
                if (readData.getUserExerciseCount() > 0) {
                    lookIcon.setImageResource(R.drawable.mark_red190416);
                } else {
                    lookIcon.setImageResource(R.drawable.mark_grey190416);
                }

                break;
            }
            case 5://雅思真题
                CollectorIELTS.DataBean mData6 = (CollectorIELTS.DataBean) item;
                type = helper.getView(R.id.mTvType);
                if (!TextUtils.isEmpty(mData6.getTitle())) {
                    contentStr = mData6.getTitle();
                }

                if (!TextUtils.isEmpty(mData6.getTypeName())) {
                    tag1 = mData6.getTypeName();
                }

                gangsr = TimeUtil.longToString(mData6.getCreateTime(), "yy/MM/dd");

                if (!TextUtils.isEmpty(mData6.getTheme())) {
                    timeStr = mData6.getTheme();
                }
                break;
            case 6: {
                CollectorSentData.DataBean readData = (CollectorSentData.DataBean) item;
                type = helper.getView(R.id.mTvType);
                TextView content2 = helper.getView(R.id.tv_sent_title);
                if (!TextUtils.isEmpty(readData.getTitle())) {
                    contentStr = readData.getTitle();
                }
                if (!TextUtils.isEmpty(readData.getTypeName())) {
                    tag1 = readData.getTypeName();
                }
                gangsr = TimeUtil.longToString(readData.getCreateTime(), "yy/MM/dd");
                // The theme is wrapped in 《》 and shortened when it has more than 20 characters.
                // For example, a 25-character theme keeps its first 17 characters plus "...",
                // which is 20 characters inside the brackets. An empty theme leaves the view
                // blank.
                content2.setText(!TextUtils.isEmpty(readData.getTheme()) ? "《" + (readData.getTheme().length() > 20 ? readData.getTheme().substring(0, 17) + "..." : (readData.getTheme())) + "》" : "");
                break;
            }
            case 8: {
                CollectorTalkData.DataBean readData = (CollectorTalkData.DataBean) item;
                // This row fills its own views directly and sets none of the shared references, so
                // the tail only touches mTvTitle and mTvTime if this layout has them.
                TextView mText = helper.getView(R.id.mText);
                ImageView mPlay = helper.getView(R.id.mPlay);
                TextView mTime = helper.getView(R.id.mTime);
                mText.setText(readData.getContent());
                // The play button appears only when there is an audio URL.
                mPlay.setVisibility(TextUtils.isEmpty(readData.getAudioUrl()) ? View.GONE : View.VISIBLE);
                mTime.setText(TimeUtil.longToString(readData.getCreateTime(), "yyyy.MM.dd HH:mm"));
                // These child clicks reach the adapter's item-child click listener, where
                // playback, copying and collecting are handled.
                helper.addOnClickListener(R.id.mPlay, R.id.mCopy, R.id.mCollect);
                break;
            }
            case 7://单词
                CollectorWordData.DataBean wordData = (CollectorWordData.DataBean) item;
                TextView tv_phonetic_en = helper.getView(R.id.tv_phonetic_en);
                ImageView iv_play_en = helper.getView(R.id.iv_play_en);
                TextView tv_phonetic_ca = helper.getView(R.id.tv_phonetic_ca);
                ImageView iv_play_ca = helper.getView(R.id.iv_play_ca);
                mLevel = helper.getView(R.id.tv_content);

                if (!TextUtils.isEmpty(wordData.getWord())) {
                    contentStr = wordData.getWord(); //单词
                }
                gangsr = TimeUtil.longToString(wordData.getCreateTime(), "yy/MM/dd");  //时间

                // Subtracting the header count turns the adapter position into an index in
                // getData(), so wordPos − 1 is the word shown just above this one.
                int wordPos = helper.getAdapterPosition() - getHeaderLayoutCount();
                // The date shown is compared with the previous word's date. The first word gets
                // "", so its date is always shown. For example, three words from day A, day A and
                // day B show, hide and show the date, which gives one date header per day. The
                // previous item must also be a word entry, or the cast throws.
                String lastTime = wordPos > 0 ? TimeUtil.longToString(((CollectorWordData.DataBean) getData().get(wordPos - 1)).getCreateTime(), "yy/MM/dd") : "";
                if (!gangsr.equals(lastTime)) {
                    timeTv.setVisibility(View.VISIBLE);
                } else {
                    timeTv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(wordData.getTranslation())) {
                    timeStr = wordData.getTranslation(); //中译
                }


                // Missing phonetics use INVISIBLE rather than GONE, so the layout keeps their
                // space. The play icon is shown only when there is a phonetic and its audio is
                // non-null.
                if (!TextUtils.isEmpty(wordData.getPhonetic())) {
                    tv_phonetic_en.setVisibility(View.VISIBLE);
                    tv_phonetic_en.setText(mContext.getString(R.string.word_detail_phonetic, wordData.getPhonetic()));
                    if (wordData.getAudio() != null) {
                        iv_play_en.setVisibility(View.VISIBLE);
                    } else {
                        iv_play_en.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_phonetic_en.setVisibility(View.INVISIBLE);
                    iv_play_en.setVisibility(View.INVISIBLE);
                }

                if (wordData.getPhoneticAm() != null
                        && !TextUtils.isEmpty(wordData.getPhoneticAm())) {
                    tv_phonetic_ca.setVisibility(View.VISIBLE);
                    tv_phonetic_ca.setText(mContext.getString(R.string.word_detail_phonetic_am, wordData.getPhoneticAm()));
                    if (wordData.getAudioAm() != null) {
                        iv_play_ca.setVisibility(View.VISIBLE);
                    } else {
                        iv_play_ca.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_phonetic_ca.setVisibility(View.INVISIBLE);
                    iv_play_ca.setVisibility(View.INVISIBLE);
                }

                // The translation view is shown or hidden from the item's own flag, so its state
                // survives recycling and rebinding.
                if (wordData.isShowTran()) {
                    mLevel.setVisibility(View.VISIBLE);
                } else {
                    mLevel.setVisibility(View.GONE);
                }

                // The click ids are registered on every bind, so play, collect and
                // show-translation taps reach the adapter's item-child click listener.
                helper.addOnClickListener(R.id.iv_play_en, R.id.iv_play_ca, R.id.iv_collect, R.id.tv_show_tran);

                break;
        }
        // Applied after the switch, so every kind that fills contentStr and tag1 uses the same
        // code to write them out.
        if (content != null) {
            content.setText(contentStr);
        }
        if (type != null) {
            type.setText(tag1);
        }

        if (tag1Text != null) {
            // An empty gambit hides the tag with INVISIBLE, keeping its space in the row.
            if (!TextUtils.isEmpty(ts)) {
                tag1Text.setText(ts);
                tag1Text.setVisibility(View.VISIBLE);
            } else {
                tag1Text.setVisibility(View.INVISIBLE);
            }
        }

        if (tag2Text != null) {
            if (isShowTag2Text) {
                tag2Text.setVisibility(View.VISIBLE);
            } else {
                tag2Text.setVisibility(View.INVISIBLE);
            }
        }

        // For word rows this sets the text only. Whether the date shows was already decided by the
        // check against the previous word.
        if (timeTv != null) {
            timeTv.setText(gangsr);//时间
        }
        if (mLevel != null) {
            mLevel.setText(timeStr);
        }
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the layout kind used for every row. Rows bound later use the new value, and the data
     * must then hold entries of the matching class.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This replaces the per-item type lookup, so each position gets the adapter-wide itemType no
     * matter what the item reports.
     */
    @Override
    public int getDefItemViewType(int position) {
        return itemType;
    }
}
