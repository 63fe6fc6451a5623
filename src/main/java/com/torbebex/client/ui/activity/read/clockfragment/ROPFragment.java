/*
 * Runs one reading reorder-paragraphs exercise inside the clock question screen. loadData fetches
 * the item by problemId, and the question JSON is parsed into a list of paragraphs that the user
 * can drag in a RecyclerView. That list is drawn either from the response callback or from
 * onFirstVisible, depending on autoLoad and initCount, and a once-a-second clock then starts on
 * self-reposting handler messages. Drags reorder the fragment's own list and the adapter together,
 * the answer button opens a separate answer screen, and the next button reloads after a failure or
 * signals the host activity.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.read.ReOrderParagraphsData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.read.ROPAnswerActivity;
import com.torbebex.client.ui.activity.read.adapter.ROPAdapter;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.dragview.adapter.MyItemTouchHelperCallback;
import com.torbebex.client.widgets.dragview.interfaces.CallbackItemTouch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings come in through a constructor rather than arguments, and the lint check that flags such
 * constructors is turned off here.
 */
@SuppressLint("ValidFragment")
public class ROPFragment extends BasePracticeFragment implements CallbackItemTouch {
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.tv_cur_time)
	TextView tvCurTime;
	@BindView(R.id.tv_problem_num)
	TextView tvProblemNum;
	@BindView(R.id.tv_answer)
	TextView tvAnswer;
	@BindView(R.id.iv_next)
	ImageView ivNext;
	Unbinder unbinder;

	/**
	 * Backing list of draggable paragraphs, created in initViews and kept in the same order as the
	 * adapter.
	 */
	private List<QuestionData.QuestionBean> questions;
	ReOrderParagraphsData paragraphData;
	private int problemId;
	private ROPAdapter adapter;
	private ZLoadingDialog loadingDialog;
	private int problemCount;
	private int totalCount;
	private int currentIndex;
	private int problemIndex;
	/**
	 * Set by a request error, or by a response without data while it may be drawn; the next button
	 * then reloads.
	 */
	private boolean loadFailed = false;
	private boolean autoLoad = false;
	/**
	 * Zero until onFirstVisible has run; after that, responses are drawn on arrival.
	 */
	private int initCount = 0;
	private int elapsedSeconds = 0;
	private Message timerMessage;


	public ROPFragment(int id, int problemCount, int problemIndex, boolean autoLoad) {
		this.problemId = id;
		this.problemCount = problemCount;
		this.problemIndex = problemIndex;
		this.autoLoad = autoLoad;
	}

	@Override
	protected void onHandleMessage(Message message) {
		switch (message.what) {
			case 821:
				// 821 arrives 30 ms after each request finishes and is relayed to the host
				// activity as 812.
				Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
				break;
			case 12:
				// The clock shows elapsedSeconds times 1000 milliseconds, then counts up and
				// schedules the next tick one second later.
				tvCurTime.setText(formatTime(elapsedSeconds * 1000));
				elapsedSeconds++;
				handler.sendEmptyMessageDelayed(12, 1000L);
				break;
			case 321:
				ivNext.setImageResource(R.drawable.card_complete);
				final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
				// The new listener takes the place of the debounced binding listener, so the next
				// button then submits the clock result instead of calling onViewClicked.
				ivNext.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						/*提交数据*/
						OkGo.<String>get(HttpUrl.addClockUrl)
								.tag(uuid)
								.params("type", activity.clockType)
								.params("id", activity.exam)
								.params("time", activity.elapsedTime / 1000L).execute(new StringCallback() {
							@Override
							public void onSuccess(Response<String> response) {
								Log.i(tag, "onSuccess: " + response.body());
								Message.obtain(activity.handler, 811, response.body()).sendToTarget();
							}
						});
					}
				});
				break;
		}
	}

	@Override
	protected void loadData() {
		elapsedSeconds = 0;
		// Removing all messages ends the previous clock chain and any queued 821, so a reload
		// restarts the clock from zero.
		handler.removeCallbacksAndMessages(null);
		/** 加载数据 **/
		loadFailed = false;
		loadingDialog.show();
		OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "reOrderParagraphs"))
				.tag(uuid)
				.params("type", 2)
				.params("id", problemId).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				paragraphData = GsonUtil.fromJson(response.body(), ReOrderParagraphsData.class);
				// With autoLoad off the response is only stored until onFirstVisible has run, and
				// onFirstVisible shows it.
				if (autoLoad || initCount > 0) {
					if (hasData()) {
						totalCount = problemCount;
						updateProgress();
						// Only the first list entry's question is drawn; the answer string is
						// passed along as well.
						showQuestions(paragraphData.getData().getList().get(0).getQuestion(), paragraphData.getData().getList().get(0).getAnswer());

						timerMessage = Message.obtain(handler, 12);
						timerMessage.sendToTarget();
					} else {
						// An empty or unparsable response is treated like an error, showing the
						// server message when one was parsed.
						loadFailed = true;
						if (ValidateUtil.isValid(paragraphData)) {
							showToast(paragraphData.getMsg());
						} else {
							showToast("请求失败，请稍后重试");
						}
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				loadFailed = true;
				showToast("请检查网络连接状态后重试...");
			}

			@Override
			public void onFinish() {
				// Runs after success or error alike, so every request closes the dialog and
				// schedules 821.
				handler.sendEmptyMessageDelayed(821, 30L);
				loadingDialog.dismiss();
			}
		});
	}

	@Override
	protected void initViews(View view) {
		// The dialog, list and adapter must all exist before loadData, because its callback shows
		// the dialog and fills the list.
		loadingDialog = ShowPopWinowUtil.initDialog(this);
		questions = new ArrayList<>();
		rvList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new ROPAdapter();
		// The touch callback gets this fragment as its CallbackItemTouch, so drag moves come back
		// through onItemMove.
		MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(this);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		//绑定Recycleview
		helper.attachToRecyclerView(rvList);
		rvList.setAdapter(adapter);
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	private boolean hasData() {
		// The response, its data and its list must all pass ValidateUtil before index 0 is read.
		return ValidateUtil.isValid(paragraphData)
				&& ValidateUtil.isValid(paragraphData.getData())
				&& ValidateUtil.isValid(paragraphData.getData().getList());
	}

	private void updateProgress() {
		String progress = problemIndex + "/" + problemCount;
		tvProblemNum.setText(progress);
	}

	private void showQuestions(String data, String answers) {
		// The raw question string is wrapped as the value of a "question" key, so a JSON array
		// such as [p1,p2] parses into QuestionData's question list.
		QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data + "}", QuestionData.class);
		// If parsing yields nothing, the previous paragraphs stay in place and are handed to the
		// adapter again.
		if (questionData != null && ValidateUtil.isValid(questionData.getQuestion())) {
			questions.clear();
			questions.addAll(questionData.getQuestion());
		}
		adapter.update(questions);
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Moves the item in the backing list to mirror the drag: moving from 0 to 2 in [A,B,C]
		// removes A to give [B,C] and inserts it at 2, giving [B,C,A].
		questions.add(toPosition, questions.remove(fromPosition));
		adapter.moveItem(fromPosition, toPosition);
	}

	@OnClick({R.id.tv_answer, R.id.iv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_answer:
				// The tap is ignored while the last load has failed or no data is present. The
				// answer screen receives the raw question and answer strings of the first entry.
				if (loadFailed || !hasData()) return;
				ROPAnswerActivity.launchFromFragment(this,
						paragraphData.getData().getList().get(0).getQuestion(),
						paragraphData.getData().getList().get(0).getAnswer());
				break;
			case R.id.iv_next:
				// After a failure the next button retries the load instead of moving on.
				if (loadFailed) {
					loadData();
				} else if (currentIndex < totalCount) {
					Message.obtain(activity.handler, 233).sendToTarget();
				} else {
					showToast("当前是最后一题");
				}
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_read_rop;
	}

	public void onFirstVisible() {
		if (initCount == 0) {
			if (hasData()) {
				// This path takes the total from the server's count field, while a response drawn
				// in loadData uses problemCount.
				totalCount = paragraphData.getData().getCount();
				updateProgress();
				showQuestions(paragraphData.getData().getList().get(0).getQuestion(), paragraphData.getData().getList().get(0).getAnswer());

				timerMessage = Message.obtain(handler, 12);
				timerMessage.sendToTarget();
			}
			initCount++;
		}
	}
}
