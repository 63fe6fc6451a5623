package com.torbebex.client.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;

/**
 * Base of the older screens: the library BaseActivity without a presenter, with the hooks these
 * screens fill, each taking the saved state, run in the library's order.
 */
public abstract class BaseActivity extends com.client.ytkorean.library_base.base.activity.BaseActivity {
    /**
     * Tag of this screen's OkGo requests; the same object as uuid, which the base cancels in
     * onDestroy.
     */
    public final Object requestTag = uuid;
    private Bundle savedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept for the hooks, which the base calls from inside onCreate
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readArguments(extras);
        }
        if (savedState != null) {
            restoreState(savedState);
        }
        initViews(savedState);
        initView(savedState);
    }

    @Override
    protected void initData() {
        initData(savedState);
    }

    @Override
    protected void initListeners() {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    public void openActivityWithBundle(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    public com.client.ytkorean.library_base.base.activity.BaseActivity getContext() {
        return this;
    }

    /** A two-button dialog without a title; the callback gets either button. */
    public void showCustomDialogWithoutTitle(CharSequence content, CharSequence positiveText,
                                             CharSequence negativeText, CustomButtonCallback callback) {
        new CustomDialog.Builder(this).content(content).type(1).positiveText(positiveText).onPositive(callback)
                .negativeText(negativeText).onNegative(callback).build().show();
    }
}
