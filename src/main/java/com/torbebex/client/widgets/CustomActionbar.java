/*
 * A title bar built on RelativeLayout. initViews inflates R.layout.include_actionbar into this
 * view and caches its back buttons, left and right icons and texts, center text, switch, tab
 * layout and bottom line in public fields. When a TypedArray is given, applyAttributes reads the
 * CustomActionbar styleable and pushes each value through the same public setters that callers use
 * at runtime, so XML and code configuration follow one path. The setters act only on the cached
 * fields, so initViews must run first. Most setters skip a null field, and catch and print any
 * exception instead of throwing it.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.suke.widget.SwitchButton;

public class CustomActionbar extends RelativeLayout {

    /**
     * These fields are filled by initViews from the inflated layout and are also returned by the
     * getters below. Each field stays null if the layout has no view with the matching id, which
     * is why the setters check for null.
     */
    public ImageView leftIcon;
    public TextView leftText;
    public ImageView rightIcon;
    public TextView rightText;
    public ImageView backLeft;
    public ImageView backRight;
    public View bottomLine;
    public SwitchButton switchButton;
    public RelativeLayout centerLayout;
    public TextView centerText;
    public RelativeLayout actionbarContainer;
    public CustomSlidingTabLayout tabLayout;


    /**
     * Construction from code passes null, so applyAttributes does nothing and every child keeps
     * the values set in include_actionbar.
     */
    public CustomActionbar(Context context) {
        super(context);
        initViews(null);
    }

    public CustomActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resources.obtainAttributes reads the XML values without styling them by the theme or a
        // default style, unlike the three-argument constructor. The array is recycled only after
        // initViews returns, because applyAttributes reads it synchronously.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CustomActionbar);
        initViews(typedArray);
        typedArray.recycle();
    }

    public CustomActionbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute and 0 as the default style resource,
        // so values can also come from the theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomActionbar, defStyle, 0);
        initViews(typedArray);
        typedArray.recycle();
    }

    public void initViews(TypedArray typedArray) {
        // With a non-null root, View.inflate attaches the layout's views to this RelativeLayout
        // and returns that root. So actionbar is this view, and each lookup below searches the
        // newly inflated children.
        View actionbar = View.inflate(getContext(), R.layout.include_actionbar, this);
        actionbarContainer = actionbar.findViewById(R.id.mActionbarContainer);
        backLeft = actionbar.findViewById(R.id.mBtBackLeft);
        leftText = actionbar.findViewById(R.id.mTvActionbarLeft);
        leftIcon = actionbar.findViewById(R.id.mIvActionbarLeft);
        centerText = actionbar.findViewById(R.id.mTvActionbarCenter);
        centerLayout = actionbar.findViewById(R.id.mRlActionbarCenterLayout);
        rightIcon = actionbar.findViewById(R.id.mIvActionbarRight);
        rightText = actionbar.findViewById(R.id.mTvActionbarRight);
        backRight = actionbar.findViewById(R.id.mBtBackRight);
        bottomLine = actionbar.findViewById(R.id.mCABottomLine);
        switchButton = actionbar.findViewById(R.id.mSwitchButton);
        tabLayout = actionbar.findViewById(R.id.mCATabLayout);
        // Attributes are applied only after every field is assigned, because the setters read
        // these fields and the center-text rules refer to the icon ids.
        applyAttributes(typedArray);
    }

    // Styleable attributes are read by their index in R.styleable.CustomActionbar
    public final void applyAttributes(TypedArray typedArray) {
        // A null array, as from the one-argument constructor, leaves every child untouched. Each
        // lookup below returns its default when the attribute is absent from the XML.
        if (typedArray != null) {
            // -1 marks a resource id that is not set, so the icon from the layout is kept unless
            // the XML gives one.
            int back_resId = typedArray.getResourceId(0, -1);
            if (back_resId != -1) {
                setActionbarBackIcon(back_resId);
            }
            // A default color of 0 is fully transparent. ImageView.setColorFilter(int) uses
            // SRC_ATOP, which leaves the drawable looking as drawn with a transparent color, so an
            // unset tint changes nothing visible.
            int back_icon_color = typedArray.getColor(1, 0);
            setActionbarBackIconColor(back_icon_color);
            // The integer goes straight to View.setVisibility, so the XML values must equal
            // View.VISIBLE, INVISIBLE or GONE. The left back button defaults to visible, while the
            // left text and left icon default to GONE.
            int back_icon_visibility = typedArray.getInt(2, View.VISIBLE);
            setActionbarBackIconVisibility(back_icon_visibility);
            String left_text = typedArray.getString(13);
            // An empty or missing string keeps the layout's own text instead of clearing it.
            if (!TextUtils.isEmpty(left_text)) {
                setLeftText(left_text);
            }
            // getDimension returns pixels and setLeftTextSize applies them with COMPLEX_UNIT_PX,
            // so the default from DensityUtil.sp2px for 9 is used as a pixel size.
            float left_text_size = typedArray.getDimension(21,
                    DensityUtil.sp2px(getContext(), 9));
            setLeftTextSize(left_text_size);
            int left_text_color = typedArray.getColor(15,
                    Color.parseColor("#333333"));
            setLeftTextColor(left_text_color);
            // Left and right padding default to DensityUtil.dip2px of 15, and top and bottom
            // default to 0. The indices 19, 20, 18 and 17 feed left, top, right and bottom, so
            // they are not in side order.
            int left_text_paddingLeft = typedArray.getDimensionPixelSize(19,
                    DensityUtil.dip2px(getContext(), 15));
            int left_text_paddingTop = typedArray.getDimensionPixelSize(20,
                    0);
            int left_text_paddingRight = typedArray.getDimensionPixelSize(18,
                    DensityUtil.dip2px(getContext(), 15));
            int left_text_paddingBottom = typedArray.getDimensionPixelSize(17,
                    0);
            setLeftTextPadding(left_text_paddingLeft, left_text_paddingTop, left_text_paddingRight,
                    left_text_paddingBottom);
            // When the attribute is absent, getDimensionPixelSize returns the default unchanged.
            // WRAP_CONTENT (-2) therefore reaches setLeftTextWidth as a layout constant rather
            // than as a pixel width.
            int left_text_width = typedArray.getDimensionPixelSize(23,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            setLeftTextWidth(left_text_width);
            // The default height is the title_height dimension cut to whole pixels by the int
            // cast. For example, 48.7 px becomes 48.
            int left_text_height = typedArray.getDimensionPixelSize(16,
                    (int) getResources().getDimension(R.dimen.title_height));
            setLeftTextHeight(left_text_height);
            int left_text_bg = typedArray.getResourceId(14, -1);
            if (left_text_bg != -1) {
                setLeftTextBackground(left_text_bg);
            }
            int left_text_visibility = typedArray.getInt(22, View.GONE);
            setActionbarLeftTextVisibility(left_text_visibility);
            int left_icon = typedArray.getResourceId(10, -1);
            if (left_icon != -1) {
                setActionbarLeftIcon(left_icon);
            }
            int left_icon_color = typedArray.getColor(11, 0);
            setActionbarLeftIconColor(left_icon_color);
            int left_icon_visibility = typedArray.getInt(12, View.GONE);
            setActionbarLeftIconVisibility(left_icon_visibility);
            // When set, the center text is no longer bounded by the left and right icons
            boolean center_text_fill = typedArray.getBoolean(5, false);
            // The cast needs centerText to carry RelativeLayout.LayoutParams. The rules are edited
            // in place and then set again with setLayoutParams so the next layout pass uses them.
            LayoutParams layoutParams = (LayoutParams) centerText.getLayoutParams();
            if (center_text_fill) {
                layoutParams.removeRule(RelativeLayout.START_OF);
                layoutParams.removeRule(RelativeLayout.END_OF);
            } else {
                // START_OF the right icon together with END_OF the left icon confines the text to
                // the space between the two icons, so a long title stops where they begin.
                layoutParams.addRule(RelativeLayout.START_OF, R.id.mIvActionbarRight);
                layoutParams.addRule(RelativeLayout.END_OF, R.id.mIvActionbarLeft);
            }
            centerText.setLayoutParams(layoutParams);
            // -1 means the XML gives no gravity, and the layout's gravity is kept. Any other value
            // goes straight to TextView.setGravity as Gravity flags.
            int center_text_gravity = typedArray.getInt(7, -1);
            if (center_text_gravity != -1) {
                setCenterTextGravity(center_text_gravity);
            }
            String center_text = typedArray.getString(4);
            if (!TextUtils.isEmpty(center_text)) {
                setCenterText(center_text);
            }
            float center_text_size = typedArray.getDimension(9,
                    DensityUtil.sp2px(getContext(), 17));
            setCenterTextSize(center_text_size);
            int center_text_color = typedArray.getColor(6,
                    Color.parseColor("#333333"));
            setCenterTextColor(center_text_color);
            // Defaults to 1, which setCenterTextMaxLines hands to TextView.setLines.
            int center_text_maxLine = typedArray.getInteger(8, 1);
            setCenterTextMaxLines(center_text_maxLine);
            // The tab layout's padding, colors and sizes are applied with their defaults even when
            // it stays at its default visibility of GONE.
            int actionbar_tablayout_padding = typedArray.getDimensionPixelSize(
                    47, DensityUtil.dip2px(getContext(), 24));
            setActionbarTabLayoutPadding(actionbar_tablayout_padding);
            int actionbar_tablayout_textselect = typedArray.getColor(
                    48, Color.BLACK);
            setActionbarTabLayoutSelectColor(actionbar_tablayout_textselect);
            int actionbar_tablayout_textunselect = typedArray.getColor(
                    50, Color.parseColor("#999999"));
            setActionbarTabLayoutUnselectColor(actionbar_tablayout_textunselect);
            int actionbar_tablayout_indicatorcolor = typedArray.getColor(
                    46, Color.parseColor("#5A7CF5"));
            setActionbarTabLayoutIndicatorColor(actionbar_tablayout_indicatorcolor);
            float actionbar_tablayout_textselect_size = typedArray.getDimension(
                    49, DensityUtil.sp2px(getContext(), 16));
            setTabLayoutSelectSize(actionbar_tablayout_textselect_size);
            float actionbar_tablayout_textunselect_size = typedArray.getDimension(
                    51, DensityUtil.sp2px(getContext(), 16));
            setTabLayoutUnselectSize(actionbar_tablayout_textunselect_size);
            int actionbar_tablayout_visibility = typedArray.getInt(52,
                    View.GONE);
            setActionbarTabLayoutVisibility(actionbar_tablayout_visibility);

            // The right icon, switch and right text follow the same pattern as the left side: -1
            // keeps the layout's icon, a tint of 0 changes nothing visible, and visibility
            // defaults to GONE.
            int right_icon = typedArray.getResourceId(27, -1);
            if (right_icon != -1) {
                setActionbarRightIcon(right_icon);
            }
            int right_icon_color = typedArray.getColor(28, 0);
            setActionbarRightIconColor(right_icon_color);
            int right_icon_visibility = typedArray.getInt(29, View.GONE);
            setActionbarRightIconVisibility(right_icon_visibility);
            int right_switchbutton_visibility = typedArray.getInt(
                    30, View.GONE);
            setActionbarRightSwitchButtonVisibility(right_switchbutton_visibility);
            String right_text = typedArray.getString(31);
            if (!TextUtils.isEmpty(right_text)) {
                setRightText(right_text);
            }
            float right_text_size = typedArray.getDimension(43,
                    DensityUtil.sp2px(getContext(), 15));
            setRightTextSize(right_text_size);
            // The default color comes from R.color.main through Resources.getColor(int), which
            // resolves it without a theme.
            int right_text_color = typedArray.getColor(33,
                    getResources().getColor(R.color.main));
            setRightTextColor(right_text_color);
            // right text margins
            int right_text_paddingLeft = typedArray.getDimensionPixelSize(37,
                    0);
            int right_text_paddingTop = typedArray.getDimensionPixelSize(38,
                    0);
            int right_text_paddingRight = typedArray.getDimensionPixelSize(36,
                    0);
            int right_text_paddingBottom = typedArray.getDimensionPixelSize(35,
                    0);
            // Margins default to 0, with indices 37, 38, 36 and 35 feeding left, top, right and
            // bottom. They must be applied here, before the same four locals are overwritten with
            // padding values below.
            setRightTextMargins(right_text_paddingLeft, right_text_paddingTop, right_text_paddingRight,
                    right_text_paddingBottom);
            // right text padding
            right_text_paddingLeft = typedArray.getDimensionPixelSize(41,
                    DensityUtil.dip2px(getContext(), 15));
            right_text_paddingTop = typedArray.getDimensionPixelSize(42,
                    0);
            right_text_paddingRight = typedArray.getDimensionPixelSize(40,
                    DensityUtil.dip2px(getContext(), 15));
            right_text_paddingBottom = typedArray
                    .getDimensionPixelSize(39, 0);
            // Padding uses the same defaults as the left text: DensityUtil.dip2px of 15 on left
            // and right, 0 on top and bottom.
            setRightTextPadding(right_text_paddingLeft, right_text_paddingTop, right_text_paddingRight,
                    right_text_paddingBottom);
            int right_text_width = typedArray.getDimensionPixelSize(45,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            setRightTextWidth(right_text_width);
            int right_text_height = typedArray.getDimensionPixelSize(34,
                    (int) getResources().getDimension(R.dimen.title_height));
            setRightTextHeight(right_text_height);
            int right_text_bg = typedArray.getResourceId(32, -1);
            if (right_text_bg != -1) {
                setRightTextBackground(right_text_bg);
            }
            int right_text_visibility = typedArray.getInt(44, View.GONE);
            setActionbarRightTextVisibility(right_text_visibility);
            int back_resId_right = typedArray.getResourceId(24, -1);
            if (back_resId_right != -1) {
                setActionbarRightBackIcon(back_resId_right);
            }
            int back_icon_color_right = typedArray.getColor(25, 0);
            setActionbarRightBackIconColor(back_icon_color_right);
            // The right back button defaults to INVISIBLE rather than GONE, so it is hidden but
            // still takes up its space in the layout.
            int back_icon_visibility_right = typedArray.getInt(26,
                    View.INVISIBLE);
            setActionbarRightBackIconVisibility(back_icon_visibility_right);
            // The bottom line also defaults to INVISIBLE, so it keeps its space while hidden.
            int bottom_line_visibility = typedArray.getInt(3, View.INVISIBLE);
            setActionbarBottomLineVisibility(bottom_line_visibility);
        }
    }

    /**
     * Values are pixels passed to TextView.setPadding, which replaces all four sides at once.
     */
    public void setLeftTextPadding(int left, int top, int right, int bottom) {
        try {
            if (leftText != null) {
                leftText.setPadding(left, top, right, bottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edits the existing layout params in place and sets them again so the change causes a new
     * layout. The cast needs RelativeLayout.LayoutParams, and a ClassCastException here is caught
     * and only printed.
     */
    public void setRightTextMargins(int left, int top, int right, int bottom) {
        try {
            if (rightText != null) {
                LayoutParams layoutParams = (LayoutParams) rightText.getLayoutParams();
                layoutParams.topMargin = top;
                layoutParams.leftMargin = left;
                layoutParams.rightMargin = right;
                layoutParams.bottomMargin = bottom;
                rightText.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightTextPadding(int left, int top, int right, int bottom) {
        try {
            if (rightText != null) {
                rightText.setPadding(left, top, right, bottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters return the same view instances held in the public fields, so changes made
     * through either affect the shown bar. Each getter returns null if initViews found no matching
     * view.
     */
    public RelativeLayout getActionbarContainer() {
        return actionbarContainer;
    }

    public ImageView getBtBackLeft() {
        return backLeft;
    }

    public ImageView getBtBackRight() {
        return backRight;
    }

    public ImageView getIvActionbarLeft() {
        return leftIcon;
    }

    public ImageView getIvActionbarRight() {
        return rightIcon;
    }

    public RelativeLayout getRlActionbarCenterLayout() {
        return centerLayout;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public CustomSlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getTvActionbarCenter() {
        return centerText;
    }

    public TextView getTvActionbarLeft() {
        return leftText;
    }

    public TextView getTvActionbarRight() {
        return rightText;
    }

    /**
     * resId must name a drawable. ImageView.setImageResource replaces the image set by the layout.
     */
    public void setActionbarBackIcon(int resId) {
        try {
            if (backLeft != null) {
                backLeft.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any color with alpha tints the whole icon through SRC_ATOP. Passing 0 leaves it looking
     * untinted, which is what applyAttributes does by default.
     */
    public void setActionbarBackIconColor(int color) {
        try {
            if (backLeft != null) {
                backLeft.setColorFilter(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. INVISIBLE keeps the button's space in the layout,
     * while GONE frees it.
     */
    public void setActionbarBackIconVisibility(int visibility) {
        try {
            if (backLeft != null) {
                backLeft.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the visibility changes here; the line's look comes from include_actionbar.
     */
    public void setActionbarBottomLineVisibility(int visibility) {
        try {
            if (bottomLine != null) {
                bottomLine.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarLeftIcon(int resId) {
        try {
            if (leftIcon != null) {
                leftIcon.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarLeftIconColor(int color) {
        try {
            if (leftIcon != null) {
                leftIcon.setColorFilter(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarLeftIconVisibility(int visibility) {
        try {
            if (leftIcon != null) {
                leftIcon.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarLeftTextVisibility(int visibility) {
        try {
            if (leftText != null) {
                leftText.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The right back button has its own image, tint and visibility setters, separate from the left
     * one's, so each side is set independently.
     */
    public void setActionbarRightBackIcon(int resId) {
        try {
            if (backRight != null) {
                backRight.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightBackIconColor(int color) {
        try {
            if (backRight != null) {
                backRight.setColorFilter(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightBackIconVisibility(int visibility) {
        try {
            if (backRight != null) {
                backRight.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightIcon(int resId) {
        try {
            if (rightIcon != null) {
                rightIcon.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightIconColor(int color) {
        try {
            if (rightIcon != null) {
                rightIcon.setColorFilter(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightIconVisibility(int visibility) {
        try {
            if (rightIcon != null) {
                rightIcon.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightSwitchButtonVisibility(int visibility) {
        try {
            if (switchButton != null) {
                switchButton.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarRightTextVisibility(int visibility) {
        try {
            if (rightText != null) {
                rightText.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tab layout setters forward their values unchanged to CustomSlidingTabLayout. The sizes
     * and padding that applyAttributes passes are in pixels.
     */
    public void setActionbarTabLayoutIndicatorColor(int color) {
        try {
            if (tabLayout != null) {
                tabLayout.setIndicatorColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarTabLayoutPadding(int padding) {
        try {
            if (tabLayout != null) {
                tabLayout.setTabPadding(padding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarTabLayoutSelectColor(int color) {
        try {
            if (tabLayout != null) {
                tabLayout.setTextSelectColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarTabLayoutUnselectColor(int color) {
        try {
            if (tabLayout != null) {
                tabLayout.setTextUnselectColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarTabLayoutVisibility(int visibility) {
        try {
            if (tabLayout != null) {
                tabLayout.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string resource, then hands it to setCenterText(String). An unknown id makes
     * getString throw Resources.NotFoundException here, outside that overload's try block, so the
     * exception reaches the caller.
     */
    public void setCenterText(@StringRes int stringId) {
        setCenterText(getResources().getString(stringId));
    }

    public void setCenterTextColor(@ColorInt int color) {
        try {
            if (centerText != null) {
                centerText.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, unlike most setters. The value is a Gravity flag combination such as
     * Gravity.CENTER.
     */
    public void setCenterTextGravity(int gravity) {
        if (centerText != null) {
            centerText.setGravity(gravity);
        }
    }

    /**
     * TextView.setLines sets both the minimum and maximum line count, so the center text is
     * exactly maxLine lines tall. There is no null check, so centerText must have been found by
     * initViews.
     */
    public void setCenterTextMaxLines(int maxLine) {
        centerText.setLines(maxLine);
    }

    /**
     * textSize is read as pixels through COMPLEX_UNIT_PX, so a caller holding an sp value must
     * convert it first. The getDimension values from applyAttributes are already in pixels.
     */
    public void setCenterTextSize(float textSize) {
        try {
            if (centerText != null) {
                centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same resolution as setCenterText(int): a missing string id throws to the caller instead of
     * being caught.
     */
    public void setLeftText(@StringRes int stringId) {
        setLeftText(getResources().getString(stringId));
    }

    public void setLeftTextBackground(int resId) {
        try {
            if (leftText != null) {
                leftText.setBackgroundResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLeftTextColor(int color) {
        try {
            if (leftText != null) {
                leftText.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored directly in layoutParams.height, so it accepts pixels or the MATCH_PARENT and
     * WRAP_CONTENT constants.
     */
    public void setLeftTextHeight(int height) {
        try {
            if (leftText != null) {
                LayoutParams layoutParams = (LayoutParams) leftText.getLayoutParams();
                layoutParams.height = height;
                leftText.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLeftTextSize(float textSize) {
        try {
            if (leftText != null) {
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored directly in layoutParams.width. For example, WRAP_CONTENT (-2) from the
     * applyAttributes default sizes the text to its content.
     */
    public void setLeftTextWidth(int width) {
        try {
            if (leftText != null) {
                LayoutParams layoutParams = (LayoutParams) leftText.getLayoutParams();
                layoutParams.width = width;
                leftText.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same resolution as setCenterText(int): the string lookup happens outside the try block.
     */
    public void setRightText(@StringRes int stringId) {
        setRightText(getResources().getString(stringId));
    }

    public void setRightTextBackground(int resId) {
        try {
            if (rightText != null) {
                rightText.setBackgroundResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightTextColor(int color) {
        try {
            if (rightText != null) {
                rightText.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightTextHeight(int height) {
        try {
            if (rightText != null) {
                LayoutParams layoutParams = (LayoutParams) rightText.getLayoutParams();
                layoutParams.height = height;
                rightText.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the left and center text sizes, the value is taken in pixels.
     */
    public void setRightTextSize(float textSize) {
        try {
            if (rightText != null) {
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightTextWidth(int width) {
        try {
            if (rightText != null) {
                LayoutParams layoutParams = (LayoutParams) rightText.getLayoutParams();
                layoutParams.width = width;
                rightText.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected-tab size is forwarded as is; it defaults to DensityUtil.sp2px of 16 in
     * applyAttributes.
     */
    public void setTabLayoutSelectSize(float textSelectSize) {
        try {
            if (tabLayout != null) {
                tabLayout.setTextSelectSize(textSelectSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unselected size is forwarded to the tab layout's setTextsize.
     */
    public void setTabLayoutUnselectSize(float textUnselectSize) {
        try {
            if (tabLayout != null) {
                tabLayout.setTextsize(textUnselectSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null string shows as empty text, because TextView.setText treats null as an empty string.
     */
    public void setCenterText(String string) {
        try {
            if (centerText != null) {
                centerText.setText(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the left text; it does not change visibility, which defaults to GONE when the bar
     * comes from XML.
     */
    public void setLeftText(String string) {
        try {
            if (leftText != null) {
                leftText.setText(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the right text; its visibility is set separately by
     * setActionbarRightTextVisibility.
     */
    public void setRightText(String string) {
        try {
            if (rightText != null) {
                rightText.setText(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
