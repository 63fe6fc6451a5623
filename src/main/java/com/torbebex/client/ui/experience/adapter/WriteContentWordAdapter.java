/*
 * Shows vocabulary cards that flip between a word and its translation around the x axis. Every
 * bind resets the card to the word side with both rotations at zero, so a recycled row never keeps
 * a translation side or a half-finished flip. Tapping the word flips to the translation and
 * tapping the translation flips back, both through flipViews with 400 ms per half.
 */
package com.torbebex.client.ui.experience.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointContentBean;

import java.util.List;

public class WriteContentWordAdapter extends BaseQuickAdapter<WritePointContentBean.DataBean.NewWordListBean, BaseViewHolder> {

    public WriteContentWordAdapter(List<WritePointContentBean.DataBean.NewWordListBean> data) {
        super(R.layout.item_write_content_word, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WritePointContentBean.DataBean.NewWordListBean item) {
        helper.setText(R.id.tv_word,item.getWord());
        // A null or empty translation is shown as an empty string.
        helper.setText(R.id.tv_trans,TextUtils.isEmpty(item.getTranslate())?"":item.getTranslate());
        // Resets visibility and rotation on both views because a recycled holder may still hold
        // the state of an earlier flip.
        helper.getView(R.id.tv_word).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_word).setRotationX(0f);
        helper.getView(R.id.tv_trans).setVisibility(View.GONE);
        helper.getView(R.id.tv_trans).setRotationX(0f);
        // The listeners capture the holder and look the views up again at tap time.
        helper.getView(R.id.tv_word).setOnClickListener(v->showTranslation(helper,v));
        helper.getView(R.id.tv_trans).setOnClickListener(v->showWord(helper,v));

    }


    private void showTranslation(BaseViewHolder helper, View v) {
        flipViews(helper.getView(R.id.tv_word),helper.getView(R.id.tv_trans),400);
    }

    private void showWord(BaseViewHolder helper, View v) {
        flipViews(helper.getView(R.id.tv_trans),helper.getView(R.id.tv_word),400);
    }

    /**
     * 动画效果切换显示View
     * @param duration    动画时间
     */
    public void flipViews(final View flipOutView, final View flipInView,final long duration){
        // The outgoing view turns from 0 to 90 degrees so it is edge-on when hidden; the incoming
        // view starts at -90 and returns to 0.
        ObjectAnimator flipOutAnimatorSet = ObjectAnimator.ofFloat(flipOutView, "rotationX", 0, 90);
        final ObjectAnimator flipInAnimatorSet = ObjectAnimator.ofFloat(flipInView, "rotationX", -90, 0);
        // Overshoot tension 2.0 makes the incoming view swing past flat before it settles.
        flipInAnimatorSet.setInterpolator(new OvershootInterpolator(2.0f));
        flipOutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The swap happens while both views are edge-on, and the second half starts only
                // here, so a flip takes twice the duration: 400 ms gives 800 ms in total.
                flipOutView.setVisibility(View.GONE);
                flipInAnimatorSet.setDuration(duration).start();
                flipInView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        flipOutAnimatorSet.setDuration(duration).start();
    }
}
