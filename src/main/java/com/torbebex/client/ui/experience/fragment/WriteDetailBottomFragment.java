/*
 * Shows one block of writing text on a detail screen. The text is locked behind a blurred image
 * and a VIP button unless the user has a VIP level, has energy for this screen type, or the
 * fragment was created with isVip 0. initData fills in content, translation and words from the
 * arguments, wires the text, VIP and tab listeners, and calls updateContentView, which every tab
 * click calls again to choose what the text view shows. Selected words are posted as
 * GetByWordEvent, and event-bus subscribers change the font size and, for type 1, the shown
 * translation.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.GetByWordEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.ChangeTransContentEvent;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.MyClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class WriteDetailBottomFragment extends BaseFragment {


    public TextView contentText;
    public TextView modelEssayTab;
    public TextView wordTab;

    public ImageView blurImage;
    /**
     * Only type 1 uses the tabs, translation and word list, while any other value shows the
     * content alone; -1 means no type argument was given.
     */
    public int type = -1;
    public ShadowRelativeLayout vipLayout;

    public String content;
    public String words;
    public String translation;
    /**
     * A value of 1 keeps the lock active, while 0 unlocks the content whatever the VIP level or
     * energy.
     */
    public int isVip = 1;
    /**
     * Read from HttpUrl.vipEnergyMap in initData, where any positive value unlocks the content; it
     * stays 0 when the map has no entry.
     */
    public int energy;

    /**
     * No translation or words are passed here, so for type 1 initData falls back to the default
     * translation string and empty words, which hides both tabs.
     */
    public static WriteDetailBottomFragment newInstance(int type, String content, int isVip) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isVip", isVip);
        bundle.putString("content", content);
        WriteDetailBottomFragment fragment = new WriteDetailBottomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The type 1 variant, where tran and words fill the translation and word tabs.
     */
    public static WriteDetailBottomFragment newInstanceWithTrans(int type, String content, String tran, String words, int isVip) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isVip", isVip);
        bundle.putString("content", content);
        bundle.putString("tran", tran);
        bundle.putString("words", words);
        WriteDetailBottomFragment fragment = new WriteDetailBottomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works only from current state, so it can be rerun; it is called after each tab click and
     * once at the end of initData.
     */
    public void updateContentView() {
        // Any one of the three conditions unlocks the content. For example, vipLevel 0, energy 2
        // and isVip 1 still shows the text.
        if (Constants.User.vipLevel > 0 || energy > 0 || isVip == 0) {
            // The tabs appear only when there is a word list to switch to.
            if (!TextUtils.isEmpty(words)) {
                wordTab.setVisibility(View.VISIBLE);
                modelEssayTab.setVisibility(View.VISIBLE);
            } else {
                wordTab.setVisibility(View.GONE);
                modelEssayTab.setVisibility(View.GONE);
            }
            blurImage.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            if (type == 1) {
                // The word list shows when the essay tab is not selected and words exist.
                // Otherwise the translation shows if transMode is 1 and a translation exists, else
                // the original content.
                if (!modelEssayTab.isSelected() && !TextUtils.isEmpty(words)) {
                    contentText.setText(words);
                } else {
                    if (Constants.transMode == 1 && !TextUtils.isEmpty(translation)) {
                        contentText.setText(translation);
                    } else {
                        contentText.setText(content);
                    }
                }
            } else {
                contentText.setText(content);
            }
        } else {
            // When locked, the blur and VIP button replace the text, and both tabs are hidden.
            blurImage.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            wordTab.setVisibility(View.GONE);
            modelEssayTab.setVisibility(View.GONE);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_bottom_type;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindViews(View view) {
        contentText = (TextView) view.findViewById(R.id.tv_content);
        blurImage = (ImageView) view.findViewById(R.id.iv_blur);
        modelEssayTab = (TextView) view.findViewById(R.id.mBtModelEssay);
        wordTab = (TextView) view.findViewById(R.id.mBtWord);
        vipLayout = (ShadowRelativeLayout) view.findViewById(R.id.mBtVip);
    }

    @Override
    public void initData(View view) {
        // The energy key depends on the host: IELTS writing detail screens use their own key, and
        // every other host uses the write-experience key.
        int energyType = Constants.VipEnergy.WRITE_EXP;
        if (context instanceof IeltsWritingDetailActivity) {
            energyType = Constants.VipEnergy.IELTS_WRITING;
        }
        // The null check keeps a missing map entry from being unboxed into the int field.
        if (HttpUrl.vipEnergyMap.get(energyType) != null) {
            energy = HttpUrl.vipEnergyMap.get(energyType);
        }
        // These defaults apply when there are no arguments.
        content = getString(R.string.experience_write_point_detail_tip_3);
        translation = getString(R.string.experience_write_point_detail_tip_2);
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
            isVip = getArguments().getInt("isVip", 1);
            if (type == 1) {
                // Bundle.getString with a default also returns the default when the stored value
                // is null, so a null content from a factory method ends up as a default string.
                content = getArguments().getString("content", getString(R.string.experience_write_point_detail_tip_2));
                translation = getArguments().getString("tran", getString(R.string.experience_write_point_detail_tip_2));
                words = getArguments().getString("words", "");
            } else {
                content = getArguments().getString("content", getString(R.string.experience_write_point_detail_tip_3));
            }
        }
        contentText.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {

            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onTextSelected(String selectedWord) {
                // A lone space or an empty selection is not looked up.
                if (!" ".equals(selectedWord) && !"".equals(selectedWord)) {
                    EventBus.getDefault().post(new GetByWordEvent(selectedWord));
                }
            }
        }));
        vipLayout.setOnClickListener(this::onVipClick);
        modelEssayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelEssayTab.setSelected(true);
                wordTab.setSelected(false);
                updateContentView();
            }
        });
        wordTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordTab.setSelected(true);
                modelEssayTab.setSelected(false);
                updateContentView();
            }
        });
        // The essay tab starts selected, so the first updateContentView shows the content or
        // translation rather than the words.
        modelEssayTab.setSelected(true);
        updateContentView();
    }

    /**
     * Posts a click-statistics event labelled by host type, with none for other hosts, then opens
     * the privilege center only if checkLogin passes.
     */
    private void onVipClick(View view) {
        if (context instanceof IeltsWritingDetailActivity) {
            //写作解析vip提示
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_CLICK).setExtendString("vip提示开通按钮")
                    .setClickNickName("剑雅写作解析").build());
        } else if (context instanceof WriteExpDetailActivity) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_CLICK).setExtendString("vip提示开通按钮")
                    .setClickNickName("写作机经参考范文").build());
        }
        if (BaseApplication.checkLogin(getContext())) {
            openActivity(NewestPrivilegeCenterActivity.class);
        }
    }


    /**
     * Delivered on the main thread, so the text view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(SectionChaneFontSizeEvent event) {
        contentText.setTextSize(event.getFontSize());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTrans(ChangeTransContentEvent event) {
        if (contentText != null && type == 1) {
            contentText.setText(event.getTransContent());
        }
    }

    @Override
    public void hideLoading() {
    }
}
