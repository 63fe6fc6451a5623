/*
 * Shows the outcome of a course payment by polling for its result and then offering a button that
 * opens a follow-up destination. initData reads the order details from the launching intent and
 * sends the first request through the presenter. Each result handed to showPayResult fills the
 * course name, price, pay time and texts, then either ends polling or asks again at once.
 * onGoClick later uses the jumpUrl and miniProgramPath fields that the results left behind.
 */
package com.torbebex.client.ui.course.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.PayRefreshEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.H5PayResultData;
import com.torbebex.client.ui.course.contract.PayInfoContract;
import com.torbebex.client.ui.course.presenter.PayInfoPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import org.greenrobot.eventbus.EventBus;

public class PayInfoActivity extends BaseActivity<PayInfoPresenter> implements PayInfoContract.View {

    public CustomActionbar actionBar;
    public TextView payStatus;
    public TextView resultText;
    public ImageView infoGround;
    public TextView courseName;
    public TextView coursePrice;
    public TextView coursePayTime;
    public View postSchemeView;
    public Group group;
    public TextView buttonText;

    /**
     * Counts the results handled by showPayResult; once it reaches 10, polling stops whatever the
     * status is.
     */
    public int pollCount = 0;
    public String orderId;
    public int microCourseId;
    public boolean useLocalPath;
    /**
     * May be seeded from the intent's "postScheme" extra, then replaced or cleared by each poll
     * result.
     */
    public String jumpUrl = "";
    public String miniProgramPath = "";
    public boolean homework;

    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(this);
    }

    @Override
    public void showPayResult(H5PayResultData data) {
        // A result with no payload returns before it is counted and before any new request, so no
        // further poll starts from here.
        if (data.getData() == null) return;
        pollCount++;
        if (!TextUtils.isEmpty(data.getData().getJumpUrl())) {
            jumpUrl = data.getData().getJumpUrl();
        } else {
            // With no server link, the intent's postScheme is kept only when isUseLocalPath was
            // passed as true; otherwise the link is cleared and onGoClick falls back to
            // miniProgramPath.
            if (useLocalPath) {
                //会使用本地的跳转链接
            } else {
                jumpUrl = "";
            }
        }
        // This field is only overwritten by a non-empty value, so a path from an earlier poll
        // survives later empty ones.
        if (!TextUtils.isEmpty(data.getData().getMiniprogramPath())) {
            miniProgramPath = data.getData().getMiniprogramPath();
        }
        String textCourseName = "购买课程: %s";
        String textCoursePrice = "支付金额: ¥%s";
        String textCoursePayTime = "支付时间: %s";
        String nameCourse = String.format(textCourseName, data.getData().getMicroCourseTitle());
        String priceCourse = String.format(textCoursePrice, data.getData().getMoney());
        String timeCourse = String.format(textCoursePayTime, TimeUtil.longToString(data.getData().getPayTime(), "yyyy.MM.dd HH:mm:ss"));
        // Server-supplied buy text is shown as given; otherwise a default sentence is built with
        // the course title and part of it in bold.
        if (!TextUtils.isEmpty(data.getData().getBuyText())) {
            resultText.setText(data.getData().getBuyText());
        } else {
            String textResult = "您已成功购买 【%s】，可在 示例课堂APP-课程-精品课视频列表 查看对应课程";
            String strResult = String.format(textResult, data.getData().getMicroCourseTitle());
            resultText.setText(SpannableUtil.boldText(new CustomSpannableString(strResult), "示例课堂APP-课程-精品课视频列表"));
        }
        if (!TextUtils.isEmpty(data.getData().getBtnText())) {
            buttonText.setText(data.getData().getBtnText());
        }
        courseName.setText(SpannableUtil.boldText(new CustomSpannableString(nameCourse), "购买课程:"));
        coursePrice.setText(SpannableUtil.boldText(new CustomSpannableString(priceCourse), "支付金额:"));
        coursePayTime.setText(SpannableUtil.boldText(new CustomSpannableString(timeCourse), "支付时间:"));
        // Polling ends when the status equals 2 or on the tenth handled result. Example: if every
        // result lacks status 2, counts 1 to 9 each re-request, and count 10 stops, reveals the
        // group and posts PayRefreshEvent.
        if (data.getData().getStatus() == 2 || pollCount >= 10) {
            hideLoading();
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
            //返回页面的刷新
            EventBus.getDefault().post(new PayRefreshEvent());
        } else {
            // The next request is issued straight away, with no delay in this class.
            requestPayResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_info;
    }

    /**
     * Sends the current field values, so initData must read the intent extras before its first
     * call.
     */
    public void requestPayResult() {
        presenter.submitPayment(homework, orderId, microCourseId);
    }

    @Override
    public void initData() {
        // Loading is shown first and only hidden when polling ends in showPayResult.
        showLoading();
        setLoadingText("正在查询支付结果...");
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // Each extra is read only when present, so missing ones leave the defaults: jumpUrl empty,
        // orderId null, microCourseId 0, both flags false.
        if (getIntent().hasExtra("postScheme")) {
            jumpUrl = getIntent().getStringExtra("postScheme");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (getIntent().hasExtra("microCourseId")) {
            microCourseId = getIntent().getIntExtra("microCourseId", 0);
        }
        if (getIntent().hasExtra("isUseLocalPath")) {
            useLocalPath = getIntent().getBooleanExtra("isUseLocalPath", false);
        }
        if (getIntent().hasExtra("isHomework")) {
            homework = getIntent().getBooleanExtra("isHomework", false);
        }
        postSchemeView.setOnClickListener(this::onGoClick);
        // Starts the polling loop, after the click listeners and fields are in place.
        requestPayResult();
    }

    @Override
    public void initView() {
        // The click listeners set in initData and the text writes in showPayResult use these
        // views, so each lookup must succeed.
        actionBar = findViewById(R.id.mCustomActionbar);
        payStatus = findViewById(R.id.mPayStatus);
        resultText = findViewById(R.id.mResultText);
        infoGround = findViewById(R.id.mInfoGround);
        courseName = findViewById(R.id.mCourseName);
        coursePrice = findViewById(R.id.mCoursePrice);
        coursePayTime = findViewById(R.id.mCoursePayTime);
        postSchemeView = findViewById(R.id.mPostScheme);
        group = findViewById(R.id.mGroup);
        buttonText = findViewById(R.id.mText);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGoClick(View view) {
        // A non-empty jumpUrl wins and is sent together with miniProgramPath; with neither set,
        // nothing opens, but the click event is still posted and the screen closes.
        if (!TextUtils.isEmpty(jumpUrl)) {
            WebData data = new WebData();
            data.setJumpUrl(jumpUrl);
            data.setMiniProgramPath(miniProgramPath);
            SimpleUtils.onAvClick(data);
        } else {
            if (!TextUtils.isEmpty(miniProgramPath)) {
                SimpleUtils.onAvClick(new WebData(miniProgramPath));
            }
        }
        // Homework flows log a fixed click name; others log a different name plus the current
        // button label.
        if (homework) {
            EventBus.getDefault()
                    .post(new AlpacaClickEvent.Builder()
                            .setClickName("homework_go_submit")
                            .build());
        } else {
            EventBus.getDefault()
                    .post(new AlpacaClickEvent.Builder()
                            .setClickName("pay_info_go")
                            .setClickNickName(buttonText.getText().toString())
                            .build());
        }
        finish();
    }

}
