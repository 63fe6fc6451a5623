/*
 * Shows the paragraphs of a reorder question in the order given by its answer. A launcher puts the
 * question JSON and the answer string into extras under two keys, and readArguments stores them.
 * initView sets up the list and calls dealQuestionData, which parses the paragraphs and picks them
 * by the answer's digits. The list has no drag helper, so the order cannot be changed here, and
 * both the back and hide views close the screen.
 */
package com.torbebex.client.ui.activity.read;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.ui.activity.read.adapter.ROPAdapter;
import com.torbebex.client.ui.base.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ROPAnswerActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private List<QuestionData.QuestionBean> questionList;
    private ROPAdapter adapter;

    /**
     * Indexes read from the answer, one per character; filled in dealQuestionData.
     */
    private List<Integer> answerIndexes = new ArrayList<>();

    /**
     * Set in readArguments, which must have run before initView, since dealQuestionData reads both
     * strings.
     */
    private String questionText;
    private String answerText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_rop;
    }

    /**
     * Both launchers write the same two keys that readArguments reads.
     */
    public static void launchFromActivity(MvpBaseActivity activity, String question, String answer){
        Bundle bundle = new Bundle();
        bundle.putString("question_rop",question);
        bundle.putString("answer_rop",answer);
        activity.navigateWithExtras(ROPAnswerActivity.class,bundle);
    }


    public static void launchFromFragment(MvpBaseFragment fragment, String question,String answer){
        Bundle bundle = new Bundle();
        bundle.putString("question_rop",question);
        bundle.putString("answer_rop",answer);
        fragment.navigateWithExtras(ROPAnswerActivity.class,bundle);
    }

    @Override
    protected void readArguments(Bundle extras) {
        super.readArguments(extras);
        // Missing keys give empty strings; an empty answer yields no indexes and so an empty list.
        questionText = extras.getString("question_rop","");
        answerText = extras.getString("answer_rop","");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("");

        questionList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ROPAdapter();
        rvList.setAdapter(adapter);

        dealQuestionData(questionText);
    }

    private void dealQuestionData(String questionText) {
        // The question is wrapped as {"question":...}, so it must be JSON that parses as a list of
        // paragraphs.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + questionText + "}", QuestionData.class);
        if (data != null) {
            if (ValidateUtil.isNotEmpty(data.getQuestion())) {
                questionList.clear();
                // 答案是一串从1开始的段落序号
                for (int i = 0;i < answerText.length();i++){
                    int ii = Integer.parseInt(answerText.charAt(i) + "");
                    answerIndexes.add(ii);
                }
                Log.i("log1", "dealQuestionData: " + answerIndexes.size());
                for (int j = 0;j < answerIndexes.size();j++){
                    // Subtracting 1 turns each one-based index into a list position, so [3,1,2,4]
                    // picks entries 2, 0, 1 and 3; an index past the list size throws.
                    questionList.add(data.getQuestion().get(answerIndexes.get(j)-1));
                }
                Log.i("log1", "dealQuestionData1: " + questionList.size());
            }
        }
        // The adapter is updated even when nothing parsed, which shows an empty list.
        adapter.update(questionList);
    }

    /**
     * Both the back arrow and the hide view just close this screen.
     */
    @OnClick({R.id.iv_left, R.id.tv_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_hide:
                finish();
                break;
        }
    }
}
