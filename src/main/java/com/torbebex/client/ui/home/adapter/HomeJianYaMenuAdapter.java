/*
 * Binds home-page menu tiles of several item types into a RecyclerView grid, each type mapped to a
 * layout in the constructor. convert first fills the icon, background, title, subtitle and text
 * color that every layout shares. It then sizes the tile and icon from the screen width by item
 * type. For types 0 and 1 only, it then switches between a highlighted count state and a badge
 * state, based on a count kept in SharedPreferences. Type 3 items use mSpanCount and
 * menuIndexInRow to find their column, so the outer icons of a row get an inner margin.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.JianYaMenuBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class HomeJianYaMenuAdapter extends BaseMultiItemQuickAdapter<JianYaMenuBean.DataBean, BaseViewHolder> {

    public static final String TAG = "HomeJianYaMenuAdapter";

    /**
     * Columns per row, used to wrap the type 3 index; the default of 4 holds until setSpanCount
     * changes it. Edge margins apply only while it is 4 or less, and 0 or a negative value leaves
     * the index unwrapped.
     */
    public int mSpanCount = 4;
    /**
     * 1-based column of the type 3 menu being bound, taken from its position within its run of
     * type 3 items.
     */
    public int mMenuCount = 0;

    public HomeJianYaMenuAdapter(List<JianYaMenuBean.DataBean> data) {
        super(data);
        //长图
        addItemType(0, R.layout.item_gre_1);
        // Types 0 and 1 share one layout and differ only in how convert sizes them and in type 1's
        // optional full background image.
        addItemType(1, R.layout.item_gre_1);
        //单行
        addItemType(2, R.layout.item_gre_3);
        addItemType(3, R.layout.item_gre_4);
        addItemType(5, R.layout.item_gre_2);
        addItemType(6, R.layout.item_gre_5);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, JianYaMenuBean.DataBean item) {
        // Every registered layout must contain these four ids, since they are fetched before the
        // item type is checked.
        ShadowConstraintLayout mBtBg = helper.getView(R.id.mBtBg);
        ImageView mIvIcon = helper.getView(R.id.mIvIcon);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView mTvTip = helper.getView(R.id.mTvTip);

        //icon
        if (!TextUtils.isEmpty(item.getImg())) {
            mIvIcon.setVisibility(View.VISIBLE);
            // The item's default image serves as both placeholder and error image.
            ImageLoader.getInstance().loadImage(mIvIcon,item.getImg(),item.getImgDefault(),item.getImgDefault());

        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            mIvIcon.setVisibility(View.INVISIBLE);
        }

        //背景
        if (item.getBgRes() != -1) {
            // -1 means no resource, and the current background is kept.
            mBtBg.setBackgroundResource(item.getBgRes());
        }

        //标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvTitle.setText(item.getTitle());
        } else {
            // Cleared explicitly because holders are recycled and would otherwise keep the
            // previous item's text.
            mTvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            mTvTip.setText(item.getSubTitle());
        } else {
            mTvTip.setText("");
        }

        //文字颜色
        if (item.getTxColor() != -1) {
            // -1 leaves the color as it was; for types 0 and 1 the count section below sets the
            // title color again.
            mTvTitle.setTextColor(item.getTxColor());
            mTvTip.setTextColor(item.getTxColor());
        }

        //动态调整宽高
        ViewGroup.LayoutParams btBgParams = mBtBg.getLayoutParams();
        // The cast requires the icon to sit directly inside a ConstraintLayout in every layout.
        ConstraintLayout.LayoutParams ivIconParams = (ConstraintLayout.LayoutParams) mIvIcon.getLayoutParams();

        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // only the image item types have a background image, count and badge
        ImageView mIvBg = null;
        TextView mTvCount = null;
        ImageView mIvBadgeIcon = null;
        switch (item.getItemType()) {
            case 0:
                // Tile height scales with screen width: on a 1080 px screen, 0.1826667 × 1080 =
                // 197.28, truncated to 197 px, and the icon gets 0.116 × 1080 = 125 px.
                btBgParams.height = (int) (0.1826667 * screenWidth);
                ivIconParams.width = (int) (0.116 * screenWidth);
                ivIconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);

                // Only types 0 and 1 look up the background, count and badge views, and that is
                // what turns on the count section after the switch.
                mIvBg = helper.getView(R.id.mIvBg);
                mTvCount = helper.getView(R.id.mTvCount);
                mIvBadgeIcon = helper.getView(R.id.mIvBadgeIcon);

                mIvBg.setImageResource(R.mipmap.ic_home_changtu);
                mBtBg.setBackgroundColor(Color.parseColor("#12FF6085"));
                break;
            case 1:
                // About 192 px high on a 1080 px screen.
                btBgParams.height = (int) (0.1786667 * screenWidth);
                ivIconParams.width = (int) (0.116 * screenWidth);
                ivIconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);

                mIvBg = helper.getView(R.id.mIvBg);
                ImageView mIvBg2 = helper.getView(R.id.mIvBg2);
                mTvCount = helper.getView(R.id.mTvCount);
                mIvBadgeIcon = helper.getView(R.id.mIvBadgeIcon);

                //纯背景图
                if (!TextUtils.isEmpty(item.getBgImg())) {
                    mIvBg2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(mIvBg2, item.getBgImg());
                    mIvIcon.setVisibility(View.INVISIBLE);
                    mTvTitle.setText("");
                    mTvTip.setText("");
                } else {
                    mIvBg2.setVisibility(View.GONE);
                }
                mBtBg.setBackgroundColor(Color.parseColor("#12FF6085"));
                break;
            case 5:
                // Three tiles per row after 20dp per tile is taken off: at 1080 px and density 3,
                // (1080 − 180) / 3 = 300 px. The icon is square, 0.08 × 1080 = 86 px.
                btBgParams.width = (screenWidth - DensityUtil.dip2px(mContext, 3 * 20)) / 3;
                ivIconParams.width = (int) (0.08 * screenWidth);
                ivIconParams.height = ivIconParams.width;
                ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);
                mBtBg.setBackgroundColor(Color.WHITE);
                break;
            case 2:
                btBgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                btBgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivIconParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ivIconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);
                mBtBg.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 3:
                // Adapter position counts header views, so the header count is subtracted to get
                // an index into the data list.
                mMenuCount = menuIndexInRow(helper.getAdapterPosition() - getHeaderLayoutCount());

                // About 28 px of top and bottom padding on a 1080 px screen; the icon height there
                // is 97 px.
                int topBottom = (int) (0.026666667 * screenWidth);
                mBtBg.setPadding(0, topBottom, 0, topBottom);

                //无背景
                ivIconParams.height = (int) (0.0906667 * screenWidth);
                ivIconParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                LogUtil.d(TAG, "spanCount:" + mSpanCount);
                LogUtil.d(TAG, "mMenuCount:" + mMenuCount);
                // first and last menu of a row get an inner margin on the icon
                if (mSpanCount <= 4 && mMenuCount == 1) {
                    LogUtil.d(TAG, "mMenuCount == 1:" + helper.getAdapterPosition());
                    ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 6);
                    ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                } else if (mSpanCount <= 4 && mMenuCount == mSpanCount) {
                    LogUtil.d(TAG, "mMenuCount == spanCount/mMenuCount1:" + helper.getAdapterPosition());
                    ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 6);
                    ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);
                } else {
                    LogUtil.d(TAG, ":" + helper.getAdapterPosition());
                    ivIconParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                    ivIconParams.rightMargin = DensityUtil.dip2px(mContext, 0);
                }
                mBtBg.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
        }

        // Hidden first so a recycled holder never keeps a badge from an earlier item; the else
        // branch below shows it again when needed.
        if (mIvBadgeIcon != null) {
            mIvBadgeIcon.setVisibility(View.GONE);
        }

        // True only for types 0 and 1.
        if (mIvBg != null && mTvCount != null) {
            // The count is read under the menu key plus the item id, defaulting to 0, and only
            // decides which of the two states is shown.
            int count = (int) SharedPreferenceUtil.getInstance().getNotClear(Constants.SP.MENU_RED_POINT_KEY + item.getId(), 0);
            if (count > 0) {
                mBtBg.setBackgroundColor(Color.parseColor("#FF7A98"));

                mIvBg.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.GONE);
                mTvTitle.setTextColor(Color.WHITE);

                // The shown number is the item's new quantity, not the stored count; the number
                // part of the text is passed to changeTextSize with 15.
                mTvCount.setText(SpannableUtil.changeTextSize(15, String.format("新增+%s", item.getNewQuantityNum()), String.valueOf(item.getNewQuantityNum())));
            } else {
                if (mIvBadgeIcon != null && !TextUtils.isEmpty(item.getBadgeIcon())) {
                    mIvBadgeIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(mIvBadgeIcon, item.getBadgeIcon());
                }
                // The tip gives way to the badge only when it has no text, for example after a
                // type 1 background image cleared it.
                if (TextUtils.isEmpty(mTvTip.getText()) && mIvBadgeIcon != null && mIvBadgeIcon.getVisibility() == View.VISIBLE) {
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mTvTip.setVisibility(View.VISIBLE);
                }
                mIvBg.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
                // The icon is shown again only when it has an image and no background image
                // covers the tile.
                mIvIcon.setVisibility(!TextUtils.isEmpty(item.getImg())
                        && (item.getItemType() != 1 || TextUtils.isEmpty(item.getBgImg())) ? View.VISIBLE : View.INVISIBLE);
                // Resets the title to a fixed color, replacing any item text color set above.
                mTvTitle.setTextColor(Color.parseColor("#ff171e2a"));
            }
        }

        // Writing the params back makes the width and height changes from the switch take effect.
        mBtBg.setLayoutParams(btBgParams);
    }

    public void setSpanCount(int spanCount) {
        // Only stores the value; items already bound keep their margins until they are bound
        // again.
        mSpanCount = spanCount;
    }

    /**
     * Returns the 1-based column of the type 3 item at this data index. It walks back to the first
     * item of its unbroken run of type 3 items and wraps the offset by mSpanCount. Example: with
     * types [2,3,3,3,3,3] and 4 columns, position 5 walks back to start 1, giving offset 4 and 4 %
     * 4 + 1 = 1, so that item opens a new row.
     */
    private int menuIndexInRow(int position) {
        List<JianYaMenuBean.DataBean> data = getData();
        int start = position;
        // The upper bound keeps data.get(start - 1) inside the list when position is past its end;
        // a position of 0 or less skips the walk and yields column 1.
        while (start > 0 && start <= data.size() && data.get(start - 1).getItemType() == 3) {
            start--;
        }
        int index = position - start;
        return (mSpanCount > 0 ? index % mSpanCount : index) + 1;
    }
}
