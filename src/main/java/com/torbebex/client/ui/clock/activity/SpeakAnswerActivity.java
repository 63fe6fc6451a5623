/*
 * Shows the topic questions and answers passed in the intent, with one integer state per row kept
 * as the adapter's data. The row at the "index" extra starts with state 1 and every other row
 * starts with 0. Tapping a row's iv_up or iv_down sets that row's state to 0 or 1 and redraws only
 * that row.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.ui.clock.adapter.SpeakAnswerAdapter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 话题回答页面
 */
@SuppressLint("NonConstantResourceId")
public class SpeakAnswerActivity extends BaseActivity {
    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public SpeakAnswerAdapter adapter;


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speak_answer;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        ArrayList<String> quest= getIntent().getExtras().getStringArrayList("quest");
        ArrayList<String> answers = getIntent().getExtras().getStringArrayList("answer");
        // getInt returns 0 when "index" is missing, so the first row starts at 1; an index outside
        // the list leaves every row at 0.
        int index = getIntent().getExtras().getInt("index");
        List<Integer> stateList = new ArrayList<>();
        // Builds one state per question; three questions with index 1 give [0,1,0]. A null or
        // empty question list leaves the state list empty.
        if (quest != null && quest.size() > 0) {
            for (int i = 0; i < quest.size(); i++) {
                if (index == i) {
                    stateList.add(1);
                } else {
                    stateList.add(0);
                }
            }
        }

        adapter = new SpeakAnswerAdapter(stateList,quest,answers);
        adapter.setOnItemChildClickListener(this::onChildClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.rv_speak_answer);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_up:
                // adapter.getData() is the state list, so position indexes it directly and
                // notifyItemChanged refreshes only that row.
                this.adapter.getData().set(position,0);
                this.adapter.notifyItemChanged(position);
                break;
            case R.id.iv_down:
                this.adapter.getData().set(position,1);
                this.adapter.notifyItemChanged(position);
                break;
        }
    }
}
