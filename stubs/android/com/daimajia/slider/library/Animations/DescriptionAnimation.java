// Stand-in for daimajia AndroidImageSlider's DescriptionAnimation: fades each slide in as it appears.
package com.daimajia.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation {

    public void onNextItemAppear(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(400).start();
    }
}
