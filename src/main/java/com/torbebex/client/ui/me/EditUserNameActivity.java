/*
 * Lets the user change their nickname. initData fills the field from the "username" extra and
 * keeps the save icon disabled until the text changes. A tap on save posts the trimmed text to the
 * server. A successful response goes to updateUserInfo, which writes the returned nickname, and in
 * one case the icon, into the shared Constants.User fields and closes the screen; an error only
 * shows a toast and leaves the screen open.
 */
package com.torbebex.client.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.net.NetCallback;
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

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        tvTitle.setText("修改昵称");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.save_state2));
        // Save stays disabled until the first edit, so an unchanged name cannot be submitted.
        ivRight.setEnabled(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userName = extras.getString("username", "");
            // setText runs before the watcher is attached, so filling in the old name does not
            // count as an edit and does not enable saving.
            if (!TextUtils.isEmpty(userName)) {
                editName.setText(userName);
                // Puts the cursor after the filled-in name.
                editName.setSelection(userName.length());
            }
        }

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(className, "onTextChanged: " + s);
                // Any change enables saving, even one that restores the original text, and nothing
                // here disables it again.
                ivRight.setImageDrawable(getResources().getDrawable(R.drawable.save_state1));
                ivRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_title, R.id.iv_right, R.id.edit_name})
    public void onViewClicked(View view) {
        // Taps on the title and on the input field are wired but reach the default case and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Log.i(className, "onViewClicked: " + editName.getText().toString().trim());
                // The text is sent under the form key "nikeName", the same spelling as the
                // response getter.
                OkGo.<UserInfo>post(HttpUrl.updateImageAndNickNameUrl)
                        .tag(uuid)
                        .params("nikeName", editName.getText().toString().trim())
                        .execute(new NetCallback<UserInfo>(this) {
                            @Override
                            public void onCallResponse(UserInfo response) {
                                updateUserInfo(response);
                            }

                            @Override
                            public void onCallError(int code, String message, Call call, Exception e) {
                                // The toast joins the server message and the numeric code with no
                                // separator.
                                showToast(message + code);
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    protected void updateUserInfo(UserInfo userInfo) {
        Constants.User.nickName = userInfo.getData().getNikeName();
        // The icon is replaced only when one is already cached and the server returned a different
        // one; an empty cached icon stays empty.
        if (!TextUtils.isEmpty(Constants.User.icon) && !Constants.User.icon.equals(userInfo.getData().getIcon())) {
            Constants.User.icon = userInfo.getData().getIcon();
        }
        finish();
    }

}
