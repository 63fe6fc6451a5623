/*
 * Binds each AI-suggested answer row: a title chosen by position, the answer, its translation, and
 * an empty state with a retry prompt when the answer is blank. After layout, a background view is
 * resized to the content's measured height. Taps on the empty-state views and three other child
 * views are reported through the adapter's child-click listener.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiMessageBaseData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TalkUserHelpAdapter extends BaseQuickAdapter<AiMessageBaseData, BaseViewHolder> {
    public TalkUserHelpAdapter(List<AiMessageBaseData> data) {
        super(R.layout.item_ai_talk_help_user_answer, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, AiMessageBaseData item) {
        View localAnswerGround = helper.getView(R.id.mLocalAnswerGround);
        ConstraintLayout layoutContent = helper.getView(R.id.layoutContent);
        // Row 0 gets the first title; every later row gets the second.
        helper.setText(R.id.mText1,helper.getAdapterPosition()==0?"帮我回答-地道口语":"帮我回答-商务正式");
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTranslate, item.getContentChinese());
        helper.setGone(R.id.mLineTranslate,!TextUtils.isEmpty(item.getContentChinese()));
        // The empty group and the content group are toggled by the same test, so exactly one of
        // them is visible.
        helper.setGone(R.id.mEmptyGroup,TextUtils.isEmpty(item.getContent()));
        helper.setGone(R.id.mContentGroup,!TextUtils.isEmpty(item.getContent()));
        // Hides the bottom text only on the last position, counted with getItemCount rather than
        // the data size.
        helper.setGone(R.id.mBottomText,helper.getAdapterPosition()==getItemCount()-1);
        helper.setText(R.id.tvEmpty, SpannableUtil.changeTextColor(Color.parseColor("#7568FF"),"服务器繁忙，点击重试","点击重试"));
        // Once laid out, match the background view's height to the content once
        layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The cast requires the background view's parent to be a ConstraintLayout; with
                // any other parent it throws ClassCastException.
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams)localAnswerGround.getLayoutParams();
                linearParams.height=layoutContent.getMeasuredHeight();
                localAnswerGround.setLayoutParams(linearParams);
                // Removing the listener here stops it from running on later layout passes; each
                // bind adds a fresh one.
                layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        
        helper.addOnClickListener(R.id.tvEmpty,R.id.ivEmpty,R.id.mAiSound,R.id.mGendu,R.id.mPostText);
    }
}
