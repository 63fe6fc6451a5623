/*
 * Shows the words from one practice session for review, keeps a count of words marked strange, and
 * submits every word's status to the server. initData reads the session from the launching
 * intent's extras, or from a JSON snapshot in SharedPreferences when the extras hold none. It then
 * sets the adapter mode, labels and starting mastered and strange id lists according to the
 * practice model string. ChangeWordCutEvent posts, delivered on the main thread, move single word
 * ids between the two lists and update the strange count shown in tvStrangeNum. Tapping tv_commit
 * sends both lists; a "success" reply clears the snapshot and opens StudyFinishActivity. Word
 * audio plays through one reused MediaPlayer that is released in onDestroy.
 */
package com.torbebex.client.ui.activity.word;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.eventbus.ChangeWordCutEvent;
import com.torbebex.client.ui.activity.word.adapter.WordVerifyAdapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordVerifyActivity extends BaseAudioActivity implements ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rv_word_verify)
    RecyclerView rvWordVerify;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_sign_cl)
    TextView tvSignCl;
    @BindView(R.id.tv_strange_num)
    TextView tvStrangeNum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_sign_cl1)
    TextView tvSignCl1;

    /**
     * The session's word list; its size is the total shown after the slash and the length of the
     * adapter's two flag lists.
     */
    private WordPracticeDetailData practiceData;
    private MediaPlayer audioPlayer;
    private WordVerifyAdapter wordAdapter;
    /**
     * Chooses the branch in initData's switch and decides whether submitWords shows the toast on
     * success.
     */
    private String practiceModel;
    /**
     * The defaults here are overwritten by the intent extras in initData, so they hold only before
     * it runs.
     */
    private int lexiconId = 0;
    private int practiceType = 2;
    private int practiceTime = 0;
    /**
     * Ids sent with word status 2 in submitWords; strangeIds below are sent with status 3.
     */
    private List<Integer> masterIds = new ArrayList<>();
    private List<Integer> strangeIds = new ArrayList<>();
    private int strangeCount = 0; // words marked as strange
    private int masterCount = 0; // words marked as mastered

    @Override
    public int getLayoutId() {
        return R.layout.activity_wordverify;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();

        tvTitle.setText("\u6b63\u8bef\u6838\u5bf9");
        // All seven values come from the same extras bundle under the keys "model", "id", "type",
        // "time", "masterIds", "strangeIds" and "data".
        practiceModel = getIntent().getExtras().getString("model");
        lexiconId = getIntent().getExtras().getInt("id");
        practiceType = getIntent().getExtras().getInt("type");
        practiceTime = getIntent().getExtras().getInt("time");
        masterIds = getIntent().getExtras().getIntegerArrayList("masterIds");
        strangeIds = getIntent().getExtras().getIntegerArrayList("strangeIds");
        practiceData = (WordPracticeDetailData) getIntent().getExtras().getSerializable("data");

        // A snapshot is read only when the intent carried no "data" extra; its key joins the
        // constant with lexiconId and practiceType, and submitWords writes an empty string to that
        // same key once a submission succeeds.
        if (practiceData == null) {
            SaveSubmitWordData data = GsonUtil.fromJson((String) SharedPreferenceUtil.getData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, ""), SaveSubmitWordData.class);
            LogUtil.d("BaseAudioActivity", "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
            // When a snapshot parses, its session and both id lists replace whatever came from the
            // extras.
            if (data != null) {
                practiceData = data.getWordPracticeDetailData();
                masterIds = data.getMasterIds();
                strangeIds = data.getStrangeIds();
            }
        }

        wordAdapter = new WordVerifyAdapter(this, this);
        rvWordVerify.setLayoutManager(new LinearLayoutManager(this));
        rvWordVerify.setAdapter(wordAdapter);

        // A model string that matches no case leaves the adapter mode, labels and counters
        // untouched.
        switch (practiceModel) {
            case "\u542c\u5199":
                wordAdapter.setPracticeMode(1);
                tvSignCl.setText("\u8bf7\u6807\u8bb0\u81ea\u5df1\u7684");
                tvSignCl1.setText("\u3010\u6a21\u7cca\u8bcd/\u751f\u8bcd\u3011");
                // In this mode every word starts out as mastered, with the strange count at 0, so
                // the user only has to mark the words they got wrong.
                masterCount = practiceData.getData().size();
                tvStrangeNum.setText("" + strangeCount);
                tvAllNum.setText("/" + practiceData.getData().size());
                for (int i = 0; i < practiceData.getData().size(); ++i) {
                    masterIds.add(practiceData.getData().get(i).getId());
                    // Boxing the id makes this call remove(Object), which takes out the first
                    // matching id; a plain int would call remove(int) and delete by index instead.
                    strangeIds.remove(new Integer(practiceData.getData().get(i).getId()));
                }
                tvCommit.setText("\u786e\u8ba4\u63d0\u4ea4");
                break;
            // The two spelling models share adapter mode 2, and the speed model below uses mode 0;
            // both branches take their starting tallies from each word's isCut value.
            case "\u62fc\u5199":
            case "\u63d0\u793a\u62fc\u5199":
                wordAdapter.setPracticeMode(2);
                tvSignCl.setText("\u7b54\u9519\u5355\u8bcd\u5df2\u52a0\u5165\u9519\u8bcd\u5e93");
                tallyCutStatus(practiceData);
                tvCommit.setText("\u5b8c\u6210\u67e5\u9605");
                break;
            case "\u901f\u8bb0":
                wordAdapter.setPracticeMode(0);
                tvSignCl.setText("\u7b54\u9519\u5355\u8bcd\u5df2\u52a0\u5165\u9519\u8bcd\u5e93");
                tallyCutStatus(practiceData);
                tvCommit.setText("\u5b8c\u6210\u67e5\u9605");
                break;
        }

        // The left header icon is hidden but keeps its space in the layout.
        ivLeft.setVisibility(View.INVISIBLE);
        // one flag per word, all unset at the start
        List<Boolean> uncut = new ArrayList<>();
        // Both flag lists have one false entry per word and are handed to the adapter before
        // update supplies the rows.
        List<Boolean> cut = new ArrayList<>();
        for (int i = 0; i < practiceData.getData().size(); ++i) {
            uncut.add(false);
            cut.add(false);
        }
        wordAdapter.setCutStates(cut);
        wordAdapter.setUncutStates(uncut);
        wordAdapter.update(practiceData.getData());
    }

    /**
     * Counts the words by cut status and sorts their ids into the mastered and strange lists.
     *
     * @param data
     */
    private void tallyCutStatus(WordPracticeDetailData data) {
        // With null data the method returns before the counter labels are set.
        if (data == null) return;
        for (int i = 0; i < data.getData().size(); ++i) {
            // isCut 2 counts a word as mastered, isCut 1 counts it as strange, and any other value
            // is left out of both; for example, isCut values 2, 2, 1, 0, 0 leave strangeCount at
            // 1, so the labels read "1" and "/5".
            if (data.getData().get(i).getIsCut() == 2) {
                masterCount++;
                masterIds.add(data.getData().get(i).getId());
                strangeIds.remove(new Integer(data.getData().get(i).getId()));
            } else if (data.getData().get(i).getIsCut() == 1) {
                strangeCount++;
                strangeIds.add(data.getData().get(i).getId());
                masterIds.remove(new Integer(data.getData().get(i).getId()));
            }
        }
        tvStrangeNum.setText("" + strangeCount);
        // The total is taken from the practiceData field, not the parameter; initData passes that
        // same field in.
        tvAllNum.setText("/" + practiceData.getData().size());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on a row's play icon are handled; any other view id does nothing.
        if (view.getId() == R.id.iv_word_play) {
            if (audioPlayer == null)
                audioPlayer = new MediaPlayer();
            // A word with neither audio URL is skipped before the player is touched.
            if (TextUtils.isEmpty(wordAdapter.getData().get(position).getAudioUK()) &&
                    TextUtils.isEmpty(wordAdapter.getData().get(position).getAudioUS())) {
                return;
            }
            // The UK audio is preferred, and the US audio is used only when the UK URL is empty.
            String url =TextUtils.isEmpty(wordAdapter.getData().get(position).getAudioUK())?
                    wordAdapter.getData().get(position).getAudioUS():
                    wordAdapter.getData().get(position).getAudioUK();
            try {
                // reset returns a player that has already been used to the idle state, which
                // setDataSource requires, so the same player can be reused for every tap.
                audioPlayer.reset();
                audioPlayer.setDataSource(url);
                // prepareAsync() loads the source off the UI thread, and playback starts once ready.
                audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                audioPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one entry per id, mastered ids first with status 2 and strange ids after with status
     * 3; for example, masterIds [4, 7] and strangeIds [9] give three entries.
     */
    private void submitWords() {
        WordSubmitDomainBody body = new WordSubmitDomainBody();
        body.setLexiconId(lexiconId);
        List<WordSubmitDomainBody.WordDomain> list = new ArrayList<>();
        for (Integer id : masterIds) {
            WordSubmitDomainBody.WordDomain word = new WordSubmitDomainBody.WordDomain();
            word.setId(id);
            word.setWordStatus(2);
            list.add(word);
        }
        for (Integer id : strangeIds) {
            WordSubmitDomainBody.WordDomain word = new WordSubmitDomainBody.WordDomain();
            word.setId(id);
            word.setWordStatus(3);
            list.add(word);
        }
        body.setWords(list);

        String content = GsonUtil.toJson(body);

        OkGo.<String>post(HttpUrl.submitLexiconUrl)
                .tag(uuid)
                .upJson(content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply counts as accepted only when its msg is exactly "success"; any
                        // other msg is shown as a toast, and a body that parses to null is ignored
                        // silently.
                        UpLoadWordCutData data = GsonUtil.fromJson(response.body(), UpLoadWordCutData.class);
                        if (data == null) return;
                        if ("success".equals(data.getMsg())) {
                            // The toast appears only for the model handled in the first switch
                            // branch of initData.
                            if ("\u542c\u5199".equals(practiceModel))
                                showToast("\u6240\u9009\u5355\u8bcd\u5df2\u6210\u529f\u52a0\u5165\u751f\u8bcd\u672c");
                            SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, "");
                            LogUtil.d("BaseAudioActivity", "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
                            navigateToAndFinish(StudyFinishActivity.class);
                        } else {
                            showToast(data.getMsg());
                        }
                    }

                    // An error is only logged; the screen stays open, so the user can tap commit
                    // again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.d("BaseAudioActivity", "response");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Each tap sends a new request, with no check for one already in flight.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        submitWords();
    }

    @Override
    public void onDestroy() {
        // The player exists only if a play icon was tapped, and it is released before
        // super.onDestroy runs.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it writes to tvStrangeNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWordCut(ChangeWordCutEvent event) {
        // The starting count is parsed back from the label's text, not taken from strangeCount, so
        // the label is the value that bounds the moves below.
        int num = new Integer(tvStrangeNum.getText().toString());
        // A mastered event moves the word from the strange list to the mastered list, but only
        // while the shown count is above zero; at 0 the event changes nothing.
        if (event.isMastered()) {
            if (num > 0) {
                num--;
                masterCount++;
                strangeCount--;
                strangeIds.remove(new Integer(event.getWordId()));
                masterIds.add(event.getWordId());
            }
        } else {
            // A non-mastered event moves the word only while the count is below the total and the
            // row at the event's position has isCut 0 or 1; for example, with 5 words and "2"
            // shown, such a row makes the label "3".
            if (num < practiceData.getData().size() &&
                    (wordAdapter.getData().get(event.getPosition()).getIsCut() == 0 ||
                            wordAdapter.getData().get(event.getPosition()).getIsCut() == 1)) {
                num++;
                masterCount--;
                strangeCount++;
                strangeIds.add(event.getWordId());
                masterIds.remove(new Integer(event.getWordId()));
            }
        }
        tvStrangeNum.setText("" + num);
    }

}
