/*
 * Renders homework submission records in two layouts chosen by type: type 1 is an AI-corrected
 * article, and any other type is an uploaded file waiting for manual correction. Within each
 * layout the status selects the badge image and which tip, loading and button views appear. Every
 * branch sets the visibility of the views it uses, because RecyclerView recycles item views
 * between the two layouts. Only the redo button is registered for child clicks.
 */
package com.torbebex.client.ui.homework.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkRecordListBean;

import java.net.URLDecoder;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class HomeworkRecordAdapter extends BaseQuickAdapter<HomeworkRecordListBean.DataBean, BaseViewHolder> {

    public HomeworkRecordAdapter(List<HomeworkRecordListBean.DataBean> data) {
        super(R.layout.item_homework_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeworkRecordListBean.DataBean item) {
        ShadowConstraintLayout sclRoot = (ShadowConstraintLayout) helper.getView(R.id.mSclRoot);
        TextView dateTv = (TextView) helper.getView(R.id.mTvDate);
        TextView countTv = (TextView) helper.getView(R.id.mTvCount);
        TextView fileNameTv = (TextView) helper.getView(R.id.mTvFileName);
        TextView tipTv = (TextView) helper.getView(R.id.mTvTip);
        TextView detailTv = (TextView) helper.getView(R.id.mBtDetail);
        ImageView statusIv = (ImageView) helper.getView(R.id.mIvStatus);
        ImageView aiIv = (ImageView) helper.getView(R.id.mIvAiIcon);
        ImageView fileIv = (ImageView) helper.getView(R.id.mIvFile);
        TextView articleTv = (TextView) helper.getView(R.id.mTvArticle);
        TextView aiTipTv = (TextView) helper.getView(R.id.mTvAiTip);
        LottieAnimationView loading = (LottieAnimationView) helper.getView(R.id.mLoading);
        TextView btReDo = (TextView) helper.getView(R.id.mBtReDo);
        TextView btResult = (TextView) helper.getView(R.id.mBtResult);
        ImageView ivRedPoint = (ImageView) helper.getView(R.id.mIvRedPoint);

        // Places the article count into a fixed label, so a count of 3 shows as that label with 3
        // in its slot.
        countTv.setText(String.format("第%s篇", item.getNumberOfArticles()));
        // The submission time is formatted by the shared TimeUtil helper as year.month.day
        // hour:minute.
        dateTv.setText(TimeUtil.longToString(item.getSubmitTime(), "yyyy.MM.dd HH:mm"));
        // Type 1 shows the article text and AI icon and hides the file name, file icon, tip and
        // details views that the file layout uses.
        if (item.getType() == 1) {
            sclRoot.setBackgroundResource(R.drawable.bg_homework_record_item_2);
            aiIv.setVisibility(View.VISIBLE);
            articleTv.setVisibility(View.VISIBLE);
            fileIv.setVisibility(View.GONE);
            fileNameTv.setVisibility(View.GONE);
            tipTv.setVisibility(View.GONE);
            detailTv.setVisibility(View.GONE);
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, dateTv, R.mipmap.ic_homework_aipg);

            // A null or empty article clears the text so a recycled row does not keep earlier
            // content.
            if (!TextUtils.isEmpty(item.getData())) {
                articleTv.setText(item.getData());
            } else {
                articleTv.setText("");
            }
            // The red dot appears only for a finished correction (status 1) that is not yet read
            // (read 0). Any other combination hides it.
            helper.setVisible(R.id.mIvRedPoint, item.getStatus() == 1 && item.getRead() == 0);
            // Status 0 shows the tip and loading animation while correction runs. Status 1 swaps
            // them for the redo and result buttons, and the redo label is built from a string
            // resource with the remaining correction count as its argument.
            switch (item.getStatus()) {
                case 0:
                    btReDo.setVisibility(View.GONE);
                    btResult.setVisibility(View.GONE);
                    aiTipTv.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    statusIv.setImageResource(R.mipmap.ic_homework_pgz);
                    break;
                case 1:
                    aiTipTv.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    btReDo.setVisibility(View.VISIBLE);
                    btResult.setVisibility(View.VISIBLE);
                    btReDo.setText(mContext.getString(R.string.write_homework_surplus_re_bt, item.getCorrectionsNum()));
                    statusIv.setImageResource(R.mipmap.ic_homework_ypg);
                    break;
                default:
                    break;
            }
            // Redo taps go to the adapter's item-child-click listener. This is registered even
            // while the button is hidden.
            helper.addOnClickListener(R.id.mBtReDo);
        } else {
            // The file layout hides every AI-only view, including the red dot, and shows the file
            // icon and name.
            sclRoot.setBackgroundResource(R.drawable.bg_homework_record_item_1);
            aiIv.setVisibility(View.GONE);
            articleTv.setVisibility(View.GONE);
            aiTipTv.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            btReDo.setVisibility(View.GONE);
            btResult.setVisibility(View.GONE);
            ivRedPoint.setVisibility(View.GONE);

            fileIv.setVisibility(View.VISIBLE);
            fileNameTv.setVisibility(View.VISIBLE);
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, dateTv, R.mipmap.ic_homework_lsjp);
            helper.setVisible(R.id.mIvRedPoint, false);

            // The file name is the last path segment of the stored data, falling back to the whole
            // string. For example, "files/2/essay%20one.doc" gives "essay%20one.doc", which is
            // then decoded to "essay one.doc". For "/", split returns an empty array, so the name
            // stays "/".
            if (!TextUtils.isEmpty(item.getData())) {
                String fileUrl = item.getData();
                String[] strings = item.getData().split("/");
                String fileName = fileUrl;
                if (strings.length > 0 && !TextUtils.isEmpty(strings[strings.length - 1])) {
                    fileName = strings[strings.length - 1];
                }

                try {
                    // URLDecoder also turns '+' into a space. On a malformed % escape it throws,
                    // and the undecoded name is shown instead.
                    fileNameTv.setText(URLDecoder.decode(fileName, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    fileNameTv.setText(fileName);
                }
            } else {
                fileNameTv.setText("");
            }
            // The explanation text is set here but shown only in the status 2 case below.
            if (!TextUtils.isEmpty(item.getExplain())) {
                tipTv.setText(item.getExplain());
            } else {
                tipTv.setText("");
            }

            // Status 0 shows a disabled details button, status 1 enables it, and status 2 hides it
            // and shows the explanation instead. Other values leave the views as they were last
            // bound.
            switch (item.getStatus()) {
                case 0:
                    tipTv.setVisibility(View.GONE);
                    detailTv.setVisibility(View.VISIBLE);
                    detailTv.setEnabled(false);
                    statusIv.setImageResource(R.mipmap.ic_homework_dpg);
                    break;
                case 1:
                    tipTv.setVisibility(View.GONE);
                    detailTv.setVisibility(View.VISIBLE);
                    detailTv.setEnabled(true);
                    statusIv.setImageResource(R.mipmap.ic_homework_ypg);
                    break;
                case 2:
                    tipTv.setVisibility(View.VISIBLE);
                    detailTv.setVisibility(View.GONE);
                    statusIv.setImageResource(R.mipmap.ic_homework_ybh);
                    break;
                default:
                    break;
            }
        }
    }
}
