/*
 * Shows a paged feed of posts filtered by parentType, with pull-to-refresh, manual load-more, like
 * toggling, deletion through a handler message, detail navigation and text copying on long press.
 * loadDynamicList is the single fetch path: nextDynamicId is both the paging cursor and the mode
 * flag, where 1 means replace from the first page and any other value means append after that id.
 * dynamicList mirrors what the adapter shows and is used to find entries to delete and to decide
 * the empty state. resumeState lets onResume trigger a reload from the first page.
 */
package com.torbebex.client.ui.fragment.social;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialDyLike;
import com.torbebex.client.entity.social.SocialExperienceData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.fragment.social.adapter.RecentNewsAdapter;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class RecentNewsFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener, ItemLongListener, OnRefreshListener {
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    RecentNewsAdapter adapter;
    /**
     * 0 before the first resume, and 1 after it and after a refresh; 2 makes the next onResume
     * reload from the first page.
     */
    public int resumeState;
    private List<SocialExperienceData.DataBean.DynamicDomainBean> dynamicList;
    /**
     * Paging cursor: 1 requests the first page, otherwise it holds the id of the last item
     * received, which is sent as dynamicId. It starts at 0, which takes the cursor path.
     */
    private int nextDynamicId;
    /**
     * Sent as the parentType parameter with every list request.
     */
    private int parentType;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 825 carries in arg1 the position in dynamicList of the entry to delete, so that
        // index must be in range when the message is handled.
        if (msg.what == 825) {
            final SocialExperienceData.DataBean.DynamicDomainBean target = dynamicList.get(msg.arg1);
            OkGo.<String>get(HttpUrl.delDynamicUrl).tag(uuid).params("dynamicId", target.getDynamicId()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The entry picked when the request was sent is removed. The adapter is then
                    // reset to dynamicList.
                    dynamicList.remove(target);
                    adapter.update(dynamicList);

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                    // A failed delete leaves the list untouched and only logs a net_error
                    // analytics event.
                    MobclickAgent.onEvent(getContext(), "net_error");
                }
            });


        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initViews(View view) {
        adapter = new RecentNewsAdapter(this, this, this);

        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mOptimumRecyclerView.setRefreshListener(this);
        // With auto load-more off, further pages are fetched through this fragment's onLoadMore
        // handler.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);

        // nextDynamicId is still 0 here, so the first fetch goes through the cursor request with
        // dynamicId 0 and appends to the adapter.
        loadDynamicList();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(View view, int position) {

        // A tap on the like area toggles the like: an item with like 0 sends 1 and any other value
        // sends 0. Logged-out users are sent to the login screen instead.
        if (view.getId() == R.id.social_item_likerl) {
            if (AppContext.isLoggedIn){
                if (adapter.getData().get(position).getLike()==0) {

                    toggleLike(adapter.getData().get(position).getDynamicId(),1,position);
                }else {

                    toggleLike(adapter.getData().get(position).getDynamicId(),0,position);
                }

            }else{
                OneLoginActivity.startFromFragment(this,false);
            }

        } else {
            // Other taps open the detail screen. Items with parent 1 pass only their id and
            // parent; other items pass the whole serialized item with its parent value.
            Bundle bundle = new Bundle();
            if (adapter.getData().get(position).getParent() == 1) {
                bundle.putInt("dynamicId", adapter.getData().get(position).getDynamicId());
                bundle.putInt("parent", 1);
            } else {
                bundle.putSerializable("data", (Serializable) adapter.getData().get(position));
                bundle.putInt("parent", adapter.getData().get(position).getParent());
            }
            // Message 826 goes to the parent fragment's handler before navigating, and the cast
            // requires the parent to be a SocialFragment1.
            Message.obtain(((SocialFragment1) getParentFragment()).handler, 826).sendToTarget();
            navigateWithExtras(ExpDetailActivity.class, bundle);

        }

    }

    /**
     * 加载数据
     */

    private void loadDynamicList() {
        // Captured at send time. A refresh that resets the cursor to 1 while a cursor request is
        // in flight makes that request's response stale.
        final int requestCursor = nextDynamicId;
        // Only a cursor of exactly 1 sends the first-page request without dynamicId. Any other
        // value, including the initial 0, goes to the cursor request below.
        if (nextDynamicId == 1) {
            GetRequest<SocialExperienceData> request = OkGo.<SocialExperienceData>get(HttpUrl.dynamicListUrl).tag(uuid)
                    .params("perPage", 10).
                            params("parentType", parentType);

            request.execute(new NetCallback<SocialExperienceData>(this) {

                @Override
                public void onCallResponse(SocialExperienceData data) {
                    // A response whose request cursor no longer matches nextDynamicId is stale
                    // and is dropped.
                    if (requestCursor != nextDynamicId) {
                        return;
                    }
                    if (nextDynamicId == 1) {
                        if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                            // A first page replaces the adapter contents, while later pages append
                            // to them. In both cases dynamicList then holds the adapter contents.
                            adapter.update(data.getData().getDynamicDomain());
                            dynamicList = data.getData().getDynamicDomain();
                        } else {
                            // An empty first page leaves dynamicList as a new empty list, so the
                            // check at the end shows the empty view.
                            dynamicList = new ArrayList<>();
                            mOptimumRecyclerView.setEmptyType(2147483632);
                        }

                    } else {
                        if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                            adapter.addAll(data.getData().getDynamicDomain());
                            // After appending, dynamicList becomes a fresh copy of the adapter
                            // data, not the adapter's own list.
                            dynamicList = new ArrayList<>(adapter.getData());
                        }
                    }
                    if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                        // The cursor moves to the id of the last item in the page: a page ending
                        // with id 57 makes the next load send dynamicId 57. An empty page leaves
                        // the cursor unchanged and tells the container that no more pages follow.
                        nextDynamicId = data.getData().getDynamicDomain().get(data.getData().getDynamicDomain().size() - 1).getDynamicId();
                        mOptimumRecyclerView.loadMoreFinish(false, true);
                    } else {
                        mOptimumRecyclerView.loadMoreFinish(false, false);
                    }


                    // dynamicList is still null when the very first response has no items, since
                    // the append path assigns it only for non-empty pages. Both null and empty
                    // show the empty view.
                    if (dynamicList==null||dynamicList.size() == 0) {
                        mOptimumRecyclerView.setEmptyType(2147483632);
                    }

                }

                @Override
                public void onCallError(int id, String errMsg, Call call, Exception e) {
                    // Errors are shown as a toast, except the fixed message saying the token is
                    // empty.
                    if (!errMsg.equals("token不能为空")) {
                        showToast(errMsg);

                    }
                }

                @Override
                public void onAfter() {
                    // Ends the pull-to-refresh indicator once the request is over.
                    mOptimumRecyclerView.refreshComplete();
                }
            });

        } else {
            // Handled the same way as the first-page request. Only this request sends the cursor
            // as dynamicId.
            GetRequest<SocialExperienceData> request2 = OkGo.<SocialExperienceData>get(HttpUrl.dynamicListUrl).tag(uuid).
                    params("perPage", 10).
                    params("dynamicId", nextDynamicId).
                    params("parentType", parentType);

            request2.execute(new NetCallback<SocialExperienceData>(this) {

                @Override
                public void onCallResponse(SocialExperienceData data) {
                    if (requestCursor != nextDynamicId) {
                        return;
                    }
                    if (nextDynamicId == 1) {
                        if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                            adapter.update(data.getData().getDynamicDomain());
                            dynamicList = data.getData().getDynamicDomain();
                        } else {
                            dynamicList = new ArrayList<>();
                            mOptimumRecyclerView.setEmptyType(2147483632);
                        }

                    } else {
                        if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                            adapter.addAll(data.getData().getDynamicDomain());
                            dynamicList = new ArrayList<>(adapter.getData());
                        }
                    }
                    if (ValidateUtil.isNotEmpty(data.getData().getDynamicDomain())) {
                        nextDynamicId = data.getData().getDynamicDomain().get(data.getData().getDynamicDomain().size() - 1).getDynamicId();
                        mOptimumRecyclerView.loadMoreFinish(false, true);
                    } else {
                        mOptimumRecyclerView.loadMoreFinish(false, false);
                    }


                    if (dynamicList==null||dynamicList.size() == 0) {
                        mOptimumRecyclerView.setEmptyType(2147483632);
                    }

                }

                @Override
                public void onCallError(int id, String errMsg, Call call, Exception e) {
                    if (!errMsg.equals("token不能为空")) {
                        showToast(errMsg);

                    }
                }

                @Override
                public void onAfter() {
                    mOptimumRecyclerView.refreshComplete();
                }
            });

        }
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Load-more only fetches the page after the current cursor and resets nothing.
        loadDynamicList();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // A refresh resets the cursor to 1, so the next response replaces the adapter contents.
        // With resumeState at 1, the next onResume does nothing.
        resumeState = 1;
        nextDynamicId = 1;
        // Clearing is skipped while no list has been received yet.
        if (dynamicList != null) {
            dynamicList.clear();
        }
        loadDynamicList();
    }


    @Override
    public void onClick(View view) {
    }

    private void toggleLike(int id, int isLike, int position) {
        final SocialExperienceData.DataBean.DynamicDomainBean likedItem = adapter.getData().get(position);
        OkGo.<BaseData>post(HttpUrl.addDynamicLikeUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new SocialDyLike(id, isLike)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData data) {
                        // The liked item's row is looked up again when the response arrives, so a
                        // shifted or refreshed list does not change which row is redrawn.
                        int current = adapter.getData().indexOf(likedItem);
                        // If the item is no longer found in the adapter data, the response changes
                        // nothing.
                        if (current < 0) {
                            return;
                        }
                        // The count is adjusted locally only after the request succeeds: liking at
                        // 4 gives 5, and unliking at 4 gives 3.
                        int likeCount = likedItem.getLikeCount();
                        if (isLike==1) {
                            likeCount=likeCount+1;
                        }else {
                            likeCount=likeCount-1;
                        }
                        likedItem.setLike(isLike);
                        likedItem.setLikeCount(likeCount);
                        adapter.notifyItemChanged(current);

                    }

                    @Override
                    public void onCallError(int i, String s, Call call, Exception e) {

                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only moves resumeState from 0 to 1, since initViews has already started
        // loading.
        if (resumeState == 0) {
            resumeState++;
        } else if (resumeState == 1) {

        } else if (resumeState == 2) {
            // State 2 reloads from the first page and drops back to 1, so later resumes do nothing
            // until the state is set to 2 again.
            nextDynamicId = 1;
            if (dynamicList != null) {
                dynamicList.clear();
            }
            resumeState--;

            loadDynamicList();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onItemLongClick(View view, int position) {
        // The selection dialog offers a single copy option, which arrives as index 0.
        List<String> strings = new ArrayList<>();
        strings.add("一键复制");

        ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Items with parent 1 copy every post in their community list as
                            // label, title and content lines, each ending in a newline; two posts
                            // give six lines.
                            if (adapter.getItem(position).getParent() == 1) {
                                String item = "";
                                for (int j = 0; j < adapter.getItem(position).getCommunityPostDomain().getList().size(); j++) {
                                    SocialExperienceData.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean listBean = adapter.getItem(position).getCommunityPostDomain().getList().get(j);
                                    item = item + listBean.getLabel() + "\n" + listBean.getTitle() + "\n" + listBean.getContent() + "\n";
                                }
                                cmb.setText(item);
                                showToast("复制成功");

                            } else {
                                // Other items copy their own content, or show a toast saying the
                                // post has no content when it is null or empty.
                                if (adapter.getItem(position).getContent() != null && !TextUtils.isEmpty(adapter.getItem(position).getContent())) {
                                    cmb.setText(adapter.getItem(position).getContent());
                                    showToast("复制成功");
                                } else {
                                    showToast("这条动态没有内容哦");

                                }
                            }

                        }

                    }
                }, strings
        );
        // Returning true consumes the long click.
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used by this fragment.
        return null;
    }
}
