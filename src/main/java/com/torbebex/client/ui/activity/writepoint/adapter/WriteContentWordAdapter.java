/*
 * Shows new-word cards in item_write_content_word. Each card shows the word first, and a tap flips
 * it to the translation with a rotation about the X axis. A tap on the translation flips it back.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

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
    protected void convert(@NonNull BaseViewHolder helper, WritePointContentBean.DataBean.NewWordListBean item) {
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_trans, TextUtils.isEmpty(item.getTranslate()) ? "" : item.getTranslate());
        // Holders are recycled, so visibility and rotation are reset on every bind. Without this,
        // a reused row could show a card flipped or turned halfway.
        helper.getView(R.id.tv_word).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_word).setRotationX(0f);
        helper.getView(R.id.tv_trans).setVisibility(View.GONE);
        helper.getView(R.id.tv_trans).setRotationX(0f);
        // The lambdas capture this holder and look the views up on each tap, so they act on the
        // row as it is currently bound.
        helper.getView(R.id.tv_word).setOnClickListener(v -> onWordClicked(helper, v));
        helper.getView(R.id.tv_trans).setOnClickListener(v -> onTransClicked(helper, v));
    }

    private void onWordClicked(BaseViewHolder helper, View view) {
        flipViews(helper.getView(R.id.tv_word), helper.getView(R.id.tv_trans), 400);
    }

    private void onTransClicked(BaseViewHolder helper, View view) {
        flipViews(helper.getView(R.id.tv_trans), helper.getView(R.id.tv_word), 400);
    }

    /**
     * Two-step flip. visibleView turns from 0 to 90 degrees, where it is edge-on. Only after that
     * does invisibleView turn from -90 to 0 degrees. With 400 ms per step, a flip takes about 800
     * ms.
     */
    public void flipViews(final View visibleView, final View invisibleView, final long duration) {
        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visibleView, "rotationX", 0f, 90f);
        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisibleView, "rotationX", -90f, 0f);
        // A tension of 2 makes the incoming view swing past 0 degrees and settle back.
        invisToVis.setInterpolator(new OvershootInterpolator(2f));
        visToInvis.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                visibleView.setVisibility(View.GONE);
                invisToVis.setDuration(duration).start();
                invisibleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        visToInvis.setDuration(duration).start();
    }
}
