/*
 * Renders a section's transcript rows in a RecyclerView and drives a highlight, a font-size
 * switch, a translation toggle and an elapsed-time counter from one fragment handler. Arguments
 * from newInstance are read in initViews, which builds the row list, starts the per-second timer
 * and picks the adapter mode. Later work arrives as handler messages: font-size codes, an index
 * select, timer ticks and playback progress in milliseconds. The progress handler and row clicks
 * share currentPosition and the rows' selectOne flags. Only the previous and new rows are redrawn.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.client.ytkorean.library_base.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the transcript of one section as a list of sentences. When type is 1, the highlighted
 * sentence follows playback progress, and sentence start times are sent to
 * SectionActivity.handler.
 */
public class OriginalFragement extends BaseFragment implements ItemClickListener {

    @BindView(R.id.original_title)
    TextView originalTitle;
    @BindView(R.id.original_fanyi)
    TextView originalFanyi;
    @BindView(R.id.original_rv)
    RecyclerView originalRv;
    @BindView(R.id.section_redo)
    TextView sectionRedo;
    @BindView(R.id.section_add)
    TextView sectionAdd;
    @BindView(R.id.section_reduce)
    TextView sectionReduce;
    @BindView(R.id.section_time)
    TextView sectionTime;
    @BindView(R.id.section_time_iv)
    ImageView sectionTimeIv;
    /**
     * Created in initViews and fed article's row list. Every highlight change is pushed to it with
     * notifyItemChanged on the affected index.
     */
    private OriginalListAdapter adapter;

    /**
     * Holds the row list the adapter shows. Highlight state lives in each row's selectOne flag, so
     * this list and the adapter must stay the same list object.
     */
    private ArtcleData article;
    /**
     * Current font size. Only 14, 15 and 17 are used. The add and reduce buttons step between
     * these, and the scroll listener reapplies whichever one is set.
     */
    private int textSizeLevel = 15;
    /**
     * Stays -1 until initViews reads the "type" argument. Only 1 enables highlighting, the
     * start-time messages and click-to-seek.
     */
    private int type = -1;//1:自动滚动
    //是否翻译显示
    private boolean isShowFanyi = false;
    private String tag = OriginalFragement.class.getSimpleName();

    /**
     * Read only in the progress handler's empty-list branch. It is incremented there so that the
     * reset in that branch runs once.
     */
    private int currentIndex = 0;

    /**
     * Index of the highlighted row, or -1 when none is highlighted. A row is cleared only when a
     * different index takes over.
     */
    private int currentPosition = -1;

    /**
     * Seconds counted by the timer message. It starts at 0 when the fragment is created, not when
     * playback starts.
     */
    private int currentTime = 0;

    //判断是否是没有数据
    // 0,表示有数据
    // 1表示无数据
    private int isNoData = 0;

    /**
     * Keys written here must match those read back in initViews. The question data must be
     * Serializable to go into the Bundle.
     */
    public static OriginalFragement newInstance(int type, SectionQuestionData data, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("jsonString", data);
        bundle.putString("title", title);
        OriginalFragement fragement = new OriginalFragement();
        fragement.setArguments(bundle);
        return fragement;
    }

    // Handler 消息处理
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Messages are matched by literal code. The font-size sends in onViewClicked and the timer
        // self-post reuse the same constants, so a code must change in both places.
        switch (msg.what) {
            // The three font-size codes resize rows already on screen and then record the level.
            // Rows bound later pick up the size from the scroll listener.
            case 187181632:
                setTextSizeRecursively(originalRv, 14);
                textSizeLevel = 14;
                break;
            case 187181633:
                setTextSizeRecursively(originalRv, 15);
                textSizeLevel = 15;
                break;
            case 187181634:
                setTextSizeRecursively(originalRv, 17);
                textSizeLevel = 17;
                break;
            // arg1 carries a row index. It is not range-checked, so the sender must pass a valid
            // position in article's list.
            case 151059:
                int msgIndex = msg.arg1;
                if (type == 1) {
                    article.getOriginalList().get(msgIndex).setSelectOne(true);
                    adapter.notifyItemChanged(msgIndex);
                    // Clear the old row only when it differs from the new one. Otherwise the row
                    // just selected would be cleared again when the same index repeats.
                    if (currentPosition != -1) {
                        if (currentPosition != msgIndex) {
                            article.getOriginalList().get(currentPosition).setSelectOne(false);
                            adapter.notifyItemChanged(currentPosition);
                        }
                    }
                    currentPosition = msgIndex;
                    SectionActivity activity = (SectionActivity) getActivity();
                    if (activity != null) {
                        if (activity.handler != null) {
                            // Sends the row's raw start string as obj with code 1002. For the
                            // inserted expression row, or any row without a start, that string may
                            // be empty or null.
                            Message message = Message.obtain(activity.handler, 1002, article.getOriginalList().get(msgIndex).getTimeBeg());
                            message.sendToTarget();

                        }
                    }
                }

                break;
            // Counts one second per message and posts the next tick itself. When unbind sets
            // sectionTime to null, the chain stops because nothing is reposted.
            case 187171709:
                currentTime++;
                if (sectionTime != null) {
                    sectionTime.setText(TimeUtil.getFormatHMS(currentTime));
                    handler.sendEmptyMessageDelayed(187171709, 1000);
                }
                break;
            // obj is the playback position in milliseconds. Integer division drops the fraction,
            // so 65300 becomes 65 seconds.
            case 1650:
                if (type == 1) {
                    Integer pro = (Integer) msg.obj;
                    //秒
                    int timeSeconds = pro / 1000;
                    // Times are parsed as minutes, seconds and milliseconds. Only
                    // minutes*60+seconds is used, so "01:02.500" gives 62.
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
                    if (article.getOriginalList().size() > 0) {
                        try {
                            // Every row is scanned on each tick. A row whose window holds the
                            // current second takes the highlight, and a later matching row in the
                            // same scan replaces an earlier one.
                            for (int i = 0; i < article.getOriginalList().size(); i++) {
                                int timeStart;

                                // A missing start falls back to the previous row's end. Row 0
                                // without a start (the expression row) is skipped; a missing
                                // fallback stops the scan, and no later row can be highlighted on
                                // this tick.
                                if (article.getOriginalList().get(i).getTimeBeg() == null || TextUtils.isEmpty(article.getOriginalList().get(i).getTimeBeg())) {
                                    if (i == 0) {
                                        continue;
                                    } else if (article.getOriginalList().get(i - 1).getTimeEnd() == null || TextUtils.isEmpty(article.getOriginalList().get(i - 1).getTimeEnd())) {
                                        break;
                                    } else {
                                        Date dateStart = sdf.parse(article.getOriginalList().get(i - 1).getTimeEnd());
                                        timeStart = dateStart.getMinutes() * 60 + dateStart.getSeconds();
                                    }
                                } else {
                                    Date dateStart = sdf.parse(article.getOriginalList().get(i).getTimeBeg());
                                    timeStart = dateStart.getMinutes() * 60 + dateStart.getSeconds();
                                }
                                //结束时间
                                int timeEnd;
                                // For the last row, or when the next row also lacks a start, the
                                // end falls back to 20*60 = 1200 seconds. That row then stays
                                // eligible up to 20 minutes.
                                if (article.getOriginalList().get(i).getTimeEnd() == null || TextUtils.isEmpty(article.getOriginalList().get(i).getTimeEnd())) {
                                    //和下一个时间比较，下一个的开始时间就是它的结束时间
                                    if (i == article.getOriginalList().size() - 1) {
                                        timeEnd = 20 * 60;
                                    } else {
                                        if (article.getOriginalList().get(i + 1).getTimeBeg() == null || TextUtils.isEmpty(article.getOriginalList().get(i + 1).getTimeBeg())) {
                                            timeEnd = 20 * 60;
                                        } else {
                                            Date dateEnd = sdf.parse(article.getOriginalList().get(i + 1).getTimeBeg());
                                            timeEnd = dateEnd.getMinutes() * 60 + dateEnd.getSeconds();
                                        }
                                    }
                                } else {
                                    Date dateEnd = sdf.parse(article.getOriginalList().get(i).getTimeEnd());
                                    timeEnd = dateEnd.getMinutes() * 60 + dateEnd.getSeconds();
                                }


                                // The lower bound is exclusive. With start 62 and end 68, the
                                // window covers seconds 63 through 68, so 65 selects the row and
                                // 62 does not. The currentPosition check avoids redrawing a row
                                // that is already highlighted.
                                if (timeSeconds > timeStart && timeSeconds <= timeEnd && currentPosition != i) {
                                    article.getOriginalList().get(i).setSelectOne(true);
                                    adapter.notifyItemChanged(i);
                                    // Auto-scroll happens only when moving to the row right after
                                    // the current one. A jump such as a seek changes the highlight
                                    // without scrolling.
                                    if (currentPosition + 1 == i) {
                                        if (originalRv != null) {
                                            originalRv.smoothScrollToPosition(i);
                                        }
                                    }
                                    //重置上一个
                                    if (currentPosition != -1) {
                                        if (currentPosition != i) {
                                            article.getOriginalList().get(currentPosition).setSelectOne(false);
                                            adapter.notifyItemChanged(currentPosition);
                                        }
                                    }
                                    currentPosition = i;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        //重置选中状态
                        if (currentIndex == article.getOriginalList().size()) {
                            // Reached only when the list is empty. It uses currentPosition as an
                            // index, so it depends on a row having been selected earlier.
                            article.getOriginalList().get(currentPosition).setSelectOne(false);
                            adapter.notifyItemChanged(currentPosition);
                            currentPosition = -1;
                            currentIndex++;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initViews(View rootView) {

        // Starts the elapsed-time chain immediately. Each later tick reposts itself one second
        // apart.
        handler.sendEmptyMessage(187171709);

        // Read before the adapter and rows are set up. The handlers only check it when messages
        // arrive.
        type = getArguments().getInt("type");

        originalRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OriginalListAdapter(this, this);
        // A title containing "C10010" gets a fixed heading, a hidden translation toggle and
        // adapter mode 0. Any other title is shown as given, with mode 1.
        if (getArguments().getString("title").indexOf("C10010") != -1) {
            originalTitle.setText("真经练习");
            originalFanyi.setVisibility(View.GONE);
            adapter.setMode(0);
        } else {
            originalTitle.setText(getArguments().getString("title"));
            adapter.setMode(1);
        }
        originalRv.setAdapter(adapter);

        // getData() may be null. Both branches below guard it before reading the list.
        SectionQuestionData jsonData = ((SectionQuestionData) getArguments().getSerializable("jsonString"));
        article = new ArtcleData();
        //是否有原文列表
        if (jsonData.getData() == null || jsonData.getData().getOriginalList() == null || jsonData.getData().getOriginalList().size() <= 0) {
            // With no transcript rows, the whole article text becomes one row with an empty
            // translation. isNoData = 1 then makes the translation button do nothing.
            isNoData = 1;
            List<ArtcleData.OriginalListBean> originalListBeanArrayList = new ArrayList<>();
            ArtcleData.OriginalListBean originalListBean = new ArtcleData.OriginalListBean(jsonData.getData() == null ? "" : jsonData.getData().getArticle(), "");
            //这里只是用于显示，无需翻译
            originalListBeanArrayList.add(originalListBean);
            article.setOriginalList(originalListBeanArrayList);
            originalFanyi.setTextColor(Color.parseColor("#b3b3b3"));
            originalFanyi.setBackgroundColor(Color.parseColor("#ffffff"));
            adapter.update(article.getOriginalList());
        } else {
            isNoData = 0;
            if (!TextUtils.isEmpty(jsonData.getData().getOriginalExpression())) {
                // The expression row is inserted at index 0 of the list taken from the arguments.
                // All transcript rows shift by one, and row 0 has no times, which the progress
                // scan skips.
                ArtcleData.OriginalListBean originalExpression = new ArtcleData.OriginalListBean(jsonData.getData().getOriginalExpression(), "");
                jsonData.getData().getOriginalList().add(0,originalExpression);
            }
            article.setOriginalList(jsonData.getData().getOriginalList());
            originalFanyi.setTextColor(Color.parseColor("#3377ff"));
            adapter.update(article.getOriginalList());
        }


        // Needed because RecyclerView binds newly visible rows at the layout's size. Reapplying on
        // every scroll event keeps all rows at the chosen level.
        originalRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 新出现的条目也套用当前字号
                if (textSizeLevel == 14) {
                    setTextSizeRecursively(originalRv, 14);
                } else if (textSizeLevel == 15) {
                    setTextSizeRecursively(originalRv, 15);
                } else if (textSizeLevel == 17) {
                    setTextSizeRecursively(originalRv, 17);
                }
            }
        });


    }

    @Override
    public void loadData() {

    }

    /**
     * The same handler serves five views, dispatched by id.
     */
    @OnClick({R.id.original_fanyi, R.id.section_add, R.id.section_reduce, R.id.section_time, R.id.section_time_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.original_fanyi:
                //没有数据无翻译功能
                if (isNoData == 1) break;
                // isShowFanyi mirrors the adapter's translation flag. The button background is the
                // only visual cue of the current state.
                if (isShowFanyi) {
                    adapter.setShowTranslation(false);
                    isShowFanyi = false;
                    originalFanyi.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    originalFanyi.setBackgroundResource(R.drawable.section_answer);
                    adapter.setShowTranslation(true);
                    isShowFanyi = true;
                }

                break;
            case R.id.section_add:
                // The size does not change here. Sending the message lets onHandleMessage resize
                // the rows and update textSizeLevel in one place. Going up, 14 moves to 15 and 15
                // moves to 17.
                switch (textSizeLevel) {
                    case 14:
                        //通过发送消息
                        handler.sendEmptyMessage(187181633);
                        break;
                    case 15:
                        handler.sendEmptyMessage(187181634);
                        break;
                    case 17:
                        showToast( "已经是最大了");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.section_reduce:
                // Going down, 17 moves to 15 and 15 moves to 14. A level outside these three
                // values is ignored by both buttons.
                switch (textSizeLevel) {
                    case 14:
                        showToast( "已经是最小了");
                        break;
                    case 15:
                        handler.sendEmptyMessage(187181632);
                        break;
                    case 17:
                        handler.sendEmptyMessage(187181633);
                        break;
                    default:
                        break;
                }
                break;
            // Tapping the counter swaps it for the icon, and tapping the icon swaps back. The
            // timer keeps counting while hidden.
            case R.id.section_time:
                sectionTime.setVisibility(View.GONE);
                sectionTimeIv.setVisibility(View.VISIBLE);
                break;
            case R.id.section_time_iv:
                sectionTime.setVisibility(View.VISIBLE);
                sectionTimeIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Walks the view tree depth-first and resizes every TextView. setTextSize(float) interprets
     * the value in sp. Containers are recursed into, and other views are left unchanged.
     */
    public void setTextSizeRecursively(ViewGroup viewGroup, int px) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);

            // EditText is a TextView subclass, so the second test adds nothing. A TextView that is
            // also a ViewGroup is resized and not recursed into.
            if (childView instanceof TextView || childView instanceof EditText) {
                ((TextView) childView).setTextSize(px);
            } else if (childView instanceof ViewGroup) {
                setTextSizeRecursively((ViewGroup) childView, px);
            }
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Uses the same select-and-clear steps as the index message, so a click and a message leave
     * identical highlight state. Clicks are ignored unless type is 1.
     */
    @Override
    public void onItemClick(View rootView, int position) {
        // 点击后让播放跳到该句的开始时间

        if (type == 1) {
            article.getOriginalList().get(position).setSelectOne(true);
            adapter.notifyItemChanged(position);
            if (currentPosition != -1) {
                if (currentPosition != position) {
                    article.getOriginalList().get(currentPosition).setSelectOne(false);
                    adapter.notifyItemChanged(currentPosition);
                }
            }
            currentPosition = position;

            SectionActivity activity = (SectionActivity) getActivity();
            // The start time is sent only while the activity and its handler exist. The
            // highlight change above happens either way.
            if (activity != null && activity.handler != null) {
                Message message = Message.obtain(activity.handler, 1002, article.getOriginalList().get(position).getTimeBeg());
                message.sendToTarget();
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.original_fragment;
    }
}
