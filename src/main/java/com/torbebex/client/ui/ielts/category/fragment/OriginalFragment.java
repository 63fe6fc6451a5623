/*
 * Shows the passage text of one section from a JSON-encoded SectionQuestionData.DataBean passed in
 * the arguments, one row per passage line, with a button that shows or hides translations. When
 * type is 1, rows are tied to audio time in both directions. Tapping a row posts a
 * SectionLocationEvent with its start time, and a message with what 1650 carrying a time
 * highlights and scrolls to the row whose time span contains it. A SectionChaneFontSizeEvent sets
 * fontSize, which is applied to the text views inside the list now and again on every scroll. No
 * presenter is created.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.eventbus.SectionLocationEvent;
import com.torbebex.client.ui.ielts.category.adapter.OriginalListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class OriginalFragment extends BaseFragment {

    /**
     * Shown only when the data has a per-line list, and it toggles translation visibility.
     */
    public ImageView transButton;
    public RecyclerView contentRv;
    public OriginalListAdapter originalAdapter;

    /**
     * Holds the rows shown by the adapter, which the time lookup in handleMessage also scans.
     */
    public ArtcleData originalData;
    /**
     * Used with the one-argument setTextSize, which Android reads as sp.
     */
    public int fontSize = 16;
    /**
     * Stays -1 unless an argument is given. Only the value 1 enables tap-to-seek and time
     * highlighting, and it is also passed to the adapter as its locate mode.
     */
    public int type=-1;
    public boolean translated = false;

    /**
     * original must be the JSON of a SectionQuestionData.DataBean, and part becomes the title.
     */
    public static OriginalFragment newInstance(int type, String original, String part) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("jsonString", original);
        bundle.putString("title", part);
        OriginalFragment fragment = new OriginalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_original;
    }

    @Override
    public void initView(View root) {
        String title="";
        String originalContent = "";
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            title = getArguments().getString("title");
            originalContent = getArguments().getString("jsonString");
        }
        contentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        originalAdapter = new OriginalListAdapter(new ArrayList<>());
        originalAdapter.setOnItemClickListener((adapter, view, position) -> onOriginalItemClick(adapter, view, position));
        originalAdapter.setLocateMode(type);
        if (title.contains("C10010")){
            transButton.setVisibility(View.GONE);
        }
        contentRv.setAdapter(originalAdapter);
        SectionQuestionData.DataBean dataBean=null;
        // Empty or absent JSON leaves dataBean null, which leads to the single-row branch below.
        if (!TextUtils.isEmpty(originalContent)) {
            dataBean = GsonUtil.fromJson(originalContent, SectionQuestionData.DataBean.class);
        }
        originalData = new ArtcleData();
        if (dataBean != null && dataBean.getOriginalList() != null && dataBean.getOriginalList().size() > 0) {
            if (!TextUtils.isEmpty(dataBean.getOriginalExpression())){
                ArtcleData.OriginalListBean originalListBean=new ArtcleData.OriginalListBean(dataBean.getOriginalExpression(),"");
                dataBean.getOriginalList().add(0,originalListBean);
            }
            originalData.setOriginalList(dataBean.getOriginalList());
            transButton.setVisibility(View.VISIBLE);
            originalAdapter.replaceData(originalData.getOriginalList());
        } else {
            transButton.setVisibility(View.GONE);
            List<ArtcleData.OriginalListBean> originalList = new ArrayList<>();
            // Without a per-line list, the whole article becomes one row with empty second text,
            // or one empty row when nothing was parsed.
            ArtcleData.OriginalListBean listBean = new ArtcleData.OriginalListBean(dataBean != null ? dataBean.getArticle() : "", "");
            originalList.add(listBean);
            originalData.setOriginalList(originalList);
            originalAdapter.replaceData(originalData.getOriginalList());
        }
        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reapplies fontSize on each scroll so that rows which come into view after a size
                // change also get it.
                setTextSizeRecursive(contentRv, fontSize);
            }

        });
    }


    @Override
    public void findViews(View root) {
        transButton = root.findViewById(R.id.original_trans);
        contentRv = root.findViewById(R.id.original_rv);
    }

    @Override
    public void initListener(View root) {
        // The click goes through onTransClick, which checks the id before acting.
        root.findViewById(R.id.original_trans).setOnClickListener(this::onTransClick);
    }

    /**
     * Each click flips translated, switches the adapter's translation display to match and swaps
     * the button icon.
     */
    public void onTransClick(View v) {
        if (v.getId() == R.id.original_trans) {
            if (translated) {
                originalAdapter.setTranslationVisible(false);
                translated = false;
                transButton.setImageResource(R.mipmap.ic_en1107);
            } else {
                transButton.setImageResource(R.mipmap.ic_cn1107);
                originalAdapter.setTranslationVisible(true);
                translated = true;
            }
        }
    }

    private void onOriginalItemClick(BaseQuickAdapter adapter, View view, int pos) {
        ArtcleData.OriginalListBean originalListBean = originalAdapter.getItem(pos);
        if (originalListBean == null) {
            return;
        }
        // In other modes, a tap does nothing beyond the null check.
        if(type==1 ){
            originalAdapter.setSelectedPosition(pos);
            EventBus.getDefault().post(new SectionLocationEvent(originalListBean.getTimeBeg(),""));
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1650) {
            if(type==1 ){
                // The message object must be an Integer. It is cast to int and then widened to
                // long.
                long time = (int) msg.obj;
                if (originalData.getOriginalList().size() > 0) {
                    try {
                        // Each row gets a span from beg to end, exclusive at beg and inclusive at
                        // end, with no early exit. If spans overlap, the last matching row wins.
                        // Exceptions inside the scan are printed and end it.
                        for (int i = 0; i < originalData.getOriginalList().size(); i++) {
                            long beg;
                            long end;
                            // A missing start falls back to the previous row's end. Row 0 without
                            // a start is skipped; no fallback stops the scan.
                            if (!TextUtils.isEmpty(originalData.getOriginalList().get(i).getTimeBeg())) {
                                beg = TimeUtil.strToLongCalculation(originalData.getOriginalList().get(i).getTimeBeg());
                            } else {
                                if (i == 0) {
                                    continue;
                                } else if (!TextUtils.isEmpty(originalData.getOriginalList().get(i - 1).getTimeEnd())) {
                                    beg = TimeUtil.strToLongCalculation(originalData.getOriginalList().get(i - 1).getTimeEnd());
                                } else {
                                    break;
                                }
                            }

                            // If the row has no end, it takes the next row's start, or 12000 when
                            // it is the last row or the next row has no start.
                            if (!TextUtils.isEmpty(originalData.getOriginalList().get(i).getTimeEnd())) {
                                end = TimeUtil.strToLongCalculation(originalData.getOriginalList().get(i).getTimeEnd());
                            } else {
                                if (i == originalData.getOriginalList().size() - 1) {
                                    end = 12000;
                                } else {
                                    if (!TextUtils.isEmpty(originalData.getOriginalList().get(i + 1).getTimeBeg())) {
                                        end = TimeUtil.strToLongCalculation(originalData.getOriginalList().get(i + 1).getTimeBeg());
                                    } else {
                                        end = 12000;
                                    }
                                }
                            }

                            // Suppose row 0 converts to 0 to 5000 and row 1 has no start but ends
                            // at 9000. Row 1 then starts at row 0's end, 5000, so a time of 7000
                            // selects row 1, since 5000 < 7000 <= 9000.
                            if (time > beg && time <= end) {
                                // Only a change of row triggers the select and scroll, so repeated
                                // times within one row do not restart the smooth scroll.
                                if (originalAdapter.getSelectedPosition() != i) {
                                    originalAdapter.setSelectedPosition(i);
                                    if (contentRv != null) {
                                        contentRv.smoothScrollToPosition(i);
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }


    }

    /**
     * Applies the new size straight away to the attached rows. Rows bound later pick it up through
     * the scroll listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(SectionChaneFontSizeEvent event){
        fontSize = event.getFontSize();
        setTextSizeRecursive(contentRv, fontSize);
    }

    /**
     * Walks depth-first through the attached views, resizing every TextView. EditText extends
     * TextView, so the cast holds for both. Other containers are searched recursively, and a null
     * group is ignored.
     */
    public void setTextSizeRecursive(ViewGroup viewGroup, int sizeDp) {
        if (viewGroup == null) return;

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof TextView || child instanceof EditText) {
                ((TextView) child).setTextSize(sizeDp);
            } else if (child instanceof ViewGroup) {
                setTextSizeRecursive((ViewGroup) child, sizeDp);
            }
        }
    }

}
