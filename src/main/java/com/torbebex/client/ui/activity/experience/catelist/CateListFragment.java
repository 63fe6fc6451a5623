/*
 * Lists the articles of one category and one filter type, fetched from postsListUrl one page at a
 * time with manual load-more. page holds the next page to request: loadArticles sends it, and the
 * response replaces the list for page 1 or appends to it for later pages. page advances only when
 * items come back. Both event handlers reset page to 1 and reload, and the read-mark handler also
 * posts a ReadCountChangeEvent from the type 1 page. A tap starts PracticeDetailActivity for the
 * tapped article.
 */
package com.torbebex.client.ui.activity.experience.catelist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ExperienceBean;
import com.torbebex.client.entity.experience.ExperienceData;
import com.torbebex.client.eventbus.ClearReadAllEvent;
import com.torbebex.client.eventbus.ReadCountChangeEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of a 机经 category: type 1 all, 2 unread, 3 newest, 4 hottest, ten articles a request
 * from postsListUrl. A tap opens the article. When the article page marks one read or unread, every
 * page reloads and the "all" page reports the change to the category screens.
 */
public class CateListFragment extends BaseFragment implements ItemClickListener, LoadMoreHandler {

    private OptimumRecyclerView optimumRv;
    private TextView noData;

    private int categoryId;
    private int type;
    /**
     * The next page to request, starting at 1; it moves forward only after a response that has
     * items.
     */
    private int page = 1;
    private ArticleAdapter adapter;

    /**
     * Arguments go through a Bundle so a recreated fragment gets them back; initViews reads them.
     */
    public static CateListFragment newInstance(int categoryId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("type", type);
        CateListFragment fragment = new CateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        // Relies on the arguments set by newInstance.
        categoryId = getArguments().getInt("categoryId");
        type = getArguments().getInt("type");
        optimumRv = view.findViewById(R.id.optimum_rv);
        noData = view.findViewById(R.id.no_data);
        adapter = new ArticleAdapter(this);
        optimumRv.setLayoutManager(new LinearLayoutManager(getContext()));
        optimumRv.setAdapter(adapter);
        // Automatic loading is off, so a next page is fetched only when the container calls
        // onLoadMore.
        optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRv.setLoadMoreHandler(this);
        noData.setText("暂无内容");
        noData.setVisibility(View.GONE);
        loadArticles();
    }

    private void loadArticles() {
        // Captures which page this request asked for, so the reply can be matched to it.
        final int requestPage = page;
        OkGo.<ExperienceData>get(HttpUrl.postsListUrl)
                .tag(uuid)
                .params("categories", categoryId)
                .params("type", type)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<ExperienceData>(this) {
                    @Override
                    public void onCallResponse(ExperienceData data) {
                        // A reply for a page other than the current one is dropped. Example: page
                        // 3 is in flight when a reload sets page to 1. The page 3 reply arrives
                        // with 3 not equal to 1, so it is ignored and not added to the fresh list.
                        if (requestPage != page) {
                            return;
                        }
                        // An empty or missing list means there is nothing more to load.
                        boolean more = ValidateUtil.isNotEmpty(data.getData());
                        // On page 1 the list is replaced even when empty, which clears old rows,
                        // and the empty label is shown.
                        if (page == 1) {
                            adapter.update(data.getData());
                            noData.setVisibility(more ? View.GONE : View.VISIBLE);
                        } else if (more) {
                            adapter.addAll(data.getData());
                        }
                        // Example: page 1 returns ten items and page becomes 2; page 2 returns
                        // none, so page stays 2.
                        if (more) {
                            page++;
                        }
                        // Hands the container whether this page had items as its second argument.
                        optimumRv.loadMoreFinish(false, more);
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                        // page is left unchanged and true is passed, so the same page can be
                        // requested again.
                        optimumRv.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadArticles();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position indexes the adapter's own list, so the id sent is the tapped
        // article's. The slug comes from a static field of CateListNewActivity.
        PracticeDetailActivity.start((MvpBaseActivity) getActivity(), CateListNewActivity.slug,
                adapter.getItem(position).getId(), categoryId, 1);
    }

    /**
     * With page back at 1, the next response replaces the list instead of appending to it.
     */
    private void reload() {
        page = 1;
        loadArticles();
    }

    /**
     * Runs on the main thread because it touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readChanged(ReadRefreshEvent event) {
        // Type 0 is a read mark (1 collect, 2 exam)
        if (event.type == 0) {
            if (type == 1) {
                // Only the type 1 page posts, so one read mark is reported once rather than by
                // every open page. An event value of 1 becomes true.
                postEvent(new ReadCountChangeEvent(event.value == 1));
            }
            reload();
        }
    }

    /**
     * Any clear-all reloads this page from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllRead(ClearReadAllEvent event) {
        reload();
    }

    /** Rows: number, title, author, reads and comments. */
    static class ArticleAdapter extends BaseAdapter<ExperienceBean, BaseViewHolder> {

        ArticleAdapter(ItemClickListener itemClickListener) {
            super(itemClickListener);
        }

        @Override
        public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(getView(R.layout.item_catelist, parent), getItemClickListener());
        }

        @Override
        protected void bindView(BaseViewHolder holder, int position) {
            ExperienceBean article = getItem(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_num)).setText(String.valueOf(position + 1));
            ((TextView) row.findViewById(R.id.tv_title)).setText(article.getTitle());
            ((TextView) row.findViewById(R.id.tv_content)).setText(article.getAuthor());
            ((TextView) row.findViewById(R.id.read_tag1)).setText("阅读 " + (int) article.getReadNum());
            ((TextView) row.findViewById(R.id.read_tag2)).setText("留言 " + article.getMsgNum());
        }
    }
}
