/*
 * Runs one timed practice set as a swipeable pager of question pages: it fetches a question list
 * over HTTP, builds one page fragment per item from the item's type string, and counts elapsed
 * time with a handler message that reposts itself each second. On the resume path (type extra
 * equal to CLOCK_CONTINUE) it first reads the single saved progress row from the local database to
 * get a start position and an elapsed time. It writes that row again when the user presses back or
 * the left icon. Each page change stops the outgoing page's audio and pending messages, starts the
 * incoming page, and updates the progress bar and the type label. Other numbered handler messages
 * move between pages, apply a one-time restore jump, or open the finish screen.
 */
package com.torbebex.client.ui.activity.clock;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.torbebex.client.R;
import com.torbebex.client.database.DaoUtil;
import com.torbebex.client.entity.clock.ClockCompleteData;
import com.torbebex.client.entity.clock.ClockQuestListData;
import com.torbebex.client.entity.clock.ClockSavaData;
import com.torbebex.client.entity.clock.ClockSavaDataDao;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.hearing.clockfragment.FIBFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.HCSFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.HIWFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.MCMFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.MCSFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.SMWFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.SSTFragment;
import com.torbebex.client.ui.activity.hearing.clockfragment.WFDFragment;
import com.torbebex.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.activity.oral.clockfragment.ASQFragment;
import com.torbebex.client.ui.activity.oral.clockfragment.DIFragment;
import com.torbebex.client.ui.activity.oral.clockfragment.RAFragment;
import com.torbebex.client.ui.activity.oral.clockfragment.RLFragment;
import com.torbebex.client.ui.activity.oral.clockfragment.RSFragment;
import com.torbebex.client.ui.activity.read.clockfragment.CMAFragment;
import com.torbebex.client.ui.activity.read.clockfragment.CSAFragment;
import com.torbebex.client.ui.activity.read.clockfragment.RFIBFragment;
import com.torbebex.client.ui.activity.read.clockfragment.ROPFragment;
import com.torbebex.client.ui.activity.read.clockfragment.RWFIBFragment;
import com.torbebex.client.ui.activity.written.clockfragment.SWTFragment;
import com.torbebex.client.ui.activity.written.clockfragment.WEFragment;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.torbebex.client.ui.base.BaseAudioFragment;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends the audio base activity and uses its inherited handler, requestTag, openActivity and
 * showToast; all page state lives in the fields declared further down.
 */
public class ClockQuestionActivity extends BaseAudioActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    /**
     * Custom pager with a setPagingEnabled switch, which is turned on once the pages are built and
     * again by message 236.
     */
    @BindView(R.id.clock_quets_vp)
    CustomViewPager clockQuetsVp;
    /**
     * Progress bar whose max is the question count and whose progress is the 1-based index of the
     * visible page, so index 0 of 20 questions shows 1 of 20.
     */
    @BindView(R.id.clock_seekbar)
    SeekBar clockSeekbar;

    /**
     * Exam id read from the launch extras and sent as the exam query parameter on whichever
     * question request is made.
     */
    public int exam;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockquestion;
    }

    /**
     * Reads the launch extras, then shows the loading dialog, requests the questions and starts
     * the timer. loadQuestions must run before startTimer: on the resume path it sets elapsedTime
     * synchronously from the saved row before the network call, so the first timer display shows
     * the restored time rather than zero.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // The intent must carry extras because getExtras() is used directly; a missing exam or
        // type key reads as 0, and a type of 0 takes the fresh path.
        exam = getIntent().getExtras().getInt("exam");
        clockType = getIntent().getExtras().getInt("type");
        // The dialog is dismissed either in onQuestionsLoaded after a successful response or in
        // the request's error callback.
        loadingDialog.show();
        loadQuestions();
        startTimer();

    }
    /**
     * Created in initData; both the success path and the error path of the question request
     * dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Launch mode taken from the type extra. The value CLOCK_CONTINUE selects the resume path with
     * saved progress; any other value loads a fresh set from the clock questions endpoint.
     */
    public int clockType;
    /**
     * Assigned only in loadQuestions on the resume path. Every use in this class sits behind a
     * clockType == CLOCK_CONTINUE check, so on a fresh set it stays null and is never touched.
     */
    private ClockSavaDataDao clockSavaDataDao;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches the numeric message codes posted to the inherited handler; codes not listed here
     * are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Timer tick: adds one second, redraws the title and posts itself again a second
            // later, so ticks continue until onDestroy removes code 100. Example: elapsedTime
            // 59000 becomes 60000 and the title shows 01:00.
            case 100:
                elapsedTime = elapsedTime + 1000;
                tvTitle.setText(formatTime(elapsedTime));
                handler.sendEmptyMessageDelayed(100, 1000);
                break;
            // Advances one page from the pager's current item.
            case 233:
                int currentItem2 = clockQuetsVp.getCurrentItem();
                clockQuetsVp.setCurrentItem(currentItem2+1);
                break;
            // Moves to the page before the one passed in arg1, so arg1 = 3 shows index 2. The
            // starting position comes from the message, not from the pager.
            case 234:
                int currentItem1 = msg.arg1;
                clockQuetsVp.setCurrentItem(currentItem1-1);
                break;
            // Accepted with no action.
            case 235:
                break;
            // Re-enables swiping on the custom pager.
            case 236:
                clockQuetsVp.setPagingEnabled(true);
                break;
            // Completion: msg.obj carries the completion response text. Saved progress is cleared
            // first so no saved row remains for a later resume. The response is then parsed and,
            // when its code field is non-zero, the day and total counts are copied into the static
            // fields on HttpUrl.
            case 811:
                ClockSavaDataDao daoSavaDataSessionDao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
                // deleteAll runs only when at least one saved row exists.
                if (daoSavaDataSessionDao.loadAll()!=null&&daoSavaDataSessionDao.loadAll().size()>0) {
                    daoSavaDataSessionDao.deleteAll();
                }
                // msg.obj must hold the response JSON text; its toString() is used both for
                // parsing here and for the bundle below.
                ClockCompleteData clockCompleteData = GsonUtil.fromJson(msg.obj.toString(), ClockCompleteData.class);
                if (clockCompleteData.getCode()!=0) {
                    HttpUrl.clockDays = clockCompleteData.getData().getClockDays();
                    HttpUrl.clockTotal = clockCompleteData.getData().getClockTotal();
                }
                // The finish screen receives the raw response text under the key data, with
                // isclock set to false.
                Bundle bundle = new Bundle();
                bundle.putString("data",msg.obj.toString());
                bundle.putBoolean("isclock",false);
                Map<String, String> map = new HashMap<>();
                // The analytics event records the index of the page the user was on when the set
                // finished.
                map.put("pager",clockQuetsVp.getCurrentItem()+"");
                MobclickAgent.onEvent(ClockQuestionActivity.this, "pte_clock_finish",map);
                openActivity(ClockFinishActivity.class,bundle);
                break;
            // Restore jump for the resume path: moves the pager to savedPosition at most once,
            // guarded by restoreCount, and only while a saved row still exists. A second 812
            // message does nothing because restoreCount is then 1.
            case REVICE_CLOCKRSTORE:
                if (clockType ==CLOCK_CONTINUE) {
                    // The saved row is checked again because message 811 clears the same table, so
                    // after completion the jump is skipped.
                    if (clockSavaDataDao.loadAll()!=null&&clockSavaDataDao.loadAll().size()>0&&restoreCount==0){
                        clockQuetsVp.setCurrentItem(savedPosition);
                        restoreCount ++;
                    }
                }
                break;
            // Steps back one page from the pager's current item; at index 0 this requests -1,
            // which ViewPager clamps to 0.
            case GETETQUEST:
                int currentItem = clockQuetsVp.getCurrentItem();
                clockQuetsVp.setCurrentItem(currentItem-1);
                break;
        }
    }

    /**
     * Formats a millisecond count as mm:ss, or as hh:mm:ss once it reaches an hour; hours do not
     * wrap. Example: 3725000 ms gives 3725 s, so sec 5, min 62 % 60 = 2, hour 1, and the result is
     * 01:02:05. 65000 ms gives 01:05. The integer division drops partial seconds.
     */
    public String formatTime(long time) {
        // 将毫秒时间转换为秒，并计算分钟和小时
        long seconds = time / 1000;
        int sec = (int) (seconds % 60);
        int min = (int) (seconds / 60 % 60);
        int hour = (int) (seconds / 3600);

        // 格式化为字符串
        if (hour == 0) {
            return String.format("%02d:%02d", min, sec);
        } else {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }
    }
    /**
     * Page index read from the saved row on the resume path; it stays 0 for a fresh set. It serves
     * as the initial currentPage, the page prepared after building, and the target of the one-time
     * restore jump.
     */
    private int savedPosition ;
    /**
     * Counts restore jumps done by message 812, so the jump happens only once.
     */
    private int restoreCount = 0;
    /**
     * Turns the question list into one fragment per item, in list order, then wires the pager, its
     * page-change listener and the first page. Each fragment receives the item content, the total
     * count and its 1-based number. The boolean flag is true for index 0 and for the saved restore
     * position, false for every other page. An item whose type matches no case adds no fragment.
     * The listener indexes fragments and the question list by the same position, so the two lists
     * must line up. Does nothing when the list is null.
     */
    private void buildFragments(ClockQuestListData jsonObject) {
        if (jsonObject!=null) {
            // Total question count, passed to every fragment and used by the listener to detect
            // the last page at size - 1.
            int size = jsonObject.getDataList().size();
            int restorePosition = 0;
            // On the resume path, the first saved row's position marks which fragment also gets
            // the true flag. Otherwise restorePosition stays 0, so only the first fragment gets
            // it.
            if (clockType == CLOCK_CONTINUE&&clockSavaDataDao.loadAll().size()>0&&clockSavaDataDao.loadAll()!=null){
                restorePosition = clockSavaDataDao.loadAll().get(0).getPosition();
            }
            for (int i = 0; i < jsonObject.getDataList().size(); i++) {
                ClockQuestListData.DataBean dataBean = jsonObject.getDataList().get(i);
                String type = dataBean.getType();
                // The type string picks the fragment class. The same twenty strings are mapped
                // again in the page-change listener and in the first-page block, so a new type
                // must be added to all three switches.
                switch (type) {
                    case "repeatSentence":
                        // Example: with restorePosition 4, fragments 0 and 4 get true and all
                        // others get false.
                        if (i==0||i==restorePosition){
                            fragments.add(new RSFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new RSFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "describeImage":
                        if (i==0||i==restorePosition){
                            fragments.add(new DIFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new DIFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "retellLecture":
                        if (i==0||i==restorePosition){
                            fragments.add(new RLFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new RLFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "answerShortQuestion":
                        if (i==0||i==restorePosition){
                            fragments.add(new ASQFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new ASQFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "readAloud":
                        if (i==0||i==restorePosition){
                            fragments.add(new RAFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new RAFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "summarizeSpokenText":
                        if (i==0||i==restorePosition){
                            fragments.add(new SSTFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new SSTFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "highlightIncorrectWords":
                        if (i==0||i==restorePosition){
                            fragments.add(new HIWFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new HIWFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "writeFromDictation":
                        if (i==0||i==restorePosition){
                            fragments.add(new WFDFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new WFDFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "lFillInTheBlanks":
                        if (i==0||i==restorePosition){
                            fragments.add(new FIBFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new FIBFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "listeningMultipleChoose":
                        if (i==0||i==restorePosition){
                            fragments.add(new MCMFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new MCMFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "highlightCorrectSummary":
                        if (i==0||i==restorePosition){
                            fragments.add(new HCSFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new HCSFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "listeningSingleChose":
                        if (i==0||i==restorePosition){
                            fragments.add(new MCSFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new MCSFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "selectMissingWords":
                        if (i==0||i==restorePosition){
                            fragments.add(new SMWFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new SMWFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "rFillInTheBlanks":
                        if (i==0||i==restorePosition){
                            fragments.add(new RFIBFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new RFIBFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "rwFillInTheBlanks":
                        if (i==0||i==restorePosition){
                            fragments.add(new RWFIBFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new RWFIBFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "reOrderParagraphs":
                        if (i==0||i==restorePosition){
                            fragments.add(new ROPFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new ROPFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "readingSingleChose":
                        if (i==0||i==restorePosition){
                            fragments.add(new CSAFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new CSAFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "readingMultipleChose":
                        if (i==0||i==restorePosition){
                            fragments.add(new CMAFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new CMAFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "writeEssay":
                        if (i==0||i==restorePosition){
                            fragments.add(new WEFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new WEFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                    case "summarizeWrittenText":
                        if (i==0||i==restorePosition){
                            fragments.add(new SWTFragment(dataBean.getContent(),size,i+1,true));
                        }else {
                            fragments.add(new SWTFragment(dataBean.getContent(),size,i+1,false));
                        }
                        break;
                }
            }
            // The adapter is built over the fragments list in the order this loop filled it.
            clockQuetsVp.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(),fragments));
            // The offscreen limit equals the page count, so every page stays created. The listener
            // relies on this when it calls the handlers and players of pages that are not visible.
            clockQuetsVp.setOffscreenPageLimit(fragments.size());
            // Starts page tracking at savedPosition, so the first page change knows which page to
            // quiesce.
            currentPage = savedPosition;

            clockQuetsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (currentPage != position) {
                        // The audio check comes first, so a fragment that is both kinds only takes
                        // the audio branch.
                        if (fragments.get(currentPage) instanceof BaseAudioFragment) {
                            BaseAudioFragment fragment1 = (BaseAudioFragment) fragments.get(currentPage);
                            if (fragment1.playerManager.isPlaying()) {
                                fragment1.playerManager.stop();
                            }
                            // Removing these codes means work the outgoing page had queued on its
                            // handler is not dispatched while another page is shown.
                            fragment1.handler.removeMessages(AUDIOTHDIE);
                            fragment1.handler.removeMessages(PACTRICETIME);
                            fragment1.handler.removeMessages(12);
                        } else if(fragments.get(currentPage) instanceof BasePracticeFragment) {
                            ((BasePracticeFragment) fragments.get(currentPage)).handler.removeMessages(TIMTAG);
                        }
                        // currentPage changes only here and in buildFragments.
                        currentPage = position;
                    }
                    // Progress is 1-based: selecting index 0 shows 1.
                    clockSeekbar.setProgress(position+1);
                    // Reads the type from the question list at the same index as the fragment and
                    // maps it to a tag from 0 to 19. An unknown type leaves -1, and the second
                    // switch then does nothing.
                    String type = questionList.getDataList().get(position).getType();
                    int typeTag = -1;
                    switch (type) {
                        case "repeatSentence":
                            typeTag = 0;
                            break;
                        case "describeImage":
                            typeTag = 1;
                            break;
                        case "retellLecture":
                            typeTag = 2;
                            break;
                        case "answerShortQuestion":
                            typeTag = 3;
                            break;
                        case "readAloud":
                            typeTag = 4;
                            break;
                        case "summarizeSpokenText":
                            typeTag = 5;
                            break;
                        case "highlightIncorrectWords":
                            typeTag = 6;
                            break;
                        case "writeFromDictation":
                            typeTag = 7;
                            break;
                        case "lFillInTheBlanks":
                            typeTag = 8;
                            break;
                        case "listeningMultipleChoose":
                            typeTag = 9;
                            break;
                        case "highlightCorrectSummary":
                            typeTag = 10;
                            break;
                        case "listeningSingleChose":
                            typeTag = 11;
                            break;
                        case "selectMissingWords":
                            typeTag = 12;
                            break;
                        case "rFillInTheBlanks":
                            typeTag = 13;
                            break;
                        case "rwFillInTheBlanks":
                            typeTag = 14;
                            break;
                        case "reOrderParagraphs":
                            typeTag = 15;
                            break;
                        case "readingSingleChose":
                            typeTag = 16;
                            break;
                        case "readingMultipleChose":
                            typeTag = 17;
                            break;
                        case "writeEssay":
                            typeTag = 18;
                            break;
                        case "summarizeWrittenText":
                            typeTag = 19;
                            break;
                    }
                    // Each case sets the short label in the right-hand view, casts the page to its
                    // class and calls its start method. The cast holds because buildFragments
                    // created that class for the same type string at the same index.
                    switch (typeTag) {
                        case 0:
                            tvRight.setText("RS");
                            RSFragment rsFragment = (RSFragment) fragments.get(position);
                            rsFragment.initQuestion();
                            // Only on the last page (index size - 1) does message 321 go to that
                            // page's own handler; with 20 questions this fires at index 19.
                            if (position==size-1){
                                Message.obtain(rsFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 1:
                            tvRight.setText("DI");
                            DIFragment diFragment = (DIFragment) fragments.get(position);
                            diFragment.showCachedQuestion();
                            if (position==size-1){
                                Message.obtain(diFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 2:
                            tvRight.setText("RL");
                            RLFragment rlFragment = (RLFragment) fragments.get(position);
                            rlFragment.loadOnce();
                            if (position==size-1){
                                Message.obtain(rlFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 3:
                            tvRight.setText("ASQ");
                            ASQFragment asqFragment = (ASQFragment) fragments.get(position);
                            asqFragment.loadResult();
                            if (position==size-1){
                                Message.obtain(asqFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 4:
                            tvRight.setText("RA");
                            RAFragment raFragment = (RAFragment) fragments.get(position);
                            raFragment.restoreQuestion();
                            if (position==size-1){
                                Message.obtain(raFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 5:
                            tvRight.setText("SST");
                            SSTFragment sstFragment = (SSTFragment) fragments.get(position);
                            sstFragment.loadOnce();
                            if (position==size-1){
                                Message.obtain(sstFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 6:
                            tvRight.setText("HIW");
                            HIWFragment hiwFragment = (HIWFragment) fragments.get(position);
                            hiwFragment.startProblemOnce();
                            if (position==size-1){
                                Message.obtain(hiwFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 7:
                            tvRight.setText("WFD");
                            WFDFragment wfdFragment = (WFDFragment) fragments.get(position);
                            wfdFragment.loadOnce();
                            if (position==size-1){
                                Message.obtain(wfdFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 8:
                            tvRight.setText("FIB");
                            FIBFragment fibFragment = (FIBFragment) fragments.get(position);
                            fibFragment.initialize();
                            if (position==size-1){
                                Message.obtain(fibFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 9:
                            tvRight.setText("MCM");
                            MCMFragment mcmFragment = (MCMFragment) fragments.get(position);
                            mcmFragment.initialize();
                            if (position==size-1){
                                Message.obtain(mcmFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 10:
                            tvRight.setText("HCS");
                            HCSFragment hcsFragment = (HCSFragment) fragments.get(position);
                            hcsFragment.initializeOnce();
                            if (position==size-1){
                                Message.obtain(hcsFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 11:
                            tvRight.setText("MCS");
                            MCSFragment mcsFragment = (MCSFragment) fragments.get(position);
                            mcsFragment.loadFirstQuestion();
                            if (position==size-1){
                                Message.obtain(mcsFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 12:
                            tvRight.setText("SMW");
                            SMWFragment smwFragment = (SMWFragment) fragments.get(position);
                            smwFragment.initQuestion();
                            if (position==size-1){
                                Message.obtain(smwFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 13:
                            tvRight.setText("RFIB");
                            RFIBFragment rfibFragment = (RFIBFragment) fragments.get(position);
                            rfibFragment.onFirstVisible();
                            if (position==size-1){
                                Message.obtain(rfibFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 14:
                            tvRight.setText("RWFIB");
                            RWFIBFragment rwfibFragment = (RWFIBFragment) fragments.get(position);
                            rwfibFragment.startTimer();
                            if (position==size-1){
                                Message.obtain(rwfibFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 15:
                            tvRight.setText("ROP");
                            ROPFragment ropFragment = (ROPFragment) fragments.get(position);
                            ropFragment.onFirstVisible();
                            if (position==size-1){
                                Message.obtain(ropFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 16:
                            tvRight.setText("CSA");
                            CSAFragment csaFragment = (CSAFragment) fragments.get(position);
                            csaFragment.initOnce();
                            if (position==size-1){
                                Message.obtain(csaFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 17:
                            tvRight.setText("CMA");
                            CMAFragment cmaFragment = (CMAFragment) fragments.get(position);
                            cmaFragment.initOnce();
                            if (position==size-1){
                                Message.obtain(cmaFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 18:
                            tvRight.setText("WE");
                            WEFragment weFragment = (WEFragment) fragments.get(position);
                            weFragment.showQuestionOnce();
                            if (position==size-1){
                                Message.obtain(weFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                        case 19:
                            tvRight.setText("SWT");
                            SWTFragment swtFragment = (SWTFragment) fragments.get(position);
                            swtFragment.showQuestionOnce();
                            if (position==size-1){
                                Message.obtain(swtFragment.handler,STOPTIME).sendToTarget();
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Swiping is enabled once the adapter and the listener are in place.
            clockQuetsVp.setPagingEnabled(true);
            // Prepares the page at savedPosition, which is 0 for a fresh set, because the listener
            // was attached after setAdapter and has not handled this page. The page is labelled as
            // a selection would label it, and audio types with a non-null value start playback at
            // once.
            String type = questionList.getDataList().get(savedPosition).getType();
            int typeTag = -1;
            switch (type) {
                case "repeatSentence":
                    typeTag = 0;
                    break;
                case "describeImage":
                    typeTag = 1;
                    break;
                case "retellLecture":
                    typeTag = 2;
                    break;
                case "answerShortQuestion":
                    typeTag = 3;
                    break;
                case "readAloud":
                    typeTag = 4;
                    break;
                case "summarizeSpokenText":
                    typeTag = 5;
                    break;
                case "highlightIncorrectWords":
                    typeTag = 6;
                    break;
                case "writeFromDictation":
                    typeTag = 7;
                    break;
                case "lFillInTheBlanks":
                    typeTag = 8;
                    break;
                case "listeningMultipleChoose":
                    typeTag = 9;
                    break;
                case "highlightCorrectSummary":
                    typeTag = 10;
                    break;
                case "listeningSingleChose":
                    typeTag = 11;
                    break;
                case "selectMissingWords":
                    typeTag = 12;
                    break;
                case "rFillInTheBlanks":
                    typeTag = 13;
                    break;
                case "rwFillInTheBlanks":
                    typeTag = 14;
                    break;
                case "reOrderParagraphs":
                    typeTag = 15;
                    break;
                case "readingSingleChose":
                    typeTag = 16;
                    break;
                case "readingMultipleChose":
                    typeTag = 17;
                    break;
                case "writeEssay":
                    typeTag = 18;
                    break;
                case "summarizeWrittenText":
                    typeTag = 19;
                    break;
            }
            // Unlike the listener, this switch calls no start method on the page and sends no
            // message 321.
            switch (typeTag) {
                case 0:
                    tvRight.setText("RS");
                    RSFragment rsFragment = (RSFragment) fragments.get(savedPosition);
                    // RS, RL, SST, HIW, WFD, FIB, MCM, HCS, MCS and SMW play the value from
                    // getAudioUrl(), while ASQ plays the value from getAnswerId(). A null value
                    // skips playback.
                    if (rsFragment.getAudioUrl()!=null){
                        rsFragment.playerManager.play(rsFragment.getAudioUrl());
                    }
                    break;
                case 1:
                    // DI and RA only set the label here.
                    tvRight.setText("DI");

                    break;
                case 2:
                    tvRight.setText("RL");
                    RLFragment rlFragment = (RLFragment) fragments.get(savedPosition);
                    if (rlFragment.getAudioUrl()!=null){
                        rlFragment.playerManager.play(rlFragment.getAudioUrl());
                    }
                    break;
                case 3:
                    tvRight.setText("ASQ");
                    ASQFragment asqFragment = (ASQFragment) fragments.get(savedPosition);
                    if (asqFragment.getAnswerId()!=null){
                        asqFragment.playerManager.play(asqFragment.getAnswerId());
                    }
                    break;
                case 4:
                    tvRight.setText("RA");

                    break;
                case 5:
                    tvRight.setText("SST");
                    SSTFragment sstFragment = (SSTFragment) fragments.get(savedPosition);
                    if (sstFragment.getAudioUrl()!=null){
                        sstFragment.playerManager.play(sstFragment.getAudioUrl());
                    }
                    break;
                case 6:
                    tvRight.setText("HIW");
                    HIWFragment hiwFragment = (HIWFragment) fragments.get(savedPosition);
                    if (hiwFragment.getAudioUrl()!=null){
                        hiwFragment.playerManager.play(hiwFragment.getAudioUrl());
                    }
                    break;
                case 7:
                    tvRight.setText("WFD");
                    WFDFragment wfdFragment = (WFDFragment) fragments.get(savedPosition);
                    if (wfdFragment.getAudioUrl()!=null){
                        wfdFragment.playerManager.play(wfdFragment.getAudioUrl());
                    }
                    break;
                case 8:
                    tvRight.setText("FIB");
                    FIBFragment fibFragment = (FIBFragment) fragments.get(savedPosition);
                    if (fibFragment.getAudioUrl()!=null){
                        fibFragment.playerManager.play(fibFragment.getAudioUrl());
                    }
                    break;
                case 9:
                    tvRight.setText("MCM");
                    MCMFragment mcmFragment = (MCMFragment) fragments.get(savedPosition);
                    if (mcmFragment.getAudioUrl()!=null){
                        mcmFragment.playerManager.play(mcmFragment.getAudioUrl());
                    }
                    break;
                case 10:
                    tvRight.setText("HCS");
                    HCSFragment hcsFragment = (HCSFragment) fragments.get(savedPosition);
                    if (hcsFragment.getAudioUrl()!=null){
                        hcsFragment.playerManager.play(hcsFragment.getAudioUrl());
                    }
                    break;
                case 11:
                    tvRight.setText("MCS");
                    MCSFragment mcsFragment = (MCSFragment) fragments.get(savedPosition);
                    if (mcsFragment.getAudioUrl()!=null){
                        mcsFragment.playerManager.play(mcsFragment.getAudioUrl());
                    }
                    break;
                case 12:
                    tvRight.setText("SMW");
                    SMWFragment smwFragment = (SMWFragment) fragments.get(savedPosition);
                    if (smwFragment.getAudioUrl()!=null){
                        smwFragment.playerManager.play(smwFragment.getAudioUrl());
                    }
                    break;
                // The reading and writing types, tags 13 to 19, only set the label.
                case 13:
                    tvRight.setText("RFIB");
                    break;
                case 14:
                    tvRight.setText("RWFIB");
                    break;
                case 15:
                    tvRight.setText("ROP");
                    break;
                case 16:
                    tvRight.setText("CSA");
                    break;
                case 17:
                    tvRight.setText("CMA");
                    break;
                case 18:
                    tvRight.setText("WE");
                    break;
                case 19:
                    tvRight.setText("SWT");
                    break;
            }

        }
    }

    /**
     * One fragment per question, indexed like the question list's data list; cleared in onDestroy.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page last known as selected; the listener uses it to find the page to quiesce
     * before switching.
     */
    private int currentPage;
    /**
     * Value of the type extra that selects the resume path.
     */
    private static final int CLOCK_CONTINUE = 2;
    /**
     * Codes 11 and 13, together with 12 (TIMTAG), are removed from an outgoing page's handler when
     * the page changes.
     */
    private static final int AUDIOTHDIE = 11;
    /**
     * Sent to the last page's own handler when that page is selected.
     */
    private static final int STOPTIME = 321;
    private static final int PACTRICETIME = 13;
    /**
     * Handled by this activity as a step back of one page.
     */
    private static final int GETETQUEST = 322;
    /**
     * Handled by this activity as the one-time jump to savedPosition.
     */
    private static final int REVICE_CLOCKRSTORE = 812;
    private static final int TIMTAG = 12;
    /**
     * Milliseconds shown in the title. It starts at 0 or at the saved value, grows by 1000 per
     * tick, and is saved on exit from a resumed set.
     */
    public long elapsedTime = 0;
    /**
     * Last question list received; read by the listener, the first-page block and both save paths.
     */
    private ClockQuestListData questionList;
    private String logTag = ClockQuestionActivity.class.getSimpleName();
    /**
     * Chooses the endpoint by clockType and fetches the question list for the exam id. On the
     * resume path it first reads the saved row, taking position and elapsed time from it, before
     * the request starts. Both success callbacks store the list, build the pages, then set up the
     * progress bar and dismiss the dialog. On failure the dialog is dismissed, a network-error
     * toast appears, and no pages are built.
     */
    protected void loadQuestions() {
        if (clockType == CLOCK_CONTINUE) {
            clockSavaDataDao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
            if (clockSavaDataDao.loadAll()!=null) {
                if (clockSavaDataDao.loadAll().size()>0) {
                    // Only the first row is read; the save paths keep at most one row because they
                    // clear the table before inserting.
                    savedPosition = clockSavaDataDao.loadAll().get(0).getPosition();
                    elapsedTime = clockSavaDataDao.loadAll().get(0).getElapsedTime();
                }
            }
            // The resume path requests the custom questions endpoint.
            OkGo.<ClockQuestListData>get(HttpUrl.getCustomQuestionsUrl)
                    .tag(requestTag)
                    .params("exam", exam)
                    .execute(new NetCallback<ClockQuestListData>(this) {
                        @Override
                        protected void onCallResponse(ClockQuestListData clockQuestListData) {
                            // questionList must be set before buildFragments runs, because the
                            // listener and the first-page block read the field as well as the
                            // parameter.
                            questionList = clockQuestListData;
                            buildFragments(questionList);
                            // Runs after buildFragments, so the progress bar gets its max once the
                            // pages exist.
                            onQuestionsLoaded(questionList);
                        }

                        @Override
                        protected void onAfter() {

                        }

                        // Dismisses the dialog and shows a network-error toast; the pager stays
                        // empty.
                        @Override
                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                            loadingDialog.dismiss();
                            showToast("网络异常请稍后重试");
                        }
                    });
        }else {
            // The fresh path requests the clock questions endpoint with the same exam parameter.
            OkGo.<ClockQuestListData>get(HttpUrl.getClockQuestionsUrl)
                    .tag(requestTag)
                    .params("exam", exam)
                    .execute(new NetCallback<ClockQuestListData>(this) {
                        @Override
                        protected void onCallResponse(ClockQuestListData clockQuestListData) {
                            questionList = clockQuestListData;
                            buildFragments(questionList);
                            onQuestionsLoaded(questionList);
                        }

                        @Override
                        protected void onAfter() {

                        }

                        @Override
                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                            loadingDialog.dismiss();
                            showToast("网络异常请稍后重试");
                        }
                    });
        }
    }

    /**
     * Sets the progress bar max to the question count and the progress to 1. The dialog is
     * dismissed even when the list is null.
     */
    private void onQuestionsLoaded(ClockQuestListData questionList) {
        if (questionList!=null) {
            clockSeekbar.setMax(questionList.getDataList().size());
            clockSeekbar.setProgress(1);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Stops the self-reposting tick, before the base lets go of the handler. Without this the
        // handler keeps posting message 100 after the screen is gone.
        handler.removeMessages(100);
        super.onDestroy();
        // Drops the activity's references to the page fragments after the base teardown has
        // finished.
        fragments.clear();
    }

    /**
     * Shows the starting time, then posts code 100 at once, so the first tick adds a second right
     * away. With elapsedTime 0, the title shows 00:00 and then 00:01 without a full second
     * passing.
     */
    private void startTimer() {
        tvTitle.setText(formatTime(elapsedTime));
        Message.obtain(handler,100).sendToTarget();
    }




    /**
     * Left icon: on the resume path it saves progress and then shows a leave-or-continue dialog;
     * on a fresh set it only shows the dialog. Both paths log an analytics event with the current
     * page index.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        if (clockType == CLOCK_CONTINUE) {
            // Clearing before inserting keeps a single saved row, which loadQuestions and
            // buildFragments read as get(0).
            clockSavaDataDao.deleteAll();
            ClockSavaData clockSavaData = new ClockSavaData();
            String quest = GsonUtil.toJson(questionList);
            clockSavaData.setQuestions(quest);
            clockSavaData.setUserId(HttpUrl.userId);
            clockSavaData.setElapsedTime(elapsedTime);
            // Stores the visible page and the current elapsed time, so a resume restores this page
            // as savedPosition and the timer continues from here. The question list is saved as
            // JSON alongside them.
            clockSavaData.setPosition(clockQuetsVp.getCurrentItem());
            clockSavaDataDao.insertOrReplace(clockSavaData);
            ShowPopWinowUtil.showChooseDialog(this, "坚持完成每日打卡一定会有收获的！", "暂时离开", "继续打卡");
        }else {
            ShowPopWinowUtil.showChooseDialog(this, "请征服这套精选套题证明自己吧！", "暂时离开", "继续练习");
        }
        Map<String, String> map = new HashMap<>();
        map.put("pager",clockQuetsVp.getCurrentItem()+"");
        MobclickAgent.onEvent(ClockQuestionActivity.this, "pte_clock_num",map);
    }

    /**
     * Intercepts the first press of the back key: on ACTION_DOWN with repeat count 0, it runs the
     * same save, dialog and analytics steps as the left icon and consumes the event. Other keys,
     * key repeats and the ACTION_UP of back go to the base dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // These steps mirror onViewClicked, so a change to the saved fields must be
                    // made in both places.
                    if (clockType == CLOCK_CONTINUE) {
                        clockSavaDataDao.deleteAll();
                        ClockSavaData clockSavaData = new ClockSavaData();
                        String quest = GsonUtil.toJson(questionList);
                        clockSavaData.setQuestions(quest);
                        clockSavaData.setUserId(HttpUrl.userId);
                        clockSavaData.setElapsedTime(elapsedTime);
                        clockSavaData.setPosition(clockQuetsVp.getCurrentItem());
                        clockSavaDataDao.insertOrReplace(clockSavaData);
                        ShowPopWinowUtil.showChooseDialog(this, "坚持完成每日打卡一定会有收获的！", "暂时离开", "继续打卡");
                    }else {
                        ShowPopWinowUtil.showChooseDialog(this, "请征服这套精选套题证明自己吧！", "暂时离开", "继续练习");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("pager",clockQuetsVp.getCurrentItem()+"");
                    MobclickAgent.onEvent(ClockQuestionActivity.this, "pte_clock_num",map);
                    // Returning true consumes the press, so the base dispatch never sees this
                    // ACTION_DOWN.
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
