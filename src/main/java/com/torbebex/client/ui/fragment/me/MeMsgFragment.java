/*
 * Lists the signed-in user's push messages ten per request, with pull-to-refresh and a manual
 * load-more, and opens the item each message points to. loadData fetches the current page and
 * appends the messages, and page advances only after a non-empty reply. Refresh resets page to 1
 * and clears the adapter first. Tapping a message sends a read request and opens its detail screen
 * at once; the row is marked read only when that request succeeds. When signed out, the list shows
 * an empty state whose tap opens login.
 */
package com.torbebex.client.ui.fragment.me;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.me.adapter.HistoryMessageAdapt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeMsgFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener,OnRefreshListener{
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;

    /**
     * Next page to request. It is reset to 1 only in onRefresh.
     */
    private int page = 1;

    private String tagName = MeMsgFragment.class.getSimpleName();
    private HistoryMessageAdapt adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected void initView(View v) {
        adapter = new HistoryMessageAdapt(this);
        optimumRv.setEmptyOnClick(this);
        optimumRv.setAdapter(adapter);
        optimumRv.setLayoutManager(new LinearLayoutManager(context));
        optimumRv.setRefreshListener(this);
        optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRv.setNumberBeforeMoreIsCalled(1);
        optimumRv.setLoadMoreHandler(this);

        // When signed out, no request is made and the empty state is shown instead.
        if (AppContext.isLoggedIn) {
            loadData();
        } else {
            optimumRv.setEmptyType(2147483635);

        }
    }

    private void loadData() {
        // Rechecked because refresh and load-more may call this after sign-out. In that case only
        // the refresh indicator is stopped.
        if (AppContext.isLoggedIn) {

            ((GetRequest) OkGo.get(HttpUrl.getPushMessageUrl))
                    .tag(requestTag)
                    .params("perPage",10)
                    .params("page",page)
                    .execute(new NetCallback<UserMessageData>(this) {
                        @Override
                        protected void onCallResponse(final UserMessageData data) {
                            if (page==1){

                                // The messages sit one level down, inside the reply's data object.
                                // An empty page 1 switches to the empty state.
                                if (ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())){
                                    adapter.addAll(data.getData().getPushMessageDomain());
                                }else{
                                    optimumRv.setEmptyType(2147483635);
                                }
                            }else{
                                if (ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())){
                                    adapter.addAll(data.getData().getPushMessageDomain());
                                }
                            }
                            // Example: a page of 10 moves page from 1 to 2 and passes true as the
                            // second flag. An empty reply leaves page unchanged and passes false.
                            if(ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())){
                                page++;
                                optimumRv.loadMoreFinish(false, true);
                            }else{
                                optimumRv.loadMoreFinish(false, false);
                            }
                        }

                        @Override
                        protected void onAfter() {
                            optimumRv.refreshComplete();
                        }

                        // Unlike the likes list, a failed first page shows the empty state here. A
                        // failed later page ends load-more with the flag true and page unchanged,
                        // so the next load-more retries that page.
                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            showToast(message);
                            if (page==1){
                                optimumRv.setEmptyType(2147483635);
                            } else {
                                optimumRv.loadMoreFinish(false, true);
                            }
                        }
                    });
        } else {
            optimumRv.refreshComplete();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        loadData();
    }

    /**
     * Clearing first lets the page 1 reply fill an empty adapter.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        adapter.clear();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent event) {
    }

    @Override
    public void onClick(View v) {
        // This is the empty view's tap handler and only acts when signed out.
        if (!AppContext.isLoggedIn) {
            //未登陆
            LoginActivity.startLoginFromFragment(this, true);
        }
    }

    @Override
    public void onItemClick(View v, final int position) {
        // Filled only for types 3 to 6, which all open the same detail activity through
        // openActivity.
        Bundle bundle = new Bundle();
        // Taken from the adapter's items by position and captured by the read callback, so the
        // callback updates this same object.
        final UserMessageData.DataBean.PushMessageDomainBean bean = adapter.getItems().get(position);
        ((GetRequest) OkGo.get(HttpUrl.getReadUrl))
                .tag(requestTag)
                .params("id",bean.getId())
                .execute(new StringCallback() {
                    // The answer arrives after the detail screen has already been opened. The tapped
                    // item is then updated directly.
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A read status of 1 marks the message read, and notifyDataSetChanged
                        // redraws the whole list.
                        bean.setReadStatus(1);
                        adapter.notifyDataSetChanged();
                    }
                });
        // open the screen the message refers to, by message type
        switch (bean.getType()){
            // Type 1 opens the practice detail with fixed values 1 and 1 as its last two
            // arguments, and type 2 opens the experience detail. A type outside 1 to 6 opens
            // nothing, though the read request has still been sent.
            case 1:
                PracticeDetailActivity.start(mContext, "", bean.getTargetId(), 1, 1);

                break;
            case 2:
              ExperienceDetailActivity.start(mContext, bean.getTargetId());
                break;

            // Types 3 and 5 pass the target id with putSerializable and parent 9. Types 4 and 6
            // pass it with putInt and parent 1.
            case 3:
                bundle.putSerializable("dynamicId",bean.getTargetId());
                bundle.putInt("parent",9);
                openActivity(ExpDetailActivity.class,bundle);
                break;
            case 4:
                bundle.putInt("dynamicId",bean.getTargetId());
                bundle.putInt("parent",1);
                openActivity(ExpDetailActivity.class,bundle);
                break;
            case 5:
                bundle.putSerializable("dynamicId",bean.getTargetId());
                bundle.putInt("parent",9);
                openActivity(ExpDetailActivity.class,bundle);
                break;
            case 6:
                bundle.putInt("dynamicId",bean.getTargetId());
                bundle.putInt("parent",1);
                openActivity(ExpDetailActivity.class,bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
    }
}
