package com.client.ytkorean.library_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsTheApplicationAndShowsTheCommonDialog() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof BaseApplication);
        assertSame(application, BaseApplication.getInstance());
        assertSame(application, BaseApplication.getContext());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogCurrency dialog = new DialogCurrency.Builder(activity)
                .withTitleText("提示")
                .withTipText("确定要退出练习吗？")
                .withCancelText("继续练习")
                .withOkText("退出")
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtOkClick(View v) {
                    }

                    @Override
                    public void onBtCancelClick(View v) {
                    }
                })
                .build();
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定要退出练习吗？", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("继续练习", ((TextView) dialog.findViewById(R.id.bt_cancel)).getText().toString());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.bt_ok)).getText().toString());
    }
}
