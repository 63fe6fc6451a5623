/*
 * Shows a check-in completion screen and turns server check-in data into a shareable card image.
 * The card layout is picked in initView by the type argument and inflated off screen.
 * requestCardData asks the presenter for data, and showCardQuestion fills the card and posts a
 * handler message. handleMessage renders the matching layout into cardBitmap at a size tied to the
 * screen, then previews it in ivCard. The save, share and group buttons then act on cardBitmap,
 * the share link id, htmlId or wxCode, and the type decides which of these listeners each button
 * gets.
 */
package com.torbebex.client.ui.clock.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.speakhot.AudioListPublicData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.clock.adapter.ClockGenDuListAdapter;
import com.torbebex.client.ui.clock.adapter.Part1Adapter1;
import com.torbebex.client.ui.clock.adapter.SceneListContentAdapterSmall;
import com.torbebex.client.ui.clock.contract.ClockFinishContract;
import com.torbebex.client.ui.clock.presenter.ClockFinishPresenter;
import com.torbebex.client.widgets.MyImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One fragment serves five card kinds, keyed by type: 1 speaking, 2 daily, 3 invite, 4
 * achievement, 5 reading. Only the view fields for the current type are bound; the rest stay null
 * for the fragment's lifetime.
 */
@SuppressLint("NonConstantResourceId")
public class ClockFinishFragment extends BaseFragment<ClockFinishPresenter> implements ClockFinishContract.View {

    /**
     * Both button labels and listeners are set in initView by type, so these views must be bound
     * by findViews first.
     */
    public TextView tvSave;
    public TextView tvCommit;
    public MyImageView ivCard;

    /**
     * The check-in id from the arguments, sent to the presenter and appended to the share link.
     */
    public int id = 0;
    /**
     * The card kind from the arguments; it picks the layout in initView, the branch in
     * showCardQuestion and the button behaviour.
     */
    public int type = 0;
    /**
     * Sub-kind passed through to the presenter; for types 1 and 5 it also picks the share title
     * and summary strings.
     */
    public int clockType = 0;
    /**
     * Zero until a type 1 response sets it; the group button branches on whether it is non-zero.
     */
    public int htmlId = 0;
    /**
     * Output size of the rendered card, fixed once in initView from the screen height and reused
     * by every render.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Text copied to the clipboard by the group button when htmlId is zero; null until a type 1
     * response arrives.
     */
    public String wxCode;
    public TextView tvName;
    // 口语打卡
    public RelativeLayout layoutCardSpeak;
    /**
     * Shared by the speaking and reading layouts, which both bind it from the same view id.
     */
    public TextView tvDays;
    public TextView tvContent;
    public ImageView ivSpeakIcon;
    public RecyclerView recyclerView;

    // 阅读打卡
    public TextView tvReadContent;

    // 邀请
    public RelativeLayout layoutCardInvite;
    public ImageView ivInviteIcon;
    public TextView tvInviteName;
    public TextView tvInviteContent;
    public ImageView ivIcon;
    public TextView tvDay;
    /**
     * Background image for types 2, 3 and 4, each bound from its own layout; only the current
     * type's view is ever assigned.
     */
    public ImageView ivCardBg;

    // 日签
    public RelativeLayout layoutCardDay;
    public TextView tvDayDate;
    public ImageView ivCardIcon;
    /**
     * Bound for both the daily and the achievement layouts, each from a different view id.
     */
    public TextView tvUsername;
    public TextView tvTitle;

    // 成就榜
    public RelativeLayout layoutCardAch;
    public TextView tvScore;
    public TextView tvSchool;
    public TextView tvHmDay;
    public TextView tvLearnDay;
    public TextView tvPerson;
    public TextView tvNoScore;
    public TextView tvSchoolCl;
    public TextView tvScoreCl;

    /**
     * Built empty in initView and attached to recyclerView only when a type 1 response names the
     * matching clock type.
     */
    public SceneListContentAdapterSmall sceneAdapter;
    public Part1Adapter1 part1Adapter;
    public ClockGenDuListAdapter genDuAdapter;

    /**
     * Last response payload, kept so the card can be filled and the fields read later.
     */
    public CardQuestionData.DataBean cardData;
    /**
     * Latest rendered card; null until the first render, and each handleMessage call replaces it.
     */
    public Bitmap cardBitmap;

    /**
     * Packs the three ints into the arguments bundle so they are restored with the fragment;
     * initView reads them back with a default of 0.
     */
    public static ClockFinishFragment newInstance(int type, int clockId, int clockType) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", clockId);
        bundle.putInt("type", type);
        bundle.putInt("clockType", clockType);
        ClockFinishFragment fragment = new ClockFinishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ClockFinishPresenter createPresenter() {
        // The presenter gets this fragment as its View and reports back through showCardQuestion
        // and onError.
        return new ClockFinishPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clockfinish;
    }

    @Override
    public void initView(View view) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or with an equivalent bundle.
        id = getArguments().getInt("id", 0);
        type = getArguments().getInt("type", 0);
        clockType = getArguments().getInt("clockType", 0);

        // Picks one of three fixed output sizes, all with the same height-to-width ratio of 1.575.
        // A screen height of 1370 or less gives 640x1008, 1600 gives 800x1260, and 1920 or more
        // gives 960x1512.
        bitmapHeight = ScreenUtils.getScreenHeight(getContext());
        if (bitmapHeight <= 1370) {
            bitmapHeight = 1008;
            bitmapWidth = 640;
        } else if (bitmapHeight < 1920) {
            bitmapHeight = 1260;
            bitmapWidth = 800;
        } else {
            bitmapHeight = 1512;
            bitmapWidth = 960;
        }
        // The adapters start with empty lists so that showCardQuestion can later fill them through
        // replaceData.
        part1Adapter = new Part1Adapter1(new ArrayList<>());
        sceneAdapter = new SceneListContentAdapterSmall(new ArrayList<>(), getLayoutInflater());
        genDuAdapter = new ClockGenDuListAdapter(new ArrayList<>(), true);

        // Part1Adapter1 is set up once here; showCardQuestion sets the part mode to 1 again before
        // filling it.
        part1Adapter.setRecordMode(0);
        part1Adapter.setPartMode(1);
        part1Adapter.setAutoShow(1);

        // 卡片布局不加入界面，只用于生成分享图片
        View cardView;
        // A type outside 1 to 5 inflates nothing and leaves every card field null;
        // showCardQuestion has no branch for it either, so no bitmap is ever made.
        switch (type) {
            case 1:
                // Inflated with no parent, so the card is never attached to the window;
                // layoutAndCreateBitmap is given the root layout to lay out and draw.
                cardView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardspeak, null, false);
                tvDays = cardView.findViewById(R.id.tv_jb_day);
                tvName = cardView.findViewById(R.id.tv_speak_name);
                tvContent = cardView.findViewById(R.id.tv_speak_content);
                ivSpeakIcon = cardView.findViewById(R.id.iv_speak_card_icon);
                recyclerView = cardView.findViewById(R.id.optimum_rv);
                // Only the speaking layout has a list; the adapter is chosen later from the clock
                // type in the response.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                layoutCardSpeak = cardView.findViewById(R.id.rl_card1);

                break;
            case 2:
                cardView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardday, null, false);
                tvDayDate = cardView.findViewById(R.id.tv_day_date);
                tvUsername = cardView.findViewById(R.id.tv_card_name);
                tvTitle = cardView.findViewById(R.id.tv_card_title);
                ivCardBg = cardView.findViewById(R.id.iv_card_bg);// day bg
                ivCardIcon = cardView.findViewById(R.id.iv_card_icon);
                layoutCardDay = cardView.findViewById(R.id.rl_card1);
                break;
            case 3:
                cardView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcard, null, false);
                tvInviteContent = cardView.findViewById(R.id.tv_content);
                ivCardBg = cardView.findViewById(R.id.iv_card_bg);
                ivInviteIcon = cardView.findViewById(R.id.iv_invite_icon);
                ivIcon = cardView.findViewById(R.id.iv_icon);
                tvInviteName = cardView.findViewById(R.id.tv_invite_name);
                tvDay = cardView.findViewById(R.id.tv_day);
                layoutCardInvite = cardView.findViewById(R.id.rl_card1);
                break;
            case 4:
                cardView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardach, null, false);
                ivCardBg = cardView.findViewById(R.id.iv_card_bg);
                tvUsername = cardView.findViewById(R.id.tv_card_username);
                ivCardIcon = cardView.findViewById(R.id.iv_card_icon);
                tvScore = cardView.findViewById(R.id.tv_card_score);
                tvSchool = cardView.findViewById(R.id.tv_card_school);
                tvPerson = cardView.findViewById(R.id.tv_card_person);
                tvTitle = cardView.findViewById(R.id.tv_card_title);
                tvHmDay = cardView.findViewById(R.id.tv_card_hmday);
                tvNoScore = cardView.findViewById(R.id.tv_no_score);
                tvLearnDay = cardView.findViewById(R.id.tv_card_learnday);
                tvSchoolCl = cardView.findViewById(R.id.tv_card_schoolcl);
                tvScoreCl = cardView.findViewById(R.id.tv_card_scorecl);
                layoutCardAch = cardView.findViewById(R.id.rl_card1);
                break;
            case 5:
                cardView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardread, null, false);
                tvDays = cardView.findViewById(R.id.tv_jb_day);
                tvName = cardView.findViewById(R.id.tv_speak_name);
                tvContent = cardView.findViewById(R.id.tv_speak_content);
                ivSpeakIcon = cardView.findViewById(R.id.iv_speak_card_icon);
                tvReadContent = cardView.findViewById(R.id.tv_read_content);
                layoutCardSpeak = cardView.findViewById(R.id.rl_card1);
                break;
        }

        // Logs an analytics event, then shares. Types 1 and 5 share a link built from id, with
        // strings picked by clockType; cases 2 and 3 use the same strings, and any value outside 1
        // to 5 opens nothing. All other types share cardBitmap as an image.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "Share_after_signing_in");
                if (type == 1 || type == 5) {
                    switch (clockType) {
                        case 1:
                            ShowCommonDialogUtil.showShareLink(getActivity(), "https://clock-share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + id,
                                    getString(R.string.share_title_clock_speak), getString(R.string.share_summary_clock_speak));
                            break;
                        case 2:
                        case 3:
                            ShowCommonDialogUtil.showShareLink(getActivity(), "https://clock-share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + id,
                                    getString(R.string.share_title_clock_exp), getString(R.string.share_summary_clock_exp));
                            break;
                        case 4:
                            ShowCommonDialogUtil.showShareLink(getActivity(), "https://clock-share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + id,
                                    getString(R.string.share_title_clock_speak_frame), getString(R.string.share_summary_clock_speak_frame));
                            break;
                        case 5:
                            ShowCommonDialogUtil.showShareLink(getActivity(), "https://clock-share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + id,
                                    getString(R.string.share_title_clock_shadow_reading), getString(R.string.share_summary_clock_shadow_reading));
                    }
                } else {
                    // cardBitmap may still be null here if rendering has not finished yet.
                    ShowCommonDialogUtil.showSharePic(getActivity(), cardBitmap, R.drawable.ic_launcher_share);
                }
            }
        };
        // Does nothing until a card has been rendered; after that it writes the current bitmap to
        // the gallery and shows a toast.
        View.OnClickListener saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardBitmap == null) {
                    return;
                }
                ScreenUtils.saveImageToGallery(getContext(), cardBitmap);
                showToast("保存成功");
            }
        };
        // htmlId comes from the type 1 response. A non-zero value is copied into the static
        // HttpUrl.htmlId before oneSubscription is called, so the static holds this card's value
        // at that point.
        View.OnClickListener groupListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (htmlId != 0) {
                    HttpUrl.htmlId = htmlId;
                    WxShareUtil.oneSubscription();
                } else {
                    // With no htmlId the handler copies wxCode to the clipboard, then opens the
                    // external app's launcher activity if SystemHelper reports it installed.
                    CopyStringUtils.CopyString(getContext(), wxCode, "已复制微信号");

                    if (SystemHelper.isWeixinAvilible()) {
                        // Targets an explicit component with a launcher category; NEW_TASK starts
                        // it in its own task.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    }
                }
            }
        };

        // Speaking and reading cards use a link share and a group join, so they need no bitmap.
        // Other cards are saved or shared as the rendered image.
        if (type == 1 || type == 5) {
            tvSave.setText("找老师点评");
            tvSave.setOnClickListener(shareListener);
            tvCommit.setText("加入点评群");
            tvCommit.setOnClickListener(groupListener);
        } else {
            tvSave.setText("保存");
            tvSave.setOnClickListener(saveListener);
            tvCommit.setText("打卡");
            tvCommit.setOnClickListener(shareListener);
        }
        // The first fetch happens as soon as the views are wired.
        requestCardData();
    }

    /**
     * Type 5 asks the server with type 1; for example type 5, id 42 and clockType 3 call
     * loadCardQuestion(42, 1, 3). Locally, type stays 5 for layout and rendering.
     */
    public final void requestCardData() {
        int reqType = type == 5 ? 1 : type;
        // Skipped when no presenter exists, in which case no card is ever produced.
        if (mPresenter != null) {
            mPresenter.loadCardQuestion(id, reqType, clockType);
        }
    }

    @Override
    public void findViews(View view) {
        // initView dereferences tvSave and tvCommit, so these must be bound before it runs.
        tvSave = view.findViewById(R.id.tv_finish_sava);
        tvCommit = view.findViewById(R.id.tv_finish_commit);
        ivCard = view.findViewById(R.id.iv_card);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, which refills the card and re-renders
        // cardBitmap.
        requestCardData();
    }

    @Override
    public void onError(String msg) {
        // Failures are only shown as a toast; the previous card and bitmap are kept.
        showToast(msg);
    }

    @Override
    public void showCardQuestion(CardQuestionData cardQuestionData) {
        // A null response or payload leaves all card state unchanged.
        if (cardQuestionData == null || cardQuestionData.getData() == null) {
            return;
        }
        // 赋值
        cardData = cardQuestionData.getData();
        switch (type) {
            case 1:
                // 口语
                wxCode = cardData.getWxCode();
                htmlId = cardData.getHtmlId();
                // Without a clock object, nothing is filled and no render is posted.
                if (cardData.getClock() != null) {
                    tvDays.setText("坚持打卡：" + cardData.getUserClockCount() + "天");
                    // The adapter is chosen per response because the same list view shows three
                    // different item shapes. A clock type other than 1, 4 or 5 fills nothing and
                    // sends no render message.
                    switch (cardData.getClock().getType()) {
                        case 1:
                            recyclerView.setAdapter(part1Adapter);
                            tvName.setText(cardData.getUserName() + "");
                            tvContent.setText("打卡内容：" + cardData.getContent());
                            part1Adapter.setUserIcon(cardData.getUserImage());
                            // The icon is loaded only while the host activity is alive; the
                            // adapter still gets the URL either way.
                            if (cardData.getUserImage() != null && getActivity() != null && !getActivity().isFinishing()) {
                                ImageLoader.getInstance().loadImage(ivSpeakIcon, cardData.getUserImage());
                            }
                            // 题目放在列表最前面
                            if (cardData.getQuestions().getGambieDomain() != null) {
                                // The question from GambieDomain becomes a synthetic first item
                                // that carries its user audio and theme id. The list is then
                                // rebuilt as that item followed by the existing topics, so the
                                // question appears at the top.
                                HearDetailData.DataBean.TopicListBean itemBean = new HearDetailData.DataBean.TopicListBean();
                                itemBean.setUserAudio(cardData.getQuestions().getGambieDomain().getUserAudio());
                                itemBean.setId(cardData.getQuestions().getGambieDomain().getThemeId());
                                part1Adapter.setGambieDomain(cardData.getQuestions().getGambieDomain());
                                List<HearDetailData.DataBean.TopicListBean> list = new ArrayList<>();
                                list.add(itemBean);
                                if (cardData.getQuestions().getTopicList() != null) {
                                    list.addAll(cardData.getQuestions().getTopicList());
                                }
                                cardData.getQuestions().setTopicList(list);
                            }
                            // A render is posted only when there is at least one topic. An empty
                            // or null list still goes into the adapter, but no bitmap is made.
                            if (cardData.getQuestions().getTopicList() != null && cardData.getQuestions().getTopicList().size() > 0) {
                                List<HearDetailData.DataBean.TopicListBean> list = new ArrayList<>();
                                list.addAll(cardData.getQuestions().getTopicList());
                                cardData.getQuestions().setTopicList(list);
                                part1Adapter.setPartMode(1);
                                part1Adapter.replaceData(cardData.getQuestions().getTopicList());
                                // Sent without a delay, so the card is rendered from whatever the
                                // adapter holds after replaceData.
                                mHandler.sendEmptyMessage(1450);
                            } else {
                                part1Adapter.replaceData(cardData.getQuestions().getTopicList());
                            }
                            break;
                        case 4:
                            // The scene adapter reads its content from the topic, card, theme and
                            // list data set below, not from per-item data.
                            recyclerView.setAdapter(sceneAdapter);
                            tvName.setText(cardData.getUserName() + "");
                            tvContent.setText("打卡内容：" + cardData.getContent());
                            ImageLoader.getInstance().loadImage(ivSpeakIcon, cardData.getUserImage());
                            sceneAdapter.setTopic(cardData.getQuestions().getGambitType().getName());
                            sceneAdapter.setContent(cardData.getQuestions().getGambitCard());
                            sceneAdapter.setTitle(cardData.getQuestions().getTheme());
                            List<ScenePracticeListData.DataBean.Type1Bean> list = new ArrayList<>();
                            if(cardData.getQuestions().getExperienceFrameMaps().getType3()!= null && cardData.getQuestions().getExperienceFrameMaps().getType3().size()>0) {
                                ScenePracticeListData.DataBean.Type1Bean type1Bean = new ScenePracticeListData.DataBean.Type1Bean();
                                type1Bean.setName(cardData.getQuestions().getExperienceFrameMaps().getType3().get(0).getName()+"");
                                type1Bean.setGambitTypeId(cardData.getQuestions().getExperienceFrameMaps().getType3().get(0).getGambitTypeId());
                                type1Bean.setExperienceFrameRecording(cardData.getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording());

                                list.addAll(cardData.getQuestions().getExperienceFrameMaps().getType1());
                                list.add(type1Bean);
                            }
                            if (sceneAdapter != null) {
                                ScenePracticeListData listData = new ScenePracticeListData();
                                listData.setData(cardData.getQuestions().getExperienceFrameMaps());
                                sceneAdapter.setListData(listData);
                                // A single empty placeholder item gives the list exactly one row
                                // to bind.
                                AudioListPublicData.DataBean.FrameRecordingsBean bean = new AudioListPublicData.DataBean.FrameRecordingsBean();
                                List<AudioListPublicData.DataBean.FrameRecordingsBean> beans = new ArrayList<>();
                                beans.add(bean);
                                sceneAdapter.replaceData(beans);
                                mHandler.sendEmptyMessage(1450);
                            }
                            break;
                        case 5:
                            // Reading-aloud check-ins list the original sentences; the user icon
                            // is passed so each row can show it.
                            recyclerView.setAdapter(genDuAdapter);
                            tvName.setText(cardData.getUserName() + "");
                            tvContent.setText("打卡内容：" + cardData.getContent());
                            ImageLoader.getInstance().loadImage(ivSpeakIcon, cardData.getUserImage());
                            genDuAdapter.setUserIconUrl(cardData.getUserImage());
                            genDuAdapter.replaceData(cardData.getQuestions().getOriginalList());
                            mHandler.sendEmptyMessage(1450);
                            break;
                    }

                }

                break;
            case 2:
                // 日签
                tvTitle.setText(cardData.getTitle());
                // Daily and achievement cards use the locally stored user icon and nickname from
                // Constants.User, not the response.
                ImageLoader.getInstance().loadImage(ivCardIcon, Constants.User.icon);
                tvUsername.setText(Constants.User.nickName + "    正在参加");
                // The date is the device's current time, formatted with literal characters between
                // the year, month and day fields.
                DateFormat dateFormat = new SimpleDateFormat("yyyy年 MM月 dd日");
                Date date = new Date(System.currentTimeMillis());
                tvDayDate.setText(dateFormat.format(date));
                // Rendering waits for the background to load: the render message is posted only
                // inside onResourceReady, 100 ms later. If the load never succeeds, no bitmap is
                // produced and save does nothing.
                Glide.with(getContext()).load(cardData.getImageUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivCardBg.setImageDrawable(resource);// day bg
                        mHandler.sendEmptyMessageDelayed(1451, 100);
                    }
                });
                break;
            case 3:
                // 邀请卡片
                ImageLoader.getInstance().loadImage(ivInviteIcon, Constants.User.icon);
                // The invite card fills its text and posts a render only when a clock object is
                // present; the inviter icon loads regardless.
                if (cardData.getClock() != null) {
                    Log.i(TAG, "onSuccess: " + cardData.getQrCodeUrl());
                    ImageLoader.getInstance().loadImage(ivIcon, cardData.getClock().getImage());
                    tvInviteName.setText(Constants.User.nickName + "      邀您一起屠鸭");
                    tvInviteContent.setText(cardData.getClock().getContent());
                    tvDay.setText("DAY" + cardData.getClock().getHmDay());
                    // The image from getQrCodeUrl is set into ivCardBg, and only then is message
                    // 1452 posted to render the invite layout.
                    Glide.with(getContext()).load(cardData.getQrCodeUrl()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivCardBg.setImageDrawable(resource);
                            mHandler.sendEmptyMessageDelayed(1452, 100);
                        }
                    });
                }
                break;
            case 4:
                // 成就榜单（英雄榜）
                ImageLoader.getInstance().loadImage(ivCardIcon, Constants.User.icon);
                tvLearnDay.setText(cardData.getUserCount() + "");
                tvUsername.setText(Constants.User.nickName);
                tvTitle.setText(cardData.getTitle());
                // With a target, the four scores are joined by single spaces in the order
                // speaking, writing, hearing, reading; for example 6.5, 7, 7.5 and 8 give "6.5 7
                // 7.5 8". Without one, only the no-score label is shown.
                if (cardData.getTarget() != null) {
                    tvScore.setText(cardData.getTarget().getSpeaking() + " " + cardData.getTarget().getWriting() + " " + cardData.getTarget().getHearing() + " " + cardData.getTarget().getReading());
                    tvSchool.setText(cardData.getTarget().getTarget());
                    tvNoScore.setVisibility(View.GONE);
                    tvScore.setVisibility(View.VISIBLE);
                    tvSchool.setVisibility(View.VISIBLE);
                    tvSchoolCl.setVisibility(View.VISIBLE);
                    tvScoreCl.setVisibility(View.VISIBLE);
                } else {
                    tvNoScore.setVisibility(View.VISIBLE);
                    tvScore.setVisibility(View.GONE);
                    tvSchool.setVisibility(View.GONE);
                    tvSchoolCl.setVisibility(View.GONE);
                    tvScoreCl.setVisibility(View.GONE);
                }
                // The day counter here comes from the top-level payload, while the invite card
                // reads it from the clock object.
                tvHmDay.setText("DAY  " + cardData.getHmDay());
                tvPerson.setText(cardData.getParticipant() + "人屠鸭战团我是默默备考的一员");
                // As with the daily card, message 1453 is posted only after the background
                // drawable arrives.
                Glide.with(getContext()).load(cardData.getBackground()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivCardBg.setImageDrawable(resource);
                        mHandler.sendEmptyMessageDelayed(1453, 100);
                    }
                });
                break;
            case 5:
                // 阅读
                if (cardData.getClock() != null) {
                    tvDays.setText("坚持打卡：" + cardData.getUserClockCount() + "天");
                    tvName.setText(cardData.getUserName() + "");
                    tvContent.setText("打卡内容：" + cardData.getTitle());
                    tvReadContent.setText(cardData.getContent());
                    // Reading reuses the speaking render code 1450 because both bind
                    // layoutCardSpeak, but here the message is posted with a 100 ms delay.
                    mHandler.sendEmptyMessageDelayed(1450, 100);
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each code renders exactly one layout at the size fixed in initView. The new bitmap
        // replaces cardBitmap, and the preview is updated only when ivCard is bound.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1450:
                // 口语、阅读打卡
                cardBitmap = ScreenUtils.layoutAndCreateBitmap(layoutCardSpeak, bitmapWidth, bitmapHeight);
                if (ivCard != null)
                    ivCard.setImageBitmap(cardBitmap);
                break;
            case 1451:
                // 日签打卡
                cardBitmap = ScreenUtils.layoutAndCreateBitmap(layoutCardDay, bitmapWidth, bitmapHeight);
                if (ivCard != null)
                    ivCard.setImageBitmap(cardBitmap);
                break;
            case 1452:
                // 邀请打卡
                cardBitmap = ScreenUtils.layoutAndCreateBitmap(layoutCardInvite, bitmapWidth, bitmapHeight);
                if (ivCard != null)
                    ivCard.setImageBitmap(cardBitmap);
                break;
            case 1453:
                // 成就显示
                cardBitmap = ScreenUtils.layoutAndCreateBitmap(layoutCardAch, bitmapWidth, bitmapHeight);
                if (ivCard != null)
                    ivCard.setImageBitmap(cardBitmap);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears this fragment's reference to the card bitmap once the fragment is destroyed.
        if (null != cardBitmap && !cardBitmap.isRecycled()) {
            cardBitmap = null;
        }
    }
}
