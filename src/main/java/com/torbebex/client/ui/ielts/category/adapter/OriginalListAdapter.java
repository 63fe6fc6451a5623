/*
 * Shows article paragraphs, each with its original text rendered as HTML and an optional
 * translation below. One row can be marked as current with a highlight background, accent text
 * colours and a right-side icon. Touches on the original text go through MyClickListener: a long
 * press in locate mode posts SectionLocationEvent with the paragraph's start time and selects the
 * row, and selected text posts GetByWordEvent. translationVisible and selectedPosition take effect
 * through rebinds by their setters, while locateMode is read at touch time.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.event.GetByWordEvent;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.eventbus.SectionLocationEvent;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.widgets.MyClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OriginalListAdapter extends BaseQuickAdapter<ArtcleData.OriginalListBean, BaseViewHolder> {

    public final String TAG = OriginalListAdapter.class.getSimpleName();
    public boolean translationVisible = false;
    public int selectedPosition = -1; // 选中的item position
    public int locateMode;

    public OriginalListAdapter(@Nullable List<ArtcleData.OriginalListBean> data) {
        super(R.layout.origain_item, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder helper, ArtcleData.OriginalListBean item) {
        TextView original_tv = (TextView) helper.getView(R.id.original_tv);
        TextView fanyi_tv = (TextView) helper.getView(R.id.fanyi_tv);
        RelativeLayout original_all = (RelativeLayout) helper.getView(R.id.original_all);
        if (!TextUtils.isEmpty(item.getOriginal())) {
            // Newlines become <br> before the string passes through
            // H5StringDealUtil.stringDealEndBr and Html.fromHtml; the translation goes through the
            // same helper but is set as plain text, not parsed as HTML.
            original_tv.setText(Html.fromHtml(H5StringDealUtil.stringDealEndBr(item.getOriginal().replace("\n", "<br>"))));
        } else {
            original_tv.setText("");
        }
        if (!TextUtils.isEmpty(item.getTranslation())) {
            fanyi_tv.setText(H5StringDealUtil.stringDealEndBr(item.getTranslation()));
        } else {
            fanyi_tv.setText("");
        }

        if (translationVisible) {
            fanyi_tv.setVisibility(View.VISIBLE);
        } else {
            fanyi_tv.setVisibility(View.GONE);
        }
        // The selected row is found by comparing adapter positions, so -1 or an index past the end
        // leaves every row unselected; for unselected rows, the else branch passes -1 in place of
        // a drawable id.
        if (selectedPosition == helper.getAdapterPosition()) {
            original_all.setBackgroundColor(Color.parseColor("#F9FBFF"));
            original_tv.setTextColor(Color.parseColor("#5971EC"));
            fanyi_tv.setTextColor(Color.parseColor("#5971EC"));
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, original_tv, R.drawable.ic_section_current);
        } else {
            original_all.setBackgroundColor(Color.TRANSPARENT);
            original_tv.setTextColor(Color.parseColor("#5C5B64"));
            fanyi_tv.setTextColor(Color.parseColor("#5C5B64"));
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, original_tv, -1);
        }
        // setOnTouchListener replaces the listener from the view's previous binding, so each touch
        // acts on the item bound now.
        original_tv.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {

            @Override
            public void onLongPress() {
                Log.d(TAG, "oneClick");
                // Only locateMode 1 reacts; any other value makes a long press do nothing beyond
                // logging.
                if (locateMode == 1) {
                    EventBus.getDefault()
                            .post(new SectionLocationEvent(item.getTimeBeg(), ""));
                    // The position is read when the press happens rather than captured at bind
                    // time, so it still matches this holder if rows have moved since.
                    setSelectedPosition(helper.getAdapterPosition());
                }
            }

            @Override
            public void onDoubleClick() {
                Log.d(TAG, "doubleClick");
            }

            @Override
            public void onTextSelected(String content) {
                Log.i(TAG, "longClick: " + content);
                // A single space or an empty selection is ignored; any other text, including
                // longer whitespace, is posted.
                if (!" ".equals(content) && !"".equals(content)) {
                    EventBus.getDefault()
                            .post(new GetByWordEvent(content));
                }
            }
        }));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setTranslationVisible(boolean translationVisible) {
        this.translationVisible = translationVisible;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setLocateMode(int locateMode) {
        // No rebind is needed, because the touch callbacks read locateMode when an event fires, so
        // the change applies at once.
        this.locateMode = locateMode;
    }
}
