/*
 * Turns a list of chat entries into RecyclerView rows, choosing a layout from each entry's item
 * type and filling it in convert. Assistant and greeting replies show text with an optional
 * translation line, and user turns can show per-word pronunciation marks built by buildWordSpan
 * from displayText and the two colour lookups. Time, module and error rows show plain text, the
 * last two with an optional left icon. Every row's touch listener writes the last touch point into
 * shared fields for callers to read after a click. The helper methods scan the data list from the
 * end to find the newest entry of a kind, change it, then call notifyItemChanged so convert draws
 * it again.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiErrorMessage;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiGreetMessage;
import com.torbebex.client.entity.aitalk.AiMessage;
import com.torbebex.client.entity.aitalk.AiMessageBaseData;
import com.torbebex.client.entity.aitalk.AiModuleMessage;
import com.torbebex.client.entity.aitalk.AiTimeMessage;
import com.torbebex.client.entity.aitalk.AiUserMessage;

import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class AiTalkAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Shared by all rows: whichever row was touched last overwrites both values, so they describe
     * only the most recent touch, in raw screen coordinates.
     */
    public float touchX; // 触摸的 X 坐标
    public float touchY; // 触摸的 Y 坐标
    /**
     * Matches either a run of ASCII letters, digits and apostrophes, or one single character that
     * is punctuation, a symbol, a CJK punctuation mark (U+3000–U+303F) or a half- or full-width
     * form (U+FF00–U+FFEF).
     */
    public static final Pattern TOKEN_PATTERN =
            Pattern.compile("([a-zA-Z0-9']+)|([^\\w\\s]|[\\u3000-\\u303F\\uFF00-\\uFFEF])");

    /**
     * Types 0 and 4 share one layout, and so do types 3 and 5, so convert must set every view
     * those pairs use. Otherwise a recycled row keeps the state left by the other type.
     */
    public AiTalkAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(4, R.layout.item_ai_talk_system);
        addItemType(0, R.layout.item_ai_talk_system);
        addItemType(1, R.layout.item_ai_talk_user);
        addItemType(2, R.layout.item_ai_talk_time);
        addItemType(3, R.layout.item_ai_talk_module);
        addItemType(5, R.layout.item_ai_talk_module);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, MultiItemEntity item) {
        // Each case casts the item to the class that goes with its type code. An entry whose class
        // does not match its type would throw ClassCastException here.
        switch (item.getItemType()) {
            case 0:
                AiMessage aiMessage = (AiMessage) item;
                holder.itemView.setOnTouchListener((v, event) -> onAiTouch(v, event));
                // The literal backslash-r-n sequence in the content is turned into a real line
                // break. Null or empty content becomes an empty string.
                holder.setText(R.id.tvContent, TextUtils.isEmpty(aiMessage.getContent()) ? "" : aiMessage.getContent().replace("\\rn", "\n"));
                // With this holder's setGone, true shows the view and false removes it. These two
                // calls are overridden by the branch below whenever a translation exists.
                holder.setGone(R.id.mLineTranslate, !TextUtils.isEmpty(aiMessage.getContentChinese()));
                holder.setGone(R.id.tvTranslate, !TextUtils.isEmpty(aiMessage.getContentChinese()));
                holder.setText(R.id.tvTranslate, aiMessage.getContentChinese());
                // Simple messages hide the translate, sound and repeat buttons.
                holder.setGone(R.id.mTranslate, aiMessage.isSimple());
                holder.setGone(R.id.mAiSound, aiMessage.isSimple());
                holder.setGone(R.id.mGendu, aiMessage.isSimple());
                if (!TextUtils.isEmpty(aiMessage.getContentChinese())) {
                    // An isShowTranslate of 1 shows the translation line and text with one icon.
                    // Any other value hides them and uses a different icon.
                    if (aiMessage.getIsShowTranslate() == 1) {
                        holder.setGone(R.id.mLineTranslate, true);
                        holder.setGone(R.id.tvTranslate, true);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fyaa);
                    } else {
                        holder.setGone(R.id.mLineTranslate, false);
                        holder.setGone(R.id.tvTranslate, false);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fya2);
                    }
                } else {
                    // Only reached when the translation is empty, so both calls pass false and
                    // hide the translation.
                    holder.setGone(R.id.mLineTranslate, !TextUtils.isEmpty(aiMessage.getContentChinese()));
                    holder.setGone(R.id.tvTranslate, !TextUtils.isEmpty(aiMessage.getContentChinese()));
                    holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fyaa);
                }
                holder.addOnClickListener(R.id.mTranslate, R.id.mAiSound, R.id.mGendu);
                break;
            case 4:
                AiGreetMessage greetMessage = (AiGreetMessage) item;
                // Greeting rows reuse the assistant layout. Unlike type 0, their three buttons are
                // always shown, because true means visible.
                holder.itemView.setOnTouchListener((v, event) -> onGreetTouch(v, event));
                holder.setText(R.id.tvContent, greetMessage.getContent());
                holder.setText(R.id.tvTranslate, greetMessage.getContentChinese());
                holder.setGone(R.id.tvTranslate, true);
                holder.setGone(R.id.mTranslate, true);
                holder.setGone(R.id.mAiSound, true);
                holder.setGone(R.id.mGendu, true);
                if (!TextUtils.isEmpty(greetMessage.getContentChinese())) {
                    if (greetMessage.getIsShowTranslate() == 1) {
                        holder.setGone(R.id.mLineTranslate, true);
                        holder.setGone(R.id.tvTranslate, true);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fyaa);
                    } else {
                        holder.setGone(R.id.mLineTranslate, false);
                        holder.setGone(R.id.tvTranslate, false);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fya);
                    }
                } else {
                    holder.setGone(R.id.mLineTranslate, !TextUtils.isEmpty(greetMessage.getContentChinese()));
                    holder.setGone(R.id.tvTranslate, !TextUtils.isEmpty(greetMessage.getContentChinese()));
                    holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fyaa);
                }
                holder.addOnClickListener(R.id.mTranslate, R.id.mAiSound, R.id.mGendu);
                break;
            case 1:
                holder.itemView.setOnTouchListener((v, event) -> onUserTouch(v, event));
                AiUserMessage userMessage = (AiUserMessage) item;
                // The cast assumes the item_all view is the row's root, since only the
                // RecyclerView's direct children carry RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) holder.getView(R.id.item_all).getLayoutParams();
                // A user turn with error code 10010 is collapsed to a 0.5dp strip with no bottom
                // margin and hidden. Every other code restores wrap-content height and an 18dp
                // margin, which recycled rows need.
                if (userMessage.getErrorCode() == 10010) {
                    layoutParams1.height = DensityUtil.dip2px(mContext, 0.5f);
                    layoutParams1.bottomMargin = 0;
                    holder.getView(R.id.item_all).setLayoutParams(layoutParams1);
                    holder.setGone(R.id.item_all, false);
                } else {
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams1.bottomMargin = DensityUtil.dip2px(mContext, 18f);
                    holder.getView(R.id.item_all).setLayoutParams(layoutParams1);
                    holder.setGone(R.id.item_all, true);
                }
                if (userMessage.getBean() != null && ArrayListUtil.isNotEmpty(userMessage.getBean().getWordDataList())) {
                    SpannableStringBuilder finalSb = new SpannableStringBuilder();
                    for (AiGetBackBean.DataBean.WordDataListBean wd : userMessage.getBean().getWordDataList()) {
                        // 1. 单词（带背景、字体色、下划线/删除线）
                        SpannableString wordSS = buildWordSpan(wd);

                        // 2. 单词之间手动加空格（不要在标点前面加）
                        if (finalSb.length() > 0) {
                            finalSb.append(" ");
                        }
                        finalSb.append(wordSS);

                        // 3. 紧跟标点符号（如 "," "." "!" "?" 等）
                        if (!TextUtils.isEmpty(wd.getPunctuation())) {
                            SpannableString punSS = new SpannableString(wd.getPunctuation());
                            finalSb.append(punSS);
                        }
                    }
                    holder.setText(R.id.tvContent, finalSb);
                } else {
                    // With no word data, the plain text is shown without styling.
                    holder.setText(R.id.tvContent, userMessage.getContent());
                }
                if (!TextUtils.isEmpty(userMessage.getContentChinese())) {
                    if (userMessage.getIsShowTranslate() == 1) {
                        holder.setGone(R.id.mLineTranslate, true);
                        holder.setGone(R.id.tvTranslate, true);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fybb);
                    } else {
                        holder.setGone(R.id.mLineTranslate, false);
                        holder.setGone(R.id.tvTranslate, false);
                        holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fyb);
                    }
                } else {
                    holder.setGone(R.id.mLineTranslate, !TextUtils.isEmpty(userMessage.getContentChinese()));
                    holder.setGone(R.id.tvTranslate, !TextUtils.isEmpty(userMessage.getContentChinese()));
                    holder.setImageResource(R.id.mTranslate, R.drawable.ai_talk_fybb);
                }
                // The translation text is set after the visibility branch, and it is set even when
                // it is empty.
                holder.setText(R.id.tvTranslate, userMessage.getContentChinese());
                // ================================  发音分析 ====================================================
                if (userMessage.getBean() != null) {
                    // When an assessment is present, the score label and the correction button are
                    // shown.
                    holder.setGone(R.id.mRecordScore, true);
                    holder.setGone(R.id.mCorrection, true);
                    // A missing score counts as 0. Scores above 80 get the first colour, 61 to 80
                    // the second, and 60 or below the third, so exactly 80 falls in the middle
                    // band.
                    int score = 0;
                    if (userMessage.getBean().getPronunciationScore() != null) {
                        score = userMessage.getBean().getPronunciationScore().intValue();
                    }
                    if (score > 80) {
                        holder.setTextColor(R.id.mRecordScore, Color.parseColor("#4BC883"));
                    } else if (score > 60) {
                        holder.setTextColor(R.id.mRecordScore, Color.parseColor("#FFA353"));
                    } else {
                        holder.setTextColor(R.id.mRecordScore, Color.parseColor("#F67878"));
                    }
                    holder.setText(R.id.mRecordScore, String.format("发音分析%d", score));
                } else {
                    // With no assessment, the score label is hidden and the correction button
                    // appears only when the message can still be edited.
                    holder.setGone(R.id.mRecordScore, false);
                    holder.setGone(R.id.mCorrection, userMessage.isCanEdit());
                }
                holder.addOnClickListener(R.id.mTranslate, R.id.mAiSound, R.id.mGendu, R.id.mRecordScore, R.id.mCorrection);
                break;
            case 2:
                holder.setText(R.id.mTime, ((AiTimeMessage) item).getContent());
                break;
            case 3:
                AiModuleMessage moduleMessage = (AiModuleMessage) item;
                TextView moduleTextView = holder.getView(R.id.mTvModule);
                // The left icon is set only when there is text. Otherwise -1 is passed to the
                // helper in place of a drawable id, so a recycled row does not keep an old icon.
                if (!TextUtils.isEmpty(moduleMessage.getContent())) {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, moduleTextView, R.drawable.talk_tianshi);
                } else {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, moduleTextView, -1);
                }
                holder.setText(R.id.mTvModule, moduleMessage.getContent());
                break;
            case 5:
                // Error rows share the module layout and view id and differ only in their icon.
                AiErrorMessage message = (AiErrorMessage) item;
                TextView mTvModule = holder.getView(R.id.mTvModule);
                if (!TextUtils.isEmpty(message.getContent())) {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvModule, R.drawable.talk_ku_em);
                } else {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvModule, -1);
                }
                holder.setText(R.id.mTvModule, message.getContent());
                break;
        }
    }

    /**
     * Records where the touch landed and returns false, so the row's click and child click
     * handling still run afterwards. The two handlers below do the same for the other row types.
     */
    public final boolean onAiTouch(View v, MotionEvent event) {
        // 记录触摸点的屏幕坐标
        touchX = event.getRawX();
        touchY = event.getRawY();
        return false; // 不拦截事件，继续响应点击
    }

    public final boolean onUserTouch(View v, MotionEvent event) {
        // 记录触摸点的屏幕坐标
        touchX = event.getRawX();
        touchY = event.getRawY();
        return false; // 不拦截事件，继续响应点击
    }

    public final boolean onGreetTouch(View v, MotionEvent event) {
        // 记录触摸点的屏幕坐标
        touchX = event.getRawX();
        touchY = event.getRawY();
        return false; // 不拦截事件，继续响应点击
    }

    // 返回触摸点的 X 坐标
    public float getTouchX() {
        return touchX;
    }

    /**
     * Walks from the newest entry backwards. It returns -1 on an empty list or when no user turn
     * exists.
     */
    public int findLastUserMessageIndex() {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws only the newest user turn. When there is none, nothing is notified.
     */
    public void notifyLastUserMessageChanged() {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stores the path on the newest user turn and redraws that row. The other user turns are left
     * unchanged.
     */
    public void updateLastUserRecordPath(String recordPath) {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                ((AiUserMessage) msg).setUserRecordPath(recordPath);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same backward search, but it sets the content audio through the base data type and logs the
     * index it changed.
     */
    public void updateLastUserContentAudio(String recordPath) {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                AiMessageBaseData data = (AiUserMessage) msg;
                Log.i(BaseQuickAdapter.TAG, "initRecycleView1 position: " + i);
                data.setContentAudio(recordPath);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Gives the newest AI or greet message its reply audio and redraws it.
     */
    public void setLastAiContentAudio(String contentAudio) {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiMessage || msg instanceof AiGreetMessage) {
                ((AiMessageBaseData) msg).setContentAudio(contentAudio);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sets the translation of the newest user turn and rebinds it, so convert picks the
     * translation branch again.
     */
    public void updateLastUserContentChinese(String contentChinese) {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                ((AiUserMessage) msg).setContentChinese(contentChinese);
                notifyItemChanged(i);
                break;
            }
        }
    }

    // 根据 traceId 查找用户消息
    public AiUserMessage findUserMessageByTraceId(String traceId) {
        // A null or empty id returns null without scanning. When several user turns share an id,
        // the newest one wins because the scan runs backwards.
        if (TextUtils.isEmpty(traceId)) {
            return null;
        }
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                AiUserMessage userMsg = (AiUserMessage) msg;
                if (traceId.equals(userMsg.getTraceId())) {
                    return userMsg;
                }
            }
        }
        return null;
    }

    // 找到最后一条AiMessage或AiGreetMessage
    public AiMessageBaseData findLastAiOrGreetMessage() {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiMessageBaseData) {
                AiMessageBaseData base = (AiMessageBaseData) msg;
                if (base instanceof AiMessage || base instanceof AiGreetMessage) {
                    return base;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newest conversational entry of any speaker, ignoring time, module and error
     * rows. It returns null if none exists.
     */
    public AiMessageBaseData findLastMessage() {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiMessageBaseData) {
                AiMessageBaseData base = (AiMessageBaseData) msg;
                if (base instanceof AiMessage || base instanceof AiUserMessage || base instanceof AiGreetMessage) {
                    return base;
                }
            }
        }
        return null;
    }

    /**
     * Reads the entry back through getItem at the index that matched, which gives the same object
     * as the scanned one.
     */
    public AiUserMessage findLastUserMessage() {
        List<MultiItemEntity> messages = getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            MultiItemEntity msg = messages.get(i);
            if (msg instanceof AiUserMessage) {
                return (AiUserMessage) getItem(i);
            }
        }
        return null;
    }

    // 按错误类型为单词设置样式
    public SpannableString buildWordSpan(AiGetBackBean.DataBean.WordDataListBean wd) {
        String text = displayText(wd.getWord(), wd.getType());
        SpannableString word = new SpannableString(text);

        // The length is taken from the display text rather than the raw word, so the spans cover
        // the added brackets too.
        int len = text.length();
        // 背景色
        String type = wd.getType();
        int bgColor = getBackgroundColor(type);
        // A result of 0 means the type has no background, so no span is added.
        if (bgColor != 0) {
            word.setSpan(new BackgroundColorSpan(bgColor), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 字体色
        int textColor = getTextColor(wd.getType());
        word.setSpan(new ForegroundColorSpan(textColor), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 下划线 / 删除线
        switch (type) {
            case "UnexpectedBreak":
                word.setSpan(new StrikethroughSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "Mispronunciation":
                word.setSpan(new UnderlineSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "Insertion":
                word.setSpan(new StrikethroughSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        return word;
    }

    /**
     * Each known error type maps to a fixed colour. Unknown types, including correct words, return
     * 0.
     */
    public final int getBackgroundColor(String type) {
        switch (type) {
            case "Omission":
                return Color.parseColor("#72716F");
            case "Insertion":
                return Color.parseColor("#9C0404");
            case "Mispronunciation":
                return Color.parseColor("#FFEA94");
            case "UnexpectedBreak":
                return Color.parseColor("#FFC9C9");
            case "MissingBreak":
                return Color.parseColor("#E5E5E5");
            case "Monotone":
                return Color.parseColor("#D0B8FF");
            default:
                return 0; // 透明
        }
    }

    /**
     * White text is used only for the two types with dark backgrounds. All other types, known or
     * not, get black text.
     */
    public final int getTextColor(String type) {
        switch (type) {
            case "Omission":
            case "Insertion":
                return Color.WHITE;
            default:
                return Color.BLACK;
        }
    }

    /**
     * Break-type errors replace the word with bracketed spaces, because they mark a pause rather
     * than a spoken word. Omissions keep the word inside brackets.
     */
    public final String displayText(String word, String type) {
        switch (type) {
            case "Omission":
                return "[" + word + "]"; // 漏读加方括号，示意有内容
            case "UnexpectedBreak":
            case "MissingBreak":
                return "[  ]";          // 停顿类：用方括号+空格，正常可视
            default:
                return word;
        }
    }

    public static class SentenceToken {

    }

}
