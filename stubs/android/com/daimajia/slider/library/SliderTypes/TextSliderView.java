// Stand-in for the app's TextSliderView of daimajia AndroidImageSlider: an image slide whose taps may go to a given listener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class TextSliderView extends BaseSliderView {
    private final View.OnClickListener clickListener;

    public TextSliderView(Context context) {
        this(context, null);
    }

    public TextSliderView(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View getView() {
        ImageView target = new ImageView(getContext());
        bindEventAndShow(target, target);
        if (clickListener != null) {
            target.setOnClickListener(clickListener);
        }
        return target;
    }
}
