/*
 * A search screen for speaking experiences: text in the box drives the clear and search buttons,
 * the search button runs a keyword query through SpeakRealExpSearchPresenter, and results come
 * back through the contract's showResults and showLoadFailure with the page they belong to. Page 1
 * replaces the list or shows the empty state; later pages append. Further pages are requested
 * through the load-more handler, using the keyword saved at the last search. Tapping a result
 * opens SpeakSentListActivity with its id, exam flag and a title.
 */
package com.torbebex.client.ui.activity.speak;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.activity.speak.adapter.SContentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SpeakRealExpSearchActivity extends BaseActivity implements
        TextWatcher, LoadMoreHandler, ItemClickListener, SpeakRealExpSearchContract.View {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.bt_clear)
    ImageView bt_clear;
    @BindView(R.id.bt_search)
    TextView bt_search;
    @BindView(R.id.bt_cancel)
    TextView bt_cancel;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rv_speak_real_exp)
    OptimumRecyclerView rv_speak_real_exp;
    private SContentAdapter adapter;
    // The keyword of the last search, which its further pages keep even if the box is edited.
    private String keyword = "";

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_speak_real_exp;
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        initRecycler();
        et_search.addTextChangedListener(this);
    }

    private void initRecycler() {
        adapter = new SContentAdapter(this);
        rv_speak_real_exp.setLayoutManager(new LinearLayoutManager(this));
        rv_speak_real_exp.setAdapter(adapter);
        // Auto load-more is turned off here; onLoadMore then asks the presenter for the next page.
        rv_speak_real_exp.getLoadMoreContainer().setAutoLoadMore(false);
        rv_speak_real_exp.setLoadMoreHandler(this);
    }

    protected SpeakRealExpSearchPresenter newPresenter() {
        return new SpeakRealExpSearchPresenter(this);
    }

    @Override
    public void initListeners() {

    }

    private void searchNow() {
        // An empty box gives "" here, which the presenter answers with showEmpty and no request.
        keyword = et_search.getText().toString();
        ((SpeakRealExpSearchPresenter) presenter).search(keyword);
    }

    @OnClick({R.id.bt_clear, R.id.bt_search, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_clear:
                et_search.setText("");
                break;
            case R.id.bt_search:
                SoftKeyboardUtil.hideKeyboard(currentActivity);
                searchNow();
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps the cursor at the end after each change, including setText("") from the clear
        // button.
        et_search.setSelection(et_search.getText().length());
        // Typing only reveals the buttons and does not search; emptying the box runs searchNow
        // with "", which resets the presenter's page and generation so pending responses are
        // dropped, then shows the empty state.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            bt_clear.setVisibility(View.VISIBLE);
            bt_search.setVisibility(View.VISIBLE);
        } else {
            bt_clear.setVisibility(View.GONE);
            bt_search.setVisibility(View.GONE);
            searchNow();
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        ReadExpDetailData.DataBean.ExperienceListBean item = adapter.getItem(position);
        if (item == null) return;
        MobclickAgent.onEvent(getActivity(), "speak_real_exp_search_item", String.valueOf(item.getId()));
        Bundle b = new Bundle();
        b.putInt("id", item.getId());
        b.putInt("exam", item.getIsExamed());
        // The title falls back to getTitle when the theme is null or empty.
        if (!TextUtils.isEmpty(item.getTheme())) {
            b.putString("title", item.getTheme());
        } else {
            b.putString("title", item.getTitle());
        }
        navigateWithExtras(SpeakSentListActivity.class, b);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Hides the list and ends load-more with no further pages; the toast appears only when the
        // box has text, so clearing the box hides results silently.
        rv_speak_real_exp.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            showToast("没有搜索到内容喔");
        }
        if(rv_speak_real_exp != null){
            rv_speak_real_exp.loadMoreFinish(true, false);
        }
    }

    @Override
    public void showResults(ReadExpDetailData data, int page) {
        rv_speak_real_exp.setVisibility(View.VISIBLE);
        List<ReadExpDetailData.DataBean.ExperienceListBean> list = null;
        if (data != null && data.getData() != null) {
            list = data.getData().getExperienceList();
        }
        // Page 1 with rows replaces the adapter content; a full page of 20 rows, the size the
        // presenter requests, leaves load-more open, e.g. 20 rows allow another page while 13 end
        // it.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                adapter.update(data.getData().getExperienceList());
                if(rv_speak_real_exp != null){
                    rv_speak_real_exp.loadMoreFinish(false, list.size() == 20);
                }
            } else {
                showEmpty();
            }
        } else {
            // An empty later page leaves the list as it was and ends load-more.
            if (list != null && list.size() > 0) {
                adapter.addAll(list);
                if(rv_speak_real_exp != null){
                    rv_speak_real_exp.loadMoreFinish(false, list.size() == 20);
                }
            } else if (rv_speak_real_exp != null) {
                rv_speak_real_exp.loadMoreFinish(false, false);
            }
        }
    }

    @Override
    public void showLoadFailure(int page) {
        // A failed first page is shown as empty; a failed later page just ends load-more, and the
        // presenter has already stepped its page back.
        if (page == 1) {
            showEmpty();
        } else {
            if(rv_speak_real_exp != null){
                rv_speak_real_exp.loadMoreFinish(false, false);
            }
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The presenter increments its page before requesting, so this fetches the page after the
        // last one asked for.
        if (presenter != null) {
            ((SpeakRealExpSearchPresenter) presenter).loadMore(keyword);
        }
    }
}
