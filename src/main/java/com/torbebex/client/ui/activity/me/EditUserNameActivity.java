/*
 * Lets the user edit their nickname. The current name arrives as the "username" extra, and the
 * save button stays disabled until the text changes. Saving posts the trimmed text; on success it
 * writes the returned profile values into the static fields on HttpUrl and closes the screen.
 * Errors are shown as a toast and leave the screen open.
 */
package com.torbebex.client.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbebex.client.R;
import com.torbebex.client.entity.user.UserInfo;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.base.BaseActivity;
import com.lzy.okgo.OkGo;

import okhttp3.Call;

public class EditUserNameActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edit_name)
    EditText editName;
    /**
     * Tag for the Log.i calls in the text watcher and the save handler.
     */
    private String logTag = "EditUserNameActivity";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("修改昵称");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.save_state2));
        // Save starts disabled with the save_state2 look; the text watcher switches it to
        // save_state1 and enables it.
        ivRight.setEnabled(false);


        Intent intent = getIntent();
        // A missing extra falls back to a single space, so the field shows " " and the cursor
        // lands at position 1.
        editName.setText(intent.getExtras().getString("username", " "));
        //设置光标
        editName.setSelection(intent.getExtras().getString("username", " ").length());
        // Added after setText, so prefilling does not enable save; any later edit, even one that
        // restores the original name, enables it from then on.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(logTag, "onTextChanged: " + s);

                ivRight.setImageDrawable(getResources().getDrawable(R.drawable.save_state1));
                ivRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_left, R.id.tv_title, R.id.iv_right, R.id.edit_name})
    public void onViewClicked(View view) {
        // Taps on the title and the text field also arrive here, but they match no case.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Save sends the trimmed text as nikeName; an entry of only spaces becomes an
                // empty string and is sent as it is.
                Log.i(logTag, "onViewClicked: " + editName.getText().toString().trim());
                //提交请求昵称
                OkGo.<UserInfo>post(HttpUrl.updateImageAndNickNameUrl).tag(requestTag)
                        .params("nikeName", editName.getText().toString().trim())
                        .execute(new NetCallback<UserInfo>(this) {
                            @Override
                            public void onCallResponse(UserInfo userInfo) {
                                handleUserInfo(userInfo);
                            }

                            // The nickname is always taken from the reply. The avatar URL changes
                            // only when a non-empty one is cached and differs from the reply, so
                            // an empty cached URL stays empty.
                            protected void handleUserInfo(UserInfo userInfo) {
                                HttpUrl.currentContent = userInfo.getData().getNikeName();
                                if (!TextUtils.isEmpty(HttpUrl.currentImageUrl) && !HttpUrl.currentImageUrl.equals(userInfo.getData().getIcon())) {
                                    HttpUrl.currentImageUrl = userInfo.getData().getIcon();
                                }
                                EditUserNameActivity.this.finish();
                            }

                            @Override
                            public void onCallError(int code, String msg, Call call, Exception e) {
                                EditUserNameActivity.this.showToast(msg + code);
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }
}
