/*
 * Shows one writing task fetched by id. A logged-in user can enlarge its image, read the sample
 * answer or toggle a favourite, and text selected in the task is passed to word lookup. initData
 * reads the intent extras and sets up the header and touch handling, and initListeners then starts
 * loadDetail. The loadDetail callback fills contentText, imageUrl and answerText along with the
 * views. The click handler reads those fields later, so until the response arrives the image and
 * answer popups receive empty strings.
 */
package com.torbebex.client.ui.activity.ieltswriting;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.IeltsWriteData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.base.BaseWordActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.MyClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class IeltsWritingDetailActivity extends BaseWordActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.detail_img)
    RoundedImageView detailImg;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    private int contentId;
    private String title;

    /**
     * These start empty and are only appended to or set inside loadDetail's callback.
     */
    private String contentText = "";
    private String answerText = "";
    private String imageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ieltswrite_detail;
    }
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so this screen expects to be started with extras.
        // A missing "id" reads as 0.
        contentId = getIntent().getExtras().getInt("id");
        title = getIntent().getExtras().getString("title", null);
        // A title passed in the intent wins. Without one, loadDetail falls back to the serial
        // number sent by the server.
        if (title != null) {
            tvTitle.setText(title);
        }
        ivLeft.setOnClickListener(v -> onOrderDialogClick(v));
        ivRight.setVisibility(View.VISIBLE);
        // The "collect" extra only chooses the starting icon. After that, the icon follows
        // toggleCollect's replies.
        if (getIntent().getBooleanExtra("collect", false)) {
            ivRight.setImageResource(R.drawable.collect_yellow190528);
        } else {
            ivRight.setImageResource(R.drawable.collect_ggrey190528);
        }

        detailContent.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack()
        {
            @Override
            public void onTextSelected(String text)
            {
                // Selections that are empty or a single space are not looked up.
                if(!" ".equals(text) && !"".equals(text))
                {
                    lookupWord(text);
                }

            }
            @Override
            public void onLongPress()
            {

            }

            @Override
            public void onDoubleClick()
            {


            }
        }));
    }

    private void onOrderDialogClick(View view) {

        finish();


    }

    @Override
    public void initListeners() {
        loadDetail();
    }

    @OnClick({  R.id.iv_right, R.id.detail_img, R.id.tv_answer})
    public void onViewClicked(View view) {

        // Every action on this screen requires login. Without it the login screen opens and the
        // click does nothing else.
        if (AppContext.isLoggedIn) {//已登录
            switch (view.getId()) {


                case R.id.iv_right: {

                    toggleCollect();
                    break;
                }
                case R.id.detail_img:

                    ShowPopWinowUtil.showLargeImage(this, imageUrl);

                    break;
                case R.id.tv_answer:

                    ShowPopWinowUtil.showWriteAnswer(this, answerText);
                    break;
            }

        } else {//未登录
            OneLoginActivity.startFromActivity(this, false);
        }

    }

    private void loadDetail() {
        OkGo.<String>get(HttpUrl.writingInfoUrl)
                .tag(uuid)
                .params("id", contentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(TAG, response.body(),"");
                        IeltsWriteData data = GsonUtil.fromJson(response.body(), IeltsWriteData.class);
                        // Nothing is shown unless the response has at least one content entry. The
                        // examples are read only inside this branch.
                        if(data.getData() != null && data.getData().getContents()!= null && data.getData().getContents().size() > 0)
                        {
                            if (title == null) {
                                tvTitle.setText(data.getData().getSerialNumber());
                            }

                            for(int i=0;i<data.getData().getContents().size();i++)
                            {
                                IeltsWriteData.DataBean.ContentsBean date = data.getData().getContents().get(i);
                                // Text entries are joined in server order with no separator, so
                                // "Some people" and " think" give "Some people think".
                                if(date.getValueType() == 1)    //1 文本，2 图片
                                {
                                    contentText = contentText + date.getValue();
                                }
                                else if(date.getValueType() == 2)
                                {
                                    // A picture needs a value longer than 15 characters that
                                    // contains .PNG or .JPG in any case, so
                                    // "images/task1_chart.jpg" qualifies and "a.jpg" does not.
                                    // Each type-2 entry sets the visibility, so the last one
                                    // decides whether the image shows, while imageUrl keeps the
                                    // last qualifying value.
                                    if(date.getValue().length() > 15 && (date.getValue().toUpperCase().indexOf(".PNG") != -1 || date.getValue().toUpperCase().indexOf(".JPG") != -1))
                                    {
                                        // The reply can arrive after the user has left, so the
                                        // Glide load is skipped for a finishing activity. The URL
                                        // and the visibility are still recorded.
                                        if(!isFinishing())
                                        {
                                            GlideUtil.loadUrl(date.getValue(), detailImg);
                                        }
                                        imageUrl = date.getValue();
                                        detailImg.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        detailImg.setVisibility(View.GONE);
                                    }

                                }
                            }
                            for(int i=0;i<data.getData().getExamples().size();i++)
                            {
                                IeltsWriteData.DataBean.ExamplesBean date = data.getData().getExamples().get(i);
                                // Each example is followed by a newline, so examples "A" and "B"
                                // give "A\nB\n" for the answer popup.
                                answerText = answerText + date.getValue() + "\n";
                            }

                            detailContent.setText(contentText);
                        }
                    }
                });
    }

    private void toggleCollect() {
        // The same POST is sent whatever the current icon shows, and only the reply's text decides
        // which state is displayed afterwards.
        OkGo.<String>post(HttpUrl.categoryCollectionPrefixUrl + contentId)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());

                        // The body is matched as plain text. It must contain "success"; then
                        // "true" anywhere in it means the task is now collected, and anything else
                        // means the favourite was removed. A reply without "success" changes
                        // nothing.
                        if (response.body().indexOf("success") != -1) {
                            if (response.body().indexOf("true") != -1) {
                                MobclickAgent.onEvent(IeltsWritingDetailActivity.this, "Collection_button", "true");
                                ivRight.setImageResource(R.drawable.collect_yellow190528);
                                showToast("收藏成功");
                                // Posts the new favourite state as a ReadCollectEvent for
                                // listeners elsewhere.
                                postEvent(new ReadCollectEvent(true));
                            } else {
                                MobclickAgent.onEvent(IeltsWritingDetailActivity.this, "Collection_button", "false");
                                showToast("取消收藏成功");
                                ivRight.setImageResource(R.drawable.collect_ggrey190528);
                                postEvent(new ReadCollectEvent(false));
                            }
                        }
                    }
                });
    }
}
