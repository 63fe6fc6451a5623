/*
 * Shows the home page clock-in cards. Each HomePagerData.DataBean.ClockTypeListBean becomes a row
 * built from item_homecard_list, and its ViewHolder receives the adapter's click listener.
 * bindItemView reads the item at the position again for each view it fills. It writes the icon,
 * name, tips tag, participant count, today's clock status, clock-day badge and avatars. Each view
 * is set or hidden in every branch because holders are recycled.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

import java.text.DecimalFormat;

public class HomeListAdapter extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_homecard_list, parent), getItemClickListener());
    }

    /**
     * The fields are not private so that the binding class in the same package can assign them;
     * the holder also registers itself as the row's click listener.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_card_icon)
        ImageView ivCardIcon;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_card_tag)
        TextView tvCardTag;
        @BindView(R.id.rl_clock_day)
        RelativeLayout rlClockDay;
        @BindView(R.id.tv_user_finish)
        TextView tvUserFinish;
        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_card_person)
        TextView tvCardPerson;
        @BindView(R.id.tv_card_day)
        TextView tvCardDay;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

    }

    protected void bindItemView(final ViewHolder viewHolder,
                                final int position){
        GlideUtil.loadUrl(((HomePagerData.DataBean.ClockTypeListBean)getData().get(position)).getImageUrl(),viewHolder.ivCardIcon);
        viewHolder.tvCardName.setText(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getName());
        // Counts above 10000 are shown in units of ten thousand with the W suffix: 12345 becomes
        // 1.2345, which is formatted as 1.2. A count of exactly 10000 falls through to the plain
        // branch and shows 10000.
        if (((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getParticipant() > 10000) {
            float participant =((HomePagerData.DataBean.ClockTypeListBean)getData().get(position)).getParticipant() / 10000.0F;
            // The pattern keeps one fraction digit and rounds half-even. The value is at least 1
            // here, so the integer digit is always printed; for example, 10001 gives 1.0.
            DecimalFormat df = new DecimalFormat(".0");
            viewHolder.tvCardPerson.setText(df.format(participant) + "W人参与");
        } else if(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getParticipant() > 0) {
            viewHolder.tvCardPerson.setText(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getParticipant()  + "人参与");
        }else {
            // Zero or negative counts clear the text rather than showing 0.
            viewHolder.tvCardPerson.setText("");
        }
        viewHolder.tvCardTag.setText(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getTipsLabel());
        // Only a value of exactly 1 counts as clocked today; any other value shows the missed text
        // and its background.
        if(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getIsTodayClock() == 1){
            viewHolder.tvUserFinish.setText(BaseApplication.getInstance().getString(R.string.home_clocked));
            viewHolder.tvUserFinish.setBackgroundResource(R.drawable.bg_card_clocked);
        }else{
            viewHolder.tvUserFinish.setText(BaseApplication.getInstance().getString(R.string.home_clock_miss));
            viewHolder.tvUserFinish.setBackgroundResource(R.drawable.bg_card_unclocked);
        }

        // A day count above 0 shows the badge, with the text capped: 7 shows 7, and 120 shows 99+.
        // Zero or less hides the whole badge layout with GONE, so it takes no space.
        if (((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getClockDay() > 0) {
            viewHolder.rlClockDay.setVisibility(View.VISIBLE);
            viewHolder.tvCardDay.setText(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getClockDay() > 99 ? "99+" : "" + ((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getClockDay());
        } else {
            viewHolder.rlClockDay.setVisibility(View.GONE);
        }
        // A recycled card drops its old avatars first. A null avatar list adds no avatars.
        viewHolder.headContainer.removeAllViews();
        if(((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getUserImages()!=null){
          for (int i=0;i<((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getUserImages().size();i++){
            String userImages = ((HomePagerData.DataBean.ClockTypeListBean)getItem(position)).getUserImages().get(i);

            // only the first five avatars are shown
            if(i < 5) {
                viewHolder.headContainer.addAvatar(userImages);
            }
          }
         }
    }


}
