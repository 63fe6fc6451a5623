/*
 * A single-category list of newest practice items. The category index comes from the "id" fragment
 * argument. initView reads id and builds the adapter, loadData asks the presenter for that
 * category, and showNewestPractice fills the list. Item clicks open the item's link with a
 * statistics event chosen by the same id.
 */
package com.torbebex.client.ui.practice.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.ui.practice.adapter.PracticeNewestRvAdapter;
import com.torbebex.client.ui.practice.contract.NewestPracticeSubContract;
import com.torbebex.client.ui.practice.presenter.NewestPracticeSubPresenter;

import java.util.ArrayList;

/**
 * desc   : 练习页
 */
public class NewestPracticeSubFragment extends BaseFragment<NewestPracticeSubPresenter> implements NewestPracticeSubContract.View{

    private RecyclerView mRv;
    /**
     * Category index, 0 unless the "id" argument is set. It is read in initView, so loadData sends
     * this value only if initView has run first.
     */
    private int id;
    private PracticeNewestRvAdapter newestAdapter;

    @Override
    public NewestPracticeSubPresenter createPresenter() {
        return new NewestPracticeSubPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newest_practice_sub;
    }

    @Override
    public void initView(View rootView) {
        if (getArguments()!=null) {
            id=getArguments().getInt("id",0);
        }
        initRecyclerView();
    }

    @Override
    public void findViews(View rootView) {
        mRv = rootView.findViewById(R.id.mRv);
    }

    @Override
    public void loadData() {
        // Does nothing while the presenter is null.
        if (mPresenter!=null) {
            mPresenter.loadNewest(id);
        }
    }


    //*************** tool *******************//
    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        newestAdapter = new PracticeNewestRvAdapter(new ArrayList<>());
        newestAdapter.setEmptyView(getEmptyView());
        newestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PracticeNewestBean.DataBean bean = newestAdapter.getItem(position);
                if (bean==null)return;

                String eventName = Constants.StatisticsEventId.NEWEST_SPEAKING_CLICK;
                // id 1, 2 and 3 pick the listening, reading and writing events; 0 and any other
                // value keep the speaking event.
                switch (id) {
                    default:
                    case 0:
                        break;
                    case 1:
                        eventName = Constants.StatisticsEventId.NEWEST_LISTENING_CLICK;
                        break;
                    case 2:
                        eventName = Constants.StatisticsEventId.NEWEST_READING_CLICK;
                        break;
                    case 3:
                        eventName = Constants.StatisticsEventId.NEWEST_WRITING_CLICK;
                        break;
                }
                // The title falls back to the app name when empty. The item id must parse as an
                // integer, or parseInt throws.
                SimpleUtils.onAvClick(bean.getJumpLink(), TextUtils.isEmpty(bean.getTitle()) ? getResources().getString(R.string.app_name) : bean.getTitle(), "", bean.getBtnText(), bean.getMiniprogramPath(), bean.getExtendString(), false, Integer.parseInt(bean.getId()), "", "",eventName);
            }
        });
        mRv.setAdapter(newestAdapter);
    }

    @Override
    public void showNewestPractice(PracticeNewestBean bean) {
        // A null data list leaves the current items in place, so the empty view shows only while
        // nothing has been loaded.
        if (bean.getData() != null) {
            newestAdapter.replaceData(bean.getData());
        }
    }

    @Override
    public void showError(String message) {

    }
}
