/*
 * A FrameLayout that switches between a loading view, an error view and one content child through
 * setState. The constructor reads two layout attributes, inflates the loading and error layouts
 * and adds them as children 0 and 1; children from XML are added after them, so onFinishInflate
 * takes child 2 as the content. A tap anywhere on the error view goes to the retry listener, if
 * one is set.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

public class ContentLoadingViewGroup extends FrameLayout {

    public enum State {
        LOADING, SUCCESS, FAILED
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public View contentView;
    public View loadingView;
    public View errorView;

    public ProgressBar progressBar;
    public TextView errorText;
    public ImageView errorIcon;

    public OnRetryListener retryListener;

    /**
     * Defaults used unless the loadingLayout or errorLayout attribute names another layout.
     */
    public int loadingLayoutRes = R.layout.default_loading_layout;
    public int errorLayoutRes = R.layout.default_error_layout;

    public ContentLoadingViewGroup(Context context) {
        this(context, null);
    }

    public ContentLoadingViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLoadingViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, getResourceId returns the defaults;
     * the array is recycled before inflation.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ContentLoadingViewGroup);
        loadingLayoutRes =
                ta.getResourceId(R.styleable.ContentLoadingViewGroup_loadingLayout, loadingLayoutRes);
        errorLayoutRes =
                ta.getResourceId(R.styleable.ContentLoadingViewGroup_errorLayout, errorLayoutRes);
        ta.recycle();
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        loadingView = LayoutInflater.from(context).inflate(loadingLayoutRes, this, false);
        // The inflated layouts must hold views with ids progress_bar, error_text and error_icon
        // for these fields to be set.
        progressBar = loadingView.findViewById(R.id.progress_bar);
        errorView = LayoutInflater.from(context).inflate(errorLayoutRes, this, false);
        errorText = errorView.findViewById(R.id.error_text);
        errorIcon = errorView.findViewById(R.id.error_icon);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(this::onRetryClicked);
        addView(loadingView);
        addView(errorView);
    }

    public final void onRetryClicked(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child declared in XML is managed; any later children are never hidden. A
        // group built in code gets no onFinishInflate call, so contentView stays null unless
        // assigned.
        if (getChildCount() > 2) {
            contentView = getChildAt(2);
        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Exactly one of the three views is left visible; with no content view only the loading and
     * error views change.
     */
    public void setState(State state) {
        switch (state) {
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            case FAILED:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            case SUCCESS:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                if (contentView != null) {
                    contentView.setVisibility(VISIBLE);
                }
                break;
        }
    }
}
