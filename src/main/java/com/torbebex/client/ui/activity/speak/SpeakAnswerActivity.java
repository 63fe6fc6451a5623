/*
 * Shows a list of questions with their reference answers, all taken from the launching intent,
 * where only the item picked by the caller starts expanded. initData reads the "quest", "index"
 * and "answer" extras and builds one 0/1 flag per question. It then hands titles, answers and
 * flags to SpeakAnswerAdapter, which is given this activity as its click listener. onItemClick
 * then flips a single row's flag when its down or up icon is tapped, and redraws only that row.
 */
package com.torbebex.client.ui.activity.speak;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.speak.adapter.SpeakAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpeakAnswerActivity extends BaseActivity implements ItemClickListener {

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
    @BindView(R.id.rv_speak_answer)
    RecyclerView rvSpeakAnswer;

    private ArrayList<String> questions = new ArrayList<>();
    private ArrayList<String> answers = new ArrayList<>();

    private SpeakAnswerAdapter adapter;

    /**
     * Replaced in initData; Bundle.getInt returns 0 when "index" is absent, so in that case the
     * first question starts expanded.
     */
    private int index = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speakanswer;
    }

    @Override
    public void initData() {
        tvTitle.setText("参考答案");
        // The launching intent must carry extras, since getExtras() is dereferenced directly for
        // all three keys.
        questions = getIntent().getExtras().getStringArrayList("quest");
        index = getIntent().getExtras().getInt("index");
        Log.i(className, "initViews: " + questions.size());
        answers = getIntent().getExtras().getStringArrayList("answer");
        rvSpeakAnswer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpeakAnswerAdapter(this);
        rvSpeakAnswer.setAdapter(adapter);
        // 1 marks the expanded item, 0 a collapsed one
        List<Integer> integers = new ArrayList<>();
        if (questions != null && questions.size() > 0) {
            // One flag per question, in question order; for example three questions with index 1
            // give [0, 1, 0], while a null or empty question list gives no flags.
            for (int i = 0; i < questions.size(); i++) {
                if (index == i) {
                    integers.add(1);
                } else {
                    integers.add(0);
                }
            }
        }

        // The flag list is handed over last; its positions line up with questions, and answers is
        // expected to line up the same way.
        adapter.setContents(answers);
        adapter.setTitles(questions);
        adapter.update(integers);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter's data is the flag list, so a click on iv_down expands the row and a click
        // on iv_up collapses it; clicks on any other view id change nothing.
        switch (view.getId()) {
            case R.id.iv_down:
                adapter.getData().set(position, 1);
                // Only the clicked row is rebound, so the other rows keep their expanded or
                // collapsed state.
                adapter.notifyItemChanged(position);
                break;
            case R.id.iv_up:
                adapter.getData().set(position, 0);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
