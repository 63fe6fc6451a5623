/*
 * Runs one reading fill-in-the-blank exercise inside the clock question screen. loadData fetches
 * the item by problemId. Either its response callback or onFirstVisible then draws it into the
 * drag-fill view, sets the progress label and starts a once-a-second clock that runs on
 * self-reposting handler messages. The shared fields loadFailed, initCount and blankData decide
 * what gets drawn and what the answer and next buttons do. A 321 message turns the next button
 * into a clock submission, and the end of each load is reported to the host activity's handler.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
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
import com.torbebex.client.entity.read.RFIllInTheBlankData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.dragfillblank.DragTagFillBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.List;

/**
 * The fragment takes its settings through a constructor and keeps them in fields, and the lint
 * check that flags such constructors is turned off here.
 */
@SuppressLint("ValidFragment")
public class RFIBFragment extends BasePracticeFragment {
	@BindView(R.id.dfb_view)
	DragTagFillBlankView dfbView;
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
	 * Holds the last parsed response, replaced by every successful request even when that response
	 * carries no usable data.
	 */
	RFIllInTheBlankData blankData;

	private int problemId;
	private ZLoadingDialog loadingDialog;
	private int problemCount;
	private int totalCount;
	private int currentIndex;
	private int problemIndex;
	/**
	 * Set when a request errors or returns no data while it may be drawn; it makes the next button
	 * reload and the answer button do nothing.
	 */
	private boolean loadFailed = false;
	private boolean autoLoad = false;
	/**
	 * Zero until onFirstVisible has run once; after that, responses are drawn as soon as they
	 * arrive.
	 */
	private int initCount = 0;
	/**
	 * Starts true to match the blanked form that every load draws, so the first answer tap reveals
	 * the answers.
	 */
	private boolean answerHidden = true;
	private Message timerMessage;
	/**
	 * Each clock tick shows this value before incrementing it, so the first tick shows zero.
	 */
	private int elapsedSeconds = 0;

	public RFIBFragment(int id, int problemCount, int problemIndex, boolean autoLoad) {
		this.problemId = id;
		this.problemCount = problemCount;
		this.problemIndex = problemIndex;
		this.autoLoad = autoLoad;
	}

	@Override
	protected void onHandleMessage(Message message) {
		switch (message.what) {
			case 821:
				// 821 is the delayed signal posted by every load's onFinish, passed on to the host
				// as 812; the cast requires the host to be a ClockQuestionActivity.
				Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
				break;
			case 12:
				// formatTime is given milliseconds, for example 65 seconds becomes 65000. The
				// message then posts itself again one second later, so one 12 keeps the clock
				// running until the handler's messages are removed.
				tvCurTime.setText(formatTime(elapsedSeconds * 1000));
				elapsedSeconds++;
				handler.sendEmptyMessageDelayed(12, 1000L);
				break;
			case 321:
				ivNext.setImageResource(R.drawable.card_complete);
				final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();

				// This replaces the debounced listener that the binding set on ivNext, so the next
				// button no longer reaches onViewClicked. Instead it submits the activity's clock
				// type, exam id and elapsed time, converted from milliseconds to seconds.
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
								// The raw response body is handed to the activity as the object of
								// message 811.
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
		// Clearing all pending messages stops the running clock chain and any pending 821 before a
		// new request starts.
		handler.removeCallbacksAndMessages(null);
		/** 加载数据 **/
		loadFailed = false;
		// The dialog must already exist, which is why initViews creates it before calling
		// loadData.
		loadingDialog.show();
		OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "rFillInTheBlanks"))
				.tag(uuid)
				.params("type", 2)
				.params("id", problemId).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				blankData = GsonUtil.fromJson(response.body(), RFIllInTheBlankData.class);
				// With autoLoad off the response is only stored until onFirstVisible has run, and
				// onFirstVisible renders it.
				if (autoLoad || initCount > 0) {
					if (hasData()) {
						totalCount = problemCount;
						updateProgress();

						// The drag view is reset before the blanked question is drawn, so nothing
						// from an earlier load remains.
						dfbView.reset();
						showAnswer(false);

						timerMessage = Message.obtain(handler, 12);
						timerMessage.sendToTarget();
					} else {
						// A response without data counts as a failure, so the next button retries;
						// the server message is shown when the body parsed at all.
						loadFailed = true;
						if (ValidateUtil.isValid(blankData)) {
							showToast(blankData.getMsg());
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
				// onFinish follows both success and error, so every request dismisses the dialog
				// and posts 821 after 30 ms.
				handler.sendEmptyMessageDelayed(821, 30L);
				loadingDialog.dismiss();
			}
		});
	}

	@Override
	protected void initViews(View view) {
		loadingDialog = ShowPopWinowUtil.initDialog(this);
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The view fields stay null until this binding runs, and it must run on the view returned
		// by the base class.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Needs the response, its data object and its list to all pass ValidateUtil; every caller of
	 * showAnswer checks this first.
	 */
	private boolean hasData() {
		return ValidateUtil.isValid(blankData)
				&& ValidateUtil.isValid(blankData.getData())
				&& ValidateUtil.isValid(blankData.getData().getList());
	}

	private void showAnswer(boolean complete) {
		// Only the first list entry is ever shown.
		String content = blankData.getData().getList().get(0).getContent();
		List<String> badAnswers = HearingUtil.parseOptions(blankData.getData().getList().get(0).getOptions());
		String rightAnswer = blankData.getData().getList().get(0).getAnswer();

		if (complete) {
			// The revealed form passes the view's current answer list back in together with the
			// answers matched against the answer text.
			content = HearingUtil.getAnswerText(content);
			dfbView.setData(content, badAnswers, HearingUtil.matchAnswers(content, rightAnswer), dfbView.getAnswerList());
		} else {
			// The blanked form builds the answer matches from the blanked text rather than the raw
			// content.
			content = HearingUtil.fillBlankOldStr(content);
			dfbView.setData(content, badAnswers, HearingUtil.matchAnswers(content, rightAnswer));
		}
	}

	private void updateProgress() {
		// For example, problemIndex 3 and problemCount 10 give "3/10".
		String progress = problemIndex + "/" + problemCount;
		tvProblemNum.setText(progress);
	}

	@OnClick({R.id.tv_answer, R.id.iv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_answer:
				// The tap is ignored while the last load has failed or no data has arrived.
				if (loadFailed || !hasData()) return;
				// Each tap switches between the revealed and blanked forms.
				if (answerHidden) {
					answerHidden = false;
					showAnswer(true);
				} else {
					answerHidden = true;
					showAnswer(false);
				}
				break;
			case R.id.iv_next:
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
		return R.layout.fragment_read_rfib;
	}

	public void onFirstVisible() {
		// The body runs once: initCount is raised even when no data has arrived yet, and a
		// response that lands later is rendered by loadData.
		if (initCount == 0) {
			if (hasData()) {
				// Draws the same way as a late response in loadData.
				totalCount = problemCount;
				updateProgress();

				dfbView.reset();
				showAnswer(false);

				timerMessage = Message.obtain(handler, 12);
				timerMessage.sendToTarget();
			}
			initCount++;
		}
	}
}
