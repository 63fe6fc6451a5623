/*
 * Shows one check-in figure page with a title, time, question-type text and image, taken from
 * whichever of two bean types has been set. The setters must be called before the view is built
 * for initView to show the data. Message 810 later re-applies the text, but not the image, from
 * the same beans. If both beans are set, the custom bean's values win because they are applied
 * second. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.torbebex.client.ui.activity.clock;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCustomData;
import com.torbebex.client.entity.clock.ClockDataBean;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.utils.GlideUtil;

public class ClockItemFragment extends BaseFragment {
    @BindView(R.id.detail_item_img)
    ImageView detailItemImg;
    @BindView(R.id.detail_item_title)
    TextView detailItemTitle;
    @BindView(R.id.detail_item_time)
    TextView detailItemTime;
    @BindView(R.id.detail_item_type)
    TextView detailItemType;
    /**
     * Either bean, or both, may be null; every use checks before reading.
     */
    private ClockDataBean.DataBean.ClockFigureTypeListBean figureBean;
    private ClockCustomData.DataBean.ClockFigureTypeListBean customFigureBean;
   Unbinder unbinder;

    public void setFigureBean(ClockDataBean.DataBean.ClockFigureTypeListBean figureBean) {
        this.figureBean = figureBean;
    }

    public void setCustomFigureBean(ClockCustomData.DataBean.ClockFigureTypeListBean customFigureBean) {
        this.customFigureBean = customFigureBean;
    }

        @Override
    protected int getLayoutId() {
        return R.layout.item_pager;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Refreshes only the three text views; the image stays as initView loaded it.
            case 810:
                if (figureBean!=null) {
                    detailItemTitle.setText(figureBean.getTitle());
                    detailItemTime.setText(figureBean.getTime());
                    detailItemType.setText("题型分布\n"+figureBean.getQuestionTypes());
                }
                if (customFigureBean!=null) {
                    detailItemTitle.setText(customFigureBean.getTitle());
                    detailItemTime.setText(customFigureBean.getTime());
                    detailItemType.setText("题型分布\n"+customFigureBean.getQuestionTypes());
                }
                break;
        }
    }
    @Override
    protected void initView(View view) {
        if(figureBean!=null) {
            detailItemTitle.setText(figureBean.getTitle());
            detailItemTime.setText(figureBean.getTime());
            detailItemType.setText("题型分布\n"+figureBean.getQuestionTypes());
            GlideUtil.loadUrl(figureBean.getImg(), detailItemImg);
        }
        if(customFigureBean!=null) {
            detailItemTitle.setText(customFigureBean.getTitle());
            detailItemTime.setText(customFigureBean.getTime());
            detailItemType.setText("题型分布\n"+customFigureBean.getQuestionTypes());
            GlideUtil.loadUrl(customFigureBean.getImg(), detailItemImg);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view the base class inflated; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings once the view is gone; calling this again without a new
        // onCreateView would throw.
        unbinder.unbind();
    }
}
