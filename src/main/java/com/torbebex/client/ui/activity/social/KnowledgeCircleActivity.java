/*
 * Shows a three-column grid of data groups that it loads with one GET request, and opens a detail
 * screen when a group is tapped. initData sets the title, layout manager and adapter, and
 * initListeners sends the request whose response fills the grid. The parsed response is kept in
 * circleData, which onItemClick reads to build the extras for KnowledgeDetailActivity. A
 * successful response can also clear a shared red-dot flag by posting an event.
 */
package com.torbebex.client.ui.activity.social;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.KnowledgeCircleData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.social.adapter.KnowCircleAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeCircleActivity extends BaseActivity implements ItemClickListener{

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_headback)
	TextView tvHeadback;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.head_all)
	LinearLayout headAll;
	@BindView(R.id.tv_know_intr)
	TextView tvKnowIntr;
	@BindView(R.id.rv_know_detail)
	RecyclerView rvKnowDetail;

	/**
	 * The adapter is filled from the data-group list in a successful response.
	 */
	private KnowCircleAdapter adapter;
	/**
	 * This holds the last parsed response and stays null until a request succeeds; onItemClick
	 * reads it.
	 */
	private KnowledgeCircleData circleData;
	/**
	 * Tag used when logging the response body.
	 */
	private String tag="KnowledgeCircleActivity";
	@Override
	public int getLayoutId() {
		return R.layout.activity_knowledgecircle;
	}

	@Override
	public void initData() {
		tvTitle.setText("资料圈");
		// With three spans, seven groups would fill rows of 3, 3 and 1.
		GridLayoutManager manager=new GridLayoutManager(this,3);
		rvKnowDetail.setLayoutManager(manager);
		adapter=new KnowCircleAdapter(this);
		rvKnowDetail.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		((GetRequest) OkGo.get(HttpUrl.dataGroupsUrl).tag(uuid)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				LogUtil.printJson(tag,response.body(),"");
				circleData = GsonUtil.fromJson(response.body(), KnowledgeCircleData.class);
				// Hide the red-dot indicator once the circle has been opened
				if (HttpUrl.currentPosition==1){
					// The shared flag is reset before the event is posted, so later loads do not
					// post it again.
					HttpUrl.currentPosition=0;
					EventBus.getDefault().post(new RedControllerEvent(false));
				}
				// A missing body, or any msg other than "success", changes nothing on screen. A
				// success with a null or empty list shows msg as a toast, and only a non-empty
				// list fills the grid and both texts.
				if (circleData!=null&&circleData.getData()!=null){
					if ("success".equals(circleData.getMsg())){
						if (circleData.getData().getDataGroups()!=null&&circleData.getData().getDataGroups().size()>0){
							adapter.update(circleData.getData().getDataGroups());
							// The use count is concatenated with a fixed suffix.
							tvRight.setText(circleData.getData().getUseCount() + "人用过");
							tvKnowIntr.setText(circleData.getData().getDescribe());
						}else showToast(circleData.getMsg());
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				// After the default error handling, the failure is recorded as an analytics event.
				MobclickAgent.onEvent(KnowledgeCircleActivity.this, "net_error");
			}
		});
	}
	@Override
	public void onItemClick(View view, int position) {
		// The tapped position is sent as a string value.
		MobclickAgent.onEvent(this, "Data_circle_entry_click", position + "");
		Bundle bundle=new Bundle();
		// The position is used as an index into the same data-group list that was given to the
		// adapter, together with the shared wx id and that group's mini-program path.
		bundle.putString("weChatId",circleData.getData().getWx());
		bundle.putSerializable("data", (Serializable) circleData.getData().getDataGroups().get(position));
		bundle.putString("miniprogramPath",  circleData.getData().getDataGroups().get(position).getMiniprogramPath());
		navigateWithExtras(KnowledgeDetailActivity.class,bundle);
	}

	@Override
	public MvpPresenter createPresenter() {
		// This screen uses no presenter.
		return null;
	}

	@OnClick(R.id.iv_left)
	public void onViewClicked() {
		finish();
	}
}
