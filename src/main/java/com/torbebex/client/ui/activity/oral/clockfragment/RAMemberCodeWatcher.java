/*
 * Watches an EditText and, once the text is exactly the length checked below, posts it as a member
 * code in JSON through OkGo. It clears the field when the server answers successfully. editText
 * and fragment must be set before the first change.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.torbebex.client.entity.oral.Members;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

class RAMemberCodeWatcher implements TextWatcher {
    EditText editText;
    /**
     * Its uuid tags each request, letting OkGo cancel them by that tag.
     */
    RAFragment fragment;

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // An 8-character code is submitted as soon as it is complete
        if (cs.length() == 8) {
            ((PostRequest) OkGo.post(HttpUrl.updateMemberCodeUrl).tag(fragment.uuid)).upJson(GsonUtil.toJson(new Members(cs.toString()))).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("BaseOralActivity", "onSuccess: " + response.body());
                    // Clearing re-enters onTextChanged with length 0, which sends nothing; a
                    // failed request leaves the text in place.
                    RAMemberCodeWatcher.this.editText.setText("");
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
