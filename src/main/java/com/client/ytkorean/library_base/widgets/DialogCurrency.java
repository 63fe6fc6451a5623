/*
 * An AlertDialog whose look is set by plain fields, filled in through the nested Builder or the
 * static setters and read once in onCreate when the dialog is first shown. onCreate picks one of
 * three layouts: a supplied custom view, the stock dialog_currency layout with tip, title, icon
 * and up to two buttons, or the layoutRes resource. It then sizes and places the window from the
 * ratio, offset and gravity fields, makes it immersive and applies the cancel flags. Button taps
 * and matching key presses go through onClick, which cancels the dialog and then calls whichever
 * listener is set.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

/**
 * 公共对话框
 */
public class DialogCurrency extends AlertDialog implements View.OnClickListener {

  /**
   * Only used to check for a notch screen when the window is set up.
   */
  public Activity hostActivity;
  public TextView cancelButton;
  public TextView okButton;
  public ImageView iconView;
  public ImageView closeButton;
  public TextView tipView;
  public TextView tip2View;
  public TextView titleView;
  public View customView;
  public LinearLayout bottomLayout;

  public String cancelText;
  public String okText;
  public String tipText;
  public String tip2Text;
  public String titleText;
  /**
   * While true, the layoutRes branch of onCreate is never taken.
   */
  public boolean useDefaultLayout = true;
  public int windowGravity = Gravity.CENTER;

  /**
   * Fraction of the screen width given to the window; 1.0 is the full width.
   */
  public float widthRatio = 1.0f;

  public boolean hideButtons;
  public boolean cancelableFlag;
  public boolean canceledOnTouchOutsideFlag;

  public int tipGravity = Gravity.CENTER;
  /**
   * 0 keeps the window's own height, 1 fills the parent, and other values scale the screen plus
   * status bar height.
   */
  public float heightRatio = 0f;
  public boolean blueTheme;
  public boolean singleButton;
  /**
   * No setter here changes them, so they stay 0 unless assigned directly.
   */
  public int yOffset, xOffset;
  /**
   * Applied to the tip only when above 0; no setter here changes it.
   */
  public int maxLines;
  /**
   * -1 means no resource icon; iconUrl is tried only then.
   */
  public int iconRes = -1;
  public String iconUrl = "";
  /**
   * btClickListener hears both buttons and the close icon; oneBtClickListener hears only ok.
   */
  public OnBtClickListener btClickListener;
  public OnOneBtClickListener oneBtClickListener;

  public DialogCurrency(Activity ctx) {
    super(ctx);
    hostActivity = ctx;
  }

  /**
   * Each with method writes straight into the one dialog made in the constructor, and build or
   * create returns that same instance every time.
   */
  public static class Builder {
    public DialogCurrency dialog;

    public Builder(Activity ctx) {
      dialog = new DialogCurrency(ctx);
    }

    public Builder withCancelText(String text) {
      DialogCurrency.setCancelText(dialog, text);
      return this;
    }

    public Builder withOkText(String text) {
      DialogCurrency.setOkText(dialog, text);
      return this;
    }

    public DialogCurrency build() {
      return dialog;
    }

    public Builder withBtClickListener(OnBtClickListener onBtClickListener) {
      DialogCurrency.setBtClickListener(dialog, onBtClickListener);
      return this;
    }

    /**
     * Also turns on single-button mode, so the stock layout hides the cancel button.
     */
    public Builder withOneBtClickListener(OnOneBtClickListener onOneBtClickListener) {
      setSingleButton(dialog, true);
      DialogCurrency.setOneBtClickListener(dialog, onOneBtClickListener);
      return this;
    }

    public Builder withCancelable(boolean cancelable) {
      DialogCurrency.setCancelableOption(dialog, cancelable);
      return this;
    }

    public Builder withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      DialogCurrency.setCanceledOnTouchOutsideOption(dialog, canceledOnTouchOutside);
      return this;
    }

    public Builder withHideButtons(boolean hideButtons) {
      DialogCurrency.setHideButtons(dialog, hideButtons);
      return this;
    }

    public Builder withWindowGravity(int gravity) {
      DialogCurrency.setWindowGravity(dialog, gravity);
      return this;
    }

    public Builder withHeightRatio(float heightRatio) {
      DialogCurrency.setHeightRatio(dialog, heightRatio);
      return this;
    }

    public Builder withIconRes(int redId) {
      DialogCurrency.setIconRes(dialog, redId);
      return this;
    }

    public Builder withIconUrl(String url) {
      DialogCurrency.setIconUrl(dialog, url);
      return this;
    }


    public Builder withBlueTheme(boolean blueTheme) {
      DialogCurrency.setBlueTheme(dialog, blueTheme);
      return this;
    }

    public Builder withSingleButton(boolean singleButton) {
      DialogCurrency.setSingleButton(dialog, singleButton);
      return this;
    }

    public Builder withTipGravity(int gravity) {
      DialogCurrency.setTipGravity(dialog, gravity);
      return this;
    }

    public Builder withCustomView(View view) {
      DialogCurrency.setCustomView(dialog, view);
      return this;
    }

    public Builder withWidthRatio(float ratio) {
      DialogCurrency.setWidthRatio(dialog, ratio);
      return this;
    }

    public Builder withTipText(String text) {
      DialogCurrency.setTipText(dialog, text);
      return this;
    }

    public Builder withTip2Text(String text) {
      DialogCurrency.setTip2Text(dialog, text);
      return this;
    }

    public Builder withTitleText(String text) {
      DialogCurrency.setTitleText(dialog, text);
      return this;
    }

    /**
     * The set methods from here on are aliases that forward to the with methods.
     */
    public Builder setMessage(String text) {
      return withTipText(text);
    }

    public Builder setContent(String text) {
      return withTipText(text);
    }

    public Builder setCancelText(String text) {
      return withCancelText(text);
    }

    public Builder setOkText(String text) {
      return withOkText(text);
    }

    /**
     * The first (left) button is the cancel button.
     */
    public Builder setFirstButtonText(String text) {
      return withCancelText(text);
    }

    public Builder setSecondButtonText(String text) {
      return withOkText(text);
    }

    public Builder setOnBtClickListener(OnBtClickListener onBtClickListener) {
      return withBtClickListener(onBtClickListener);
    }

    public Builder setView(View view) {
      return withCustomView(view);
    }

    public Builder setHideButtons(boolean hideButtons) {
      return withHideButtons(hideButtons);
    }

    public Builder setCancelable(boolean cancelable) {
      return withCancelable(cancelable);
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      return withCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public Builder setGravity(int gravity) {
      return withWindowGravity(gravity);
    }

    public Builder setWidthPercent(float ratio) {
      return withWidthRatio(ratio);
    }

    /** A panel of its own views with no ok and cancel buttons (the live room's sheets). */
    public Builder setContentView(View view) {
      // Hiding buttons makes onCreate skip its bt_ok and bt_cancel lookups, so the view needs
      // neither.
      return withCustomView(view).withHideButtons(true);
    }

    /**
     * Passing false leaves any earlier ratio as it was.
     */
    public Builder setWidthMatchParent(boolean matchParent) {
      return matchParent ? withWidthRatio(1f) : this;
    }

    public Builder setHeightMatchParent(boolean matchParent) {
      return matchParent ? withHeightRatio(1f) : this;
    }

    public Builder setWidthScale(float scale) {
      return withWidthRatio(scale);
    }

    public Builder setHeightScale(float scale) {
      return withHeightRatio(scale);
    }

    public DialogCurrency create() {
      return build();
    }
  }

  /**
   * The static setters only store values; onCreate reads them once when the dialog is first shown,
   * so later calls do not change a shown window.
   */
  public static void setCancelableOption(DialogCurrency dialog, boolean cancelable) {
    dialog.cancelableFlag = cancelable;
  }

  public static void setCanceledOnTouchOutsideOption(DialogCurrency dialog, boolean cancelable) {
    dialog.canceledOnTouchOutsideFlag = cancelable;
  }

  public static void setCancelText(DialogCurrency dialog, String text) {
    dialog.cancelText = text;
  }

  public static void setOkText(DialogCurrency dialog, String text) {
    dialog.okText = text;
  }

  public static void setTitleText(DialogCurrency dialog, String text) {
    dialog.titleText = text;
  }

  public static void setIconRes(DialogCurrency dialog, int redId) {
    dialog.iconRes = redId;
  }

  public static void setIconUrl(DialogCurrency dialog, String url) {
    dialog.iconUrl = url;
  }

  public static void setHideButtons(DialogCurrency dialog, boolean hide) {
    dialog.hideButtons = hide;
  }

  public static void setTipText(DialogCurrency dialog, String text) {
    dialog.tipText = text;
  }

  public static void setTip2Text(DialogCurrency dialog, String text) {
    dialog.tip2Text = text;
  }

  public static void setHeightRatio(DialogCurrency dialog, float ratio) {
    dialog.heightRatio = ratio;
  }

  public static void setSingleButton(DialogCurrency dialog, boolean singleButton) {
    dialog.singleButton = singleButton;
  }

  public static void setWidthRatio(DialogCurrency dialog, float ratio) {
    dialog.widthRatio = ratio;
  }

  public static void setWindowGravity(DialogCurrency dialog, int gravity) {
    dialog.windowGravity = gravity;
  }

  public static void setBlueTheme(DialogCurrency dialog, boolean blue) {
    dialog.blueTheme = blue;
  }

  public static void setTipGravity(DialogCurrency dialog, int gravity) {
    dialog.tipGravity = gravity;
  }

  public static void setBtClickListener(DialogCurrency dialog, OnBtClickListener onBtClickListener) {
    dialog.btClickListener = onBtClickListener;
  }

  public static void setOneBtClickListener(DialogCurrency dialog, OnOneBtClickListener onOneBtClickListener) {
    dialog.oneBtClickListener = onOneBtClickListener;
  }

  public static void setCustomView(DialogCurrency dialog, View customView) {
    dialog.customView = customView;
  }

  /**
   * Callers implement either onBtOkClick/onBtCancelClick or onConfirm/onCancel.
   */
  public interface OnBtClickListener {
    /**
     * Overriding onBtOkClick or onBtCancelClick replaces this forwarding, so onConfirm or onCancel
     * is then not called.
     */
    default void onBtOkClick(View v) {
      onConfirm(v);
    }

    default void onBtCancelClick(View v) {
      onCancel(v);
    }

    default void onConfirm(View v) {
    }

    default void onCancel(View v) {
    }
  }

  public interface OnOneBtClickListener {
    void onBtOkClick(View v);
  }

  @Override
  public void onClick(View v) {
    // The close icon counts as cancel. The dialog is cancelled before any listener runs, and an ok
    // tap notifies both listeners when both are set.
    int i = v.getId();
    if (i == R.id.bt_cancel || i == R.id.bt_close) {
      cancel();
      if (btClickListener != null)
        btClickListener.onBtCancelClick(v);
    } else if (i == R.id.bt_ok) {
      cancel();
      if (btClickListener != null)
        btClickListener.onBtOkClick(v);
      if (oneBtClickListener != null)
        oneBtClickListener.onBtOkClick(v);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Whenever buttons are not hidden, a custom view must hold bt_ok, and bt_cancel unless
    // singleButton, since the lookups are used without a null check.
    if (customView != null) {
      // The custom view replaces the stock layout, so tip, title and icon settings have no effect
      // in this branch.
      setContentView(customView);
      if (!hideButtons) {
        okButton = findViewById(R.id.bt_ok);
        okButton.setOnClickListener(this);
        if (!singleButton) {
          cancelButton = findViewById(R.id.bt_cancel);
          cancelButton.setOnClickListener(this);
        }
      }
    } else {
      // Stock layout, used unless useDefaultLayout is false and layoutRes is positive.
      if (useDefaultLayout || layoutRes <= 0) {
        setContentView(R.layout.dialog_currency);
        cancelButton = findViewById(R.id.bt_cancel);
        okButton = findViewById(R.id.bt_ok);
        bottomLayout = findViewById(R.id.ll_bottom);
        tipView = findViewById(R.id.tv_tip);
        tip2View = findViewById(R.id.tv_tip_2);
        iconView = findViewById(R.id.iv_icon);
        closeButton = findViewById(R.id.bt_close);
        ImageView mIvBgArrow = findViewById(R.id.mIvBgArrow);

        // An empty or null tip hides the tip line; the second tip and the title only become
        // visible when they have text.
        if (!TextUtils.isEmpty(tipText)) {
          tipView.setText(tipText);
          tipView.setVisibility(View.VISIBLE);
        } else {
          tipView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tip2Text)) {
          tip2View.setText(tip2Text);
          tip2View.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(titleText)) {
          titleView = findViewById(R.id.tv_title);
          titleView.setText(titleText);
          titleView.setVisibility(View.VISIBLE);
        }
        // 设置最多行数
        if (maxLines > 0) {
          tipView.setMaxLines(maxLines);
        }
        tipView.setGravity(tipGravity);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // In single-button mode the cancel button is hidden and gets no click listener; otherwise
        // the close icon is shown too.
        if (singleButton) {
          cancelButton.setVisibility(View.GONE);
          okButton.setVisibility(View.VISIBLE);
        } else {
          cancelButton.setOnClickListener(this);
          cancelButton.setVisibility(View.VISIBLE);
          closeButton.setVisibility(View.VISIBLE);
        }
        // Hiding buttons hides the whole bottom row after the listeners above are set.
        if (hideButtons) {
          setBottomVisibility(View.GONE);
        }

        // A resource icon wins over a URL; with neither, the icon is hidden.
        if (iconRes != -1) {
          iconView.setImageResource(iconRes);
          iconView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
          ImageLoader.getInstance().loadImage(iconView, iconUrl);
          iconView.setVisibility(View.VISIBLE);
        } else {
          iconView.setVisibility(View.GONE);
        }
        // Blue theme swaps the ok button background and the arrow image, each only if found.
        if (blueTheme) {
          if (okButton != null)
            okButton.setBackgroundResource(R.drawable.bt_dialog_blue);
          if (mIvBgArrow != null) {
            mIvBgArrow.setImageResource(R.mipmap.bg_shadow_tip_dialog_blue);
          }
        }
      } else {
        // 自定义布局
        setContentView(layoutRes);
        // The custom layout gets the same button wiring as a custom view.
        if (!hideButtons) {
          okButton = findViewById(R.id.bt_ok);
          okButton.setOnClickListener(this);
          if (!singleButton) {
            cancelButton = findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(this);
          }
        }
      }
    }

    // Texts go to whichever buttons were found; setting okText also makes the ok button visible.
    if (cancelButton != null && !TextUtils.isEmpty(cancelText)) {
      cancelButton.setText(cancelText);
    }
    if (okButton != null && !TextUtils.isEmpty(okText)) {
      okButton.setText(okText);
      okButton.setVisibility(View.VISIBLE);
    }

    // Example: a 1080px wide screen with widthRatio 0.8 gives an 864px window.
    params.width = (int) (DensityUtil.getScreenWidth(getContext()) * widthRatio);
    if (heightRatio != 0) {
      if (heightRatio == 1) {
        // A ratio of exactly 1 uses FILL_PARENT rather than a computed size.
        params.height = WindowManager.LayoutParams.FILL_PARENT;
      } else {
        // Example: screen height 2000px, status bar 80px and ratio 0.5 give 1040px.
        params.height =
            (int) ((DensityUtil
                .getScreenHeight(getContext()) + StatusBarUtil
                .getStatusBarHeight(getContext())) * heightRatio);
      }
    }
    // Offsets apply relative to windowGravity.
    params.y = yOffset;
    params.x = xOffset;
    params.gravity = windowGravity;
    View decorView = window.getDecorView();
    // Full-screen immersive flags hide the status and navigation bars for the dialog's window.
    decorView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN);
    // On notch screens from Android P up, the window may extend into the cutout on the short
    // edges.
    if (ScreenUtils.hasNotchScreen(hostActivity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    window.setAttributes(params);
    // A transparent window background lets the layout's own background shape show.
    window.setBackgroundDrawableResource(R.color.transparent);
    // Clearing this flag lets text fields in the dialog bring up the soft keyboard.
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    // Both flags default to false, so back and outside taps do not dismiss unless enabled through
    // the Builder.
    setCancelable(cancelableFlag);
    setCanceledOnTouchOutside(canceledOnTouchOutsideFlag);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Menu, D-pad center and Enter act as a tap on whichever button has focus.
    switch (keyCode) {
      case KeyEvent.KEYCODE_MENU:
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        if (okButton != null && okButton.isFocused()) {
          onClick(okButton);
          return true;
        }
        if (cancelButton != null && cancelButton.isFocused()) {
          onClick(cancelButton);
          return true;
        }
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The visibility helpers do nothing until onCreate has found their views.
   */
  public void setCloseButtonVisibility(int visibility) {
    if (closeButton != null) {
      closeButton.setVisibility(visibility);
    }
  }

  /**
   * Used for hideButtons; it needs the stock layout, since only that branch finds ll_bottom.
   */
  public void setBottomVisibility(int visibility) {
    if (bottomLayout != null) {
      bottomLayout.setVisibility(visibility);
    }
  }

  public void setIconVisibility(int visibility) {
    if (iconView != null) {
      iconView.setVisibility(visibility);
    }
  }

  /**
   * Before onCreate tipView is null and this is a no-op; use withTipText to set text ahead of
   * showing.
   */
  public void setMessage(String message) {
    showTip(message);
  }

  public void setContent(String content) {
    showTip(content);
  }

  /**
   * The background of the dialog's content.
   */
  public void setContentBackground(int resId) {
    // Changes the root of whichever layout or custom view onCreate set as content.
    View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    if (content != null) {
      content.setBackgroundResource(resId);
    }
  }

  public void setCancelButtonVisibility(int visibility) {
    if (cancelButton != null) {
      cancelButton.setVisibility(visibility);
    }
  }

  public void setOkButtonVisibility(int visibility) {
    if (okButton != null) {
      okButton.setVisibility(visibility);
    }
  }

  /**
   * Also makes the tip visible, undoing the GONE set in onCreate for an empty tip.
   */
  public void showTip(String tip) {
    if (tipView != null) {
      tipView.setText(tip);
      tipView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Layout used only when there is no custom view and useDefaultLayout is false; 0 or below falls
   * back to the stock layout.
   */
  public int layoutRes;
}
