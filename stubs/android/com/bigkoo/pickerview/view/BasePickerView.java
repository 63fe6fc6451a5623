// Stand-in for Android-PickerView's BasePickerView: shows a picker's content in a dialog, at the bottom or centred.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    private final Context context;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    protected PickerOptions mPickerOptions;
    private Dialog dialog;
    private int baseLayoutRes;
    private Animation inAnim;
    private boolean outSideCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** The app's addition: the layout, holding content_container, that initViews inflates. */
    public void setLayoutRes(int layoutRes) {
        baseLayoutRes = layoutRes;
    }

    protected void initViews() {
        if (baseLayoutRes != 0) {
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(baseLayoutRes, null, false);
            contentContainer = rootView.findViewById(R.id.content_container);
        } else {
            rootView = new FrameLayout(context);
            contentContainer = new FrameLayout(context);
            rootView.addView(contentContainer);
        }
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mPickerOptions != null && mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        contentContainer.setLayoutParams(lp);
        contentContainer.setClickable(true);
        // Both the bottom and the centred mode use this Dialog, whereas the library shows a
        // non-dialog picker by adding its views to the activity's decor view.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    protected void initEvents() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
    }

    protected void setOutSideCancelable(boolean isCancelable) {
        outSideCancelable = isCancelable;
        dialog.setCancelable(isCancelable);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            // Closes at once with no exit animation; the library slides a bottom picker out before
            // it removes it.
            dialog.dismiss();
        }
    }

    /** Builds the options' title bar: cancel, title and submit, the buttons going to listener. */
    protected View createTitleBar(View.OnClickListener listener) {
        // Builds in code what the library inflates from its top-bar layout, keeping that layout's
        // btnCancel, tvTitle and btnSubmit ids.
        PickerOptions o = mPickerOptions;
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(o.bgColorTitle);
        int pad = dp(12);
        Button cancel = textButton(R.id.btnCancel, o.textContentCancel, o.textColorCancel, listener);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(-2, -2);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, lpCancel);
        Button submit = textButton(R.id.btnSubmit, o.textContentConfirm, o.textColorConfirm, listener);
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(-2, -2);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(submit, lpSubmit);
        TextView title = new TextView(context);
        title.setId(R.id.tvTitle);
        title.setText(o.textContentTitle);
        title.setTextColor(o.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeTitle);
        title.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(-2, -2);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lpTitle);
        return bar;
    }

    /** Puts the title bar and a row of wheels into the content container. */
    protected LinearLayout createContent(View.OnClickListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(mPickerOptions.bgColorWheel);
        content.addView(createTitleBar(listener));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(wheels);
        contentContainer.addView(content);
        return wheels;
    }

    private Button textButton(int id, String text, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    protected Context getContext() {
        return context;
    }
}
