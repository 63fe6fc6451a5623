/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user enters a phone
 * number and a verification code and picks a calling code from a list under the area label. The
 * caller fills that list through updateNumAreas and gets the input back through the listener. The
 * send-code button reports the phone with the area, and the OK button reports the phone, code and
 * area. The area is kept as an int starting at 86 and is passed on as that number prefixed with
 * "00". Views and the adapter exist only after onCreate, which Dialog runs on the first show.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.ui.my.adapter.SetPhoneNumAreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetPhoneDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Context context;

    private TextView sendCodeButton;

    private TextView areaText;
    private EditText phoneEdit;
    private EditText codeEdit;

    private SetPhoneNumAreaAdapter numAreaAdapter;
    private RecyclerView numAreaList;

    /**
     * Selected calling code; e.g. the default 86 is reported as "0086", and a picked 82 is shown
     * as "+82".
     */
    private int areaCode = 86;

    private OnSetPhoneDialogClickListener listener;

    public SetPhoneDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    public void setListener(OnSetPhoneDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_phone);
        initViews();
        Window window = getWindow();
        // Clearing decor padding and background, together with the bottom gravity and MATCH_PARENT
        // width below, makes the dialog span the screen width with no frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);

        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        areaText = findViewById(R.id.tv_num_area);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.bt_get_code);
        numAreaList = findViewById(R.id.rv_num_area);

        initNumAreaList();

        areaText.setOnClickListener(this);

        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    private void initNumAreaList() {
        numAreaList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only through updateNumAreas.
        numAreaAdapter = new SetPhoneNumAreaAdapter(new ArrayList<NumAreaBean.DataBean>());
        numAreaAdapter.setOnItemClickListener(this);
        numAreaList.setAdapter(numAreaAdapter);
    }

    /**
     * Replaces the area rows. A null list is ignored, and so is any call made before onCreate,
     * because the adapter does not exist yet.
     */
    public void updateNumAreas(List<NumAreaBean.DataBean> data) {
        if (data != null) {
            if (numAreaAdapter != null) {
                numAreaAdapter.replaceData(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close || v.getId() == R.id.bt_cancel) {
            dismiss();
        } else if (v.getId() == R.id.bt_get_code) {
            // Only the phone is checked here; an empty or blank number shows the hint toast and
            // nothing is sent.
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }

            if (listener != null) {
                // E.g. phone "12345" with area 82 is reported as ("12345", "0082").
                listener.onRequestCode(phone, "00" + areaCode);
            }
        } else if (v.getId() == R.id.tv_num_area || v.getId() == R.id.iv_down) {
            // The label and the arrow both toggle the area list between shown and gone.
            if (numAreaList.getVisibility() == View.VISIBLE) {
                numAreaList.setVisibility(View.GONE);
            } else {
                numAreaList.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.bt_ok) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // The phone is checked before the code, so when both are empty only the phone hint
            // appears.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint_2);
                return;
            }

            if (listener != null) {
                listener.onConfirm(phone, code, "00" + areaCode);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's own data at the clicked position; a null row leaves the
        // area unchanged.
        NumAreaBean.DataBean pData = (NumAreaBean.DataBean)adapter.getData().get(position);
        if (pData == null) {
            return;
        }
        areaCode = pData.getPhoneCode();

        // Shows the picked code with a plus sign and closes the list, so the next tap on the label
        // reopens it.
        areaText.setText("+" + areaCode);
        numAreaList.setVisibility(View.GONE);
    }

    /**
     * Gives the caller direct access to the send-code button.
     */
    public TextView getSendCodeButton() {
        return sendCodeButton;
    }

    /**
     * Callback for the dialog's two actions; in both, area is the selected code prefixed with
     * "00".
     */
    public interface OnSetPhoneDialogClickListener {
        public void onRequestCode(String phone, String area);

        public void onConfirm(String phone, String code, String area);
    }
}
