// Stand-in for daimajia AndroidImageSlider's BaseSliderView: one slide, its image loaded with Glide.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {
    protected Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private int mRes;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        mRes = res;
        return this;
    }

    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public Context getContext() {
        return mContext;
    }

    /** The slide's view, shown by SliderLayout's pager. */
    public abstract View getView();

    /** Taps go to the slider click listener; loads the image into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        switch (mScaleType) {
            case CenterCrop:
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case FitCenterCrop:
                target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        RequestOptions options = new RequestOptions();
        if (mEmptyPlaceHolderRes != 0) {
            options = options.placeholder(mEmptyPlaceHolderRes);
        }
        if (mErrorPlaceHolderRes != 0) {
            options = options.error(mErrorPlaceHolderRes);
        }
        RequestBuilder<android.graphics.drawable.Drawable> request;
        // Nothing marks the slide as loading or loaded. The library's slide hides a loading bar
        // and reports to an image-load listener when the load ends.
        if (mUrl != null) {
            request = Glide.with(mContext).load(mUrl);
        } else if (mRes != 0) {
            request = Glide.with(mContext).load(mRes);
        } else {
            return;
        }
        request.apply(options).into(target);
    }
}
