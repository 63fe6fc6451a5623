/*
 * Edits the user's nickname. The field is prefilled from the "username" extra, and the save action
 * stays disabled and grey until the text changes. Save sends the trimmed text to the presenter.
 * When onUserInfoLoaded receives the reply, it copies the returned nickname, and in one case the
 * icon, into Constants.User and closes the screen.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.R;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.ui.me.contract.EditUserNameContract;
import com.torbebex.client.ui.me.presenter.EditUserNamePresenter;
import com.torbebex.client.widgets.CustomActionbar;

@SuppressLint("NonConstantResourceId")
public class EditUserNameActivity extends BaseActivity<EditUserNamePresenter> implements EditUserNameContract.View {

    public CustomActionbar actionbar;
    public EditText nameEditText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionbar.getTvActionbarRight().setOnClickListener(this::onSaveClick);
        // Save starts disabled; only the text watcher added below enables it.
        actionbar.getTvActionbarRight().setEnabled(false);
        actionbar.setRightTextColor(Color.parseColor("#808080"));

        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String username = bundle.getString("username", "");
            if (!TextUtils.isEmpty(username)) {
                nameEditText.setText(username);
                // Puts the cursor after the prefilled name.
                nameEditText.setSelection(username.length());
            }
        }

        // Added after the prefill, so setting the initial text does not enable save.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(tag, "onTextChanged: " + s);
                // Any edit enables save, including one that clears the field, and nothing disables
                // it again.
                actionbar.getTvActionbarRight().setEnabled(true);
                actionbar.setRightTextColor(getResources().getColor(R.color.main));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        if (presenter != null) {
            // Leading and trailing spaces are removed, so "  abc " is sent as "abc".
            presenter.updateUserName(nameEditText.getText().toString().trim());
        }
    }

    @Override
    public EditUserNamePresenter createPresenter() {
        return new EditUserNamePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
        // Writes into shared static user state, so other screens reading Constants.User see the
        // new name.
        Constants.User.nickName = info.getData().getNikeName();
        // The icon is replaced only when a non-empty icon is already stored and differs from the
        // returned one; an empty stored icon stays empty.
        if (!TextUtils.isEmpty(Constants.User.icon) && !Constants.User.icon.equals(info.getData().getIcon())){
            Constants.User.icon = info.getData().getIcon();
        }
        finish();
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        nameEditText = (EditText) findViewById(R.id.edit_name);
    }
}
