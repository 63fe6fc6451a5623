/*
 * Fills a `RecyclerView` with `UserClockData.DataBean` items using two row layouts.
 * `getItemViewType` maps `contentType` 0 or 1 to type 1 and `contentType` 2 to type 2, and
 * `createCustomViewHolder` hands the type to `buildViewHolder`, which inflates `item_new_comment`
 * into a `ViewHolder` or `item_new_exp` into an `ExpViewHolder`. `bindView` then fills the chosen
 * holder from `getItem(position)`: author, view count, topic, likes and up to two comment previews
 * for both kinds, plus video, read card or text for the first kind and the recall sections with
 * record lists for the second. Nested adapters and layout managers are rebuilt on every bind, and
 * nested adapters and navigation use the stored `fragment` if set, else `activity`.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.activity.social.adapter.DynamicDetailAdpater;
import com.torbebex.client.ui.fragment.social.adapter.ExpRecordAdapter;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.MyRecycleView;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class ClockFeedAdapter extends BaseMixtureAdapter<UserClockData.DataBean> {
    private String logTag =  ClockFeedAdapter.class.getSimpleName();
    /**
     * The host set by the activity constructor; it stays null under the fragment constructor.
     * Every host-dependent step below tests `fragment` first and falls back to this field.
     */
    private MvpBaseActivity activity;
    /**
     * The host set by the fragment constructor; it stays null under the activity constructor.
     * Video setup uses `fragment.getActivity()` in place of `activity` when this is set.
     */
    private MvpBaseFragment fragment;
    public ClockFeedAdapter(ItemClickListener clickListener,MvpBaseActivity activity) { super(clickListener); this.activity=activity; }
    public ClockFeedAdapter(ItemClickListener clickListener, MvpBaseFragment fragment) {
        super(clickListener);
        this.fragment = fragment;
    }
    /**
     * Turns the view type from `getItemViewType` into a holder. Type 1 inflates `item_new_comment`
     * into a `ViewHolder`, type 2 inflates `item_new_exp` into an `ExpViewHolder`, and both
     * receive the adapter's click listener. Any other type gets null.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:return new ClockFeedAdapter.ViewHolder(getView(R.layout.item_new_comment,parent),getItemClickListener());
            case 2:return new ClockFeedAdapter.ExpViewHolder(getView(R.layout.item_new_exp,parent),getItemClickListener());
        }
        return null;
    }
    /**
     * Splits on the holder class: a `ViewHolder` takes the first block, and any other holder is
     * cast to `ExpViewHolder`. Holders are recycled, so most views are set on both branches of
     * their condition; otherwise they would keep the last item's state.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof ClockFeedAdapter.ViewHolder) {
            // Video items get a new `NormalVideoInitHelper` and a new thumbnail `ImageView` on
            // each bind. Height greater than width selects the vertical setup: a video 1080 wide
            // by 1920 high passes true as the last `initPlayer` argument and also calls
            // `initVericalLayout`, while a square or landscape video passes false.
            if (getItem(position).getClockDynamicVideoBean() != null){
                ((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer.setVisibility(View.VISIBLE);
                NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
                ImageView imageView = new ImageView(getContext());
                if (getItem(position).getClockDynamicVideoBean().getHeight() > getItem(position).getClockDynamicVideoBean().getWith()){
                    // `initPlayer` takes an activity. Under the fragment constructor it receives
                    // `fragment.getActivity()`, which is null while the fragment is not attached.
                    normalVideoInitHelper.initPlayer(((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer,fragment != null ? fragment.getActivity() : activity,true,true);
                    ((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer.initVericalLayout(getContext());
                }else {
                    normalVideoInitHelper.initPlayer(((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer,fragment != null ? fragment.getActivity() : activity,true,false);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer.setUp(getItem(position).getClockDynamicVideoBean().getUrl(),true,"");
                // The thumbnail address is the video URL with a fixed suffix appended. It is
                // loaded into the new `ImageView`, which the next line hands to the player as its
                // thumb.
                GlideUtil.loadUrl( getItem(position).getClockDynamicVideoBean().getUrl()+ "?vframe/jpg/offset/1",imageView,true);
                ((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer.setThumbImageView(imageView);
            }
            else {
                ((ClockFeedAdapter.ViewHolder) holder).mVideoPlayer.setVisibility(View.GONE);
            }
            // Zero or negative counts show blank text rather than "0". `tvLikeNum0` is written
            // again with the same rule after its icon is set below.
            if (getItem(position).getLikeCount() > 0){
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setText(  getItem(position).getLikeCount() +"");
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setText("");
            }
            // The same blank-on-zero rule applies to comments, but the comment block at the end of
            // this branch rewrites `tvCommentNum` with the raw count whenever previews exist.
            if (getItem(position).getCommentCount() > 0){
                ((ClockFeedAdapter.ViewHolder) holder).tvCommentNum.setText(  getItem(position).getCommentCount() +"");
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).tvCommentNum.setText("");
            }
            // The details icon shows only when `Constants.User.userId` equals the item's user id.
            // The null test keeps a null static id from throwing, and `INVISIBLE` keeps the icon's
            // space so the header does not shift.
            if (Constants.User.userId != null && Constants.User.userId.equals(getItem(position).getUserId())){
                ((ClockFeedAdapter.ViewHolder) holder).ivDynamicDetails.setVisibility(View.VISIBLE);
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).ivDynamicDetails.setVisibility(View.INVISIBLE);
            }
            GlideUtil.loadUrl(  getItem(position).getUserImage(),((ClockFeedAdapter.ViewHolder) holder).expDetailIcon );  // 头像
            ((ClockFeedAdapter.ViewHolder) holder).expDetailName.setText(  getItem(position).getUserName()); //   姓名
            // For `contentType` 0 the title goes into `tvContent`; the concatenation turns a null
            // title into the text "null". For the other type this holder shows, the default case
            // below decides `tvContent`.
            if (getItem(position).getContentType() == 0){
                ((ClockFeedAdapter.ViewHolder) holder).tvContent.setText( "" +  getItem(position).getTitle()); //title
                ((ClockFeedAdapter.ViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
            }
            // `contentType` 0 chooses between the read card and the `tvCommentSpeak` line. Any
            // other value, which in this holder means `contentType` 1, shows only `tvContent`.
            switch (getItem(position).getContentType()){
                case 0:
                    // `getType()` 2 or 3 shows `rlCommentRead` with title and content and hides
                    // `tvCommentSpeak`. Every other type does the reverse and puts the content in
                    // `tvCommentSpeak`.
                    if( getItem(position).getType() == 2 || getItem(position).getType() == 3){
                        ((ClockFeedAdapter.ViewHolder) holder).rlCommentRead.setVisibility(View.VISIBLE);
                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentSpeak.setVisibility(View.GONE);
                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadtitle.setText(getItem(position).getContentTitle());
                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setText(getItem(position).getContent());
                        // The overflow check runs only while `maxLines` is still 6. Once this code
                        // has set a recycled view to 5 or 30, later binds skip the check, and the
                        // expand label keeps its previous visibility.
                        if( ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.getMaxLines() == 6){
                            ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.post(new Runnable() {
                                @Override
                                public void run() {

                                    if( ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.getLineCount() > 5){
                                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadlarge.setVisibility(View.VISIBLE);
                                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setMaxLines(5);
                                    }else {
                                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadlarge.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadlarge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click toggles between 5 and 30 lines. Each state resets the
                                // content text and swaps the label between two fixed strings.
                                if (((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.getMaxLines() == 5){
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setMaxLines(30);
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setText(  getItem(position).getContent());
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadlarge.setText("收起全部打卡内容");
                                }else {
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setMaxLines(5);
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadcontent.setText(  getItem(position).getContent() );
                                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentReadlarge.setText("展开全部打卡内容");
                                }
                                // All rows are rebound after the toggle. Because `maxLines` is now
                                // 5 or 30 rather than 6, the bind skips the posted check and keeps
                                // the chosen height. The label text set here also survives,
                                // because `bindView` never writes it.
                                ClockFeedAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }else {
                        ((ClockFeedAdapter.ViewHolder) holder).rlCommentRead.setVisibility(View.GONE);//跟读
                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentSpeak.setVisibility(View.VISIBLE);
                        ((ClockFeedAdapter.ViewHolder) holder).tvCommentSpeak.setText(getItem(position).getContent());
                        ((ClockFeedAdapter.ViewHolder) holder).rvPicDetail.setVisibility(View.GONE);
                    }
                    break;
                // Both `contentType` 0 views are hidden. `tvContent` shows the content, capped at
                // 12 lines, only when the content is neither null nor empty; otherwise `tvContent`
                // is hidden too.
                default:
                    ((ClockFeedAdapter.ViewHolder) holder).rlCommentRead.setVisibility(View.GONE);//精读
                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentSpeak.setVisibility(View.GONE);//跟读
                    if(getItem(position).getContent() != null && !"".equals(getItem(position).getContent())){  // content
                        ((ClockFeedAdapter.ViewHolder) holder).tvContent.setMaxLines(12);
                        ((ClockFeedAdapter.ViewHolder) holder).tvContent.setText("" +  getItem(position).getContent());
                        ((ClockFeedAdapter.ViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                    }else {
                        ((ClockFeedAdapter.ViewHolder) holder).tvContent.setVisibility(View.GONE);
                    }
                    break;
            }

            // A new horizontal layout manager and a new `DynamicDetailAdpater` are attached on
            // every bind, so the image strip never keeps the previous item's adapter. The adapter
            // is built from the fragment when there is one, else from the activity.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ClockFeedAdapter.ViewHolder) holder).rvPicDetail.setLayoutManager(layoutManager);
            DynamicDetailAdpater dynamicDetailAdpater;
            if (fragment != null) {
                 dynamicDetailAdpater = new DynamicDetailAdpater(fragment);
            } else {
                 dynamicDetailAdpater = new DynamicDetailAdpater(activity);
            }
            ((ClockFeedAdapter.ViewHolder) holder).rvPicDetail.setAdapter(dynamicDetailAdpater);

            // The strip is visible only for a non-null, non-empty image list, which `update` hands
            // to the new adapter. This choice overrides any visibility set for `rvPicDetail`
            // above.
            if (getItem(position).getClockDynamicImages() != null && getItem(position).getClockDynamicImages().size() >0 ){
                ((ClockFeedAdapter.ViewHolder) holder).rvPicDetail.setVisibility(View.VISIBLE);
                dynamicDetailAdpater.update(getItem(position).getClockDynamicImages());
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).rvPicDetail.setVisibility(View.GONE);

            }



            // View counts above 1000 are shown in thousands with one decimal: 1500 becomes 1.5F
            // and then "1.5k", and 2345 becomes "2.3k". Exactly 1000 takes the else path and shows
            // "1000". `DecimalFormat` follows the default locale, so some devices show a comma as
            // the separator.
            if (getData().get(position).getFictitiousBrowse() > 1000){
                float v = getData().get(position).getFictitiousBrowse() / 1000F;
                DecimalFormat df =   new DecimalFormat(".0");
                String format = df.format(v);
                ((ClockFeedAdapter.ViewHolder) holder).expDetailTime.setText(format+"k");
            }else{
                ((ClockFeedAdapter.ViewHolder) holder).expDetailTime.setText("" +getData().get(position).getFictitiousBrowse());
            }
            // A non-null topic name is wrapped in '#' on both sides. A null one clears and hides
            // the view.
            if (  getItem(position).getGambitName() != null){
                ((ClockFeedAdapter.ViewHolder) holder).tvGambitName.setText("#" + getItem(position).getGambitName() + "#");
                ((ClockFeedAdapter.ViewHolder) holder).tvGambitName.setVisibility(View.VISIBLE);
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).tvGambitName.setText(  "" );
                ((ClockFeedAdapter.ViewHolder) holder).tvGambitName.setVisibility(View.GONE);
            }
            // A `getIsLike()` value of 0 selects one icon and text colour pair, and any other
            // value selects the other pair.
            if (  getItem(position).getIsLike() == 0){ //0 未点赞
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                // `setCompoundDrawables` draws with the drawable's own bounds, so they are set to
                // its minimum size first. Without this the icon has zero size and does not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setTextColor(Color.parseColor("#757575"));
            }else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }

            // These are the final like texts: `tvLikeNum0` gets the bare count and `tvLikeNum` a
            // sentence built around it. Both are blank for a count of 0 or less.
            int like_num = getItem(position).getLikeCount();
            ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum0.setText(like_num > 0 ? like_num  +"" : "");
            ((ClockFeedAdapter.ViewHolder) holder).tvLikeNum.setText(like_num > 0 ? "等" + like_num  +"人觉得很赞" : "");

            // The avatar row is cleared first because a recycled holder still shows the last
            // item's avatars. Only indexes 0 to 2 are added, so five liking users give three
            // avatars, and a null or empty list leaves the row empty.
            if (  getItem(position).getLikeUser() != null && getItem(position).getLikeUser().size() > 0){
                ((ClockFeedAdapter.ViewHolder) holder).headContainer.removeAllViews();
                for (int i =0;i<getItem(position).getLikeUser().size();i++){
                    if ( i < 3){
                        ((ClockFeedAdapter.ViewHolder) holder).headContainer.addAvatar(getItem(position).getLikeUser().get(i).getIcon());
                    }
                }
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).headContainer.removeAllViews();
            }
            // Comment previews are shown when the list has at least one entry. Each line is the
            // nickname, a full-width colon and the content. Here `tvCommentNum` gets the raw
            // `commentCount`, even 0, replacing the blank set earlier.
            List<UserClockData.DataBean.CommentViewsBean> commentViews =(  getItem(position).getCommentViews());
            int commentCount = ( getItem(position).getCommentCount());
            if (commentViews != null && !commentViews.isEmpty() && commentViews.size() > 0){
                ((ClockFeedAdapter.ViewHolder) holder).llCommentParent.setVisibility(View.VISIBLE);

                // With two or more previews only entries 0 and 1 are used, and both lines are
                // shown.
                if (commentViews.size() >= 2){//需要显示两条评论
                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentNum.setText(""+commentCount);
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setVisibility(View.VISIBLE);//设置第一条评论显示
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment2.setVisibility(View.VISIBLE);//设置第二条评论显示

                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setText(commentViews.get(0).getNickName()+"："+commentViews.get(0).getContent());//设置第一条评论显示
                    // The text is read back from the `TextView` so `highlightNickname` searches
                    // exactly what is displayed. A null nickname appears as "null" in the line and
                    // gets no colour.
                    String content1 =  ((ClockFeedAdapter.ViewHolder) holder).tvComment.getText().toString();
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setText(highlightNickname(Color.parseColor("#4996f6"),content1,commentViews.get(0).getNickName()));

                    ((ClockFeedAdapter.ViewHolder) holder).tvComment2.setText(commentViews.get(1).getNickName()+"："+commentViews.get(1).getContent());//设置第二条评论显示
                    String content2 =  ((ClockFeedAdapter.ViewHolder) holder).tvComment2.getText().toString();
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment2.setText(highlightNickname(Color.parseColor("#4996f6"),content2,commentViews.get(1).getNickName()));
                }else {
                    // This path is reached with exactly one preview. Only the first line is filled
                    // and shown, and the second is hidden.
                    if (commentViews.size() == 1){
                    }
                    ((ClockFeedAdapter.ViewHolder) holder).tvCommentNum.setText(""+commentCount);
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setText(commentViews.get(0).getNickName()+"："+commentViews.get(0).getContent());//设置第一条评论显示
                    String content2 =  ((ClockFeedAdapter.ViewHolder) holder).tvComment.getText().toString();
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setText(highlightNickname(Color.parseColor("#4996f6"),content2,commentViews.get(0).getNickName()));


                    ((ClockFeedAdapter.ViewHolder) holder).tvComment.setVisibility(View.VISIBLE);//设置第一条评论显示
                    ((ClockFeedAdapter.ViewHolder) holder).tvComment2.setVisibility(View.GONE);
                }
            }else {
                ((ClockFeedAdapter.ViewHolder) holder).tvCommentNum.setText("");
                ((ClockFeedAdapter.ViewHolder) holder).llCommentParent.setVisibility(View.GONE);
                ((ClockFeedAdapter.ViewHolder) holder).tvComment.setVisibility(View.GONE);
                ((ClockFeedAdapter.ViewHolder) holder).tvComment2.setVisibility(View.GONE);
            }
        }else {
            ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.GONE);
            // `tvLookMore` was hidden just above, and the checks below can only turn it on. This
            // whole block is skipped when `getDynamicRecallBean()` is null, leaving its views as a
            // previous item set them in a recycled holder.
            if (getItem(position).getDynamicRecallBean() != null){
                // Part 1 records get a fresh vertical layout manager and `ExpRecordAdapter` on
                // every bind. The list is hidden when the records are null or empty.
                if (getItem(position).getDynamicRecallBean().getPart1Exps() != null && getItem(position).getDynamicRecallBean().getPart1Exps().size() > 0){
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setLayoutManager(layoutManager);
                    ExpRecordAdapter expRecordAdapter;
                    if (fragment != null) {
                        expRecordAdapter = new ExpRecordAdapter(fragment, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position2) {
                                // Clicking record `position2` opens the id at the same index of
                                // the full `getPart1Exps()` list. This matches even when the
                                // adapter holds only two records, because those two are the list's
                                // first entries. The item is looked up by the bind-time position
                                // when the click happens.
                                openSpeakSentList(getItem(position).getDynamicRecallBean().getPart1Exps().get(position2).getId());
                            }
                        });
                        ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setAdapter(expRecordAdapter);
                        // More than two records passes only records 0 and 1 to the adapter and
                        // shows `tvLookMore`, so five records display two. Two or fewer are passed
                        // unchanged.
                        if (getItem(position).getDynamicRecallBean().getPart1Exps().size() > 2){
                            ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.VISIBLE);
                            List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> part1Exps = new ArrayList<>();
                            part1Exps.add(getItem(position).getDynamicRecallBean().getPart1Exps().get(0));
                            part1Exps.add(getItem(position).getDynamicRecallBean().getPart1Exps().get(1));
                            expRecordAdapter.update(part1Exps);
                        }else {
                            expRecordAdapter.update(getItem(position).getDynamicRecallBean().getPart1Exps());
                        }
                    }else {
                        expRecordAdapter = new ExpRecordAdapter(activity, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position2) {
                                openSpeakSentList(getItem(position).getDynamicRecallBean().getPart1Exps().get(position2).getId());
                            }
                        });
                        ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setAdapter(expRecordAdapter);
                        // The activity path applies the same two-record cap, but this path does
                        // not itself change `tvLookMore`.
                        if (getItem(position).getDynamicRecallBean().getPart1Exps().size() > 2){
                            List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> part1Exps = new ArrayList<>();
                            part1Exps.add(getItem(position).getDynamicRecallBean().getPart1Exps().get(0));
                            part1Exps.add(getItem(position).getDynamicRecallBean().getPart1Exps().get(1));
                            expRecordAdapter.update(part1Exps);
                        }else {
                            expRecordAdapter.update(getItem(position).getDynamicRecallBean().getPart1Exps());
                        }
                    }
                }else {
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setVisibility(View.GONE);
                }
                // Part 2/3 records follow the same pattern with `getPart23Exps()`, including the
                // cap at two. Neither host path here touches `tvLookMore`.
                if (getItem(position).getDynamicRecallBean().getPart23Exps() != null && getItem(position).getDynamicRecallBean().getPart23Exps().size() > 0){
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setLayoutManager(layoutManager);
                    ExpRecordAdapter expRecordAdapter;
                    if (fragment != null) {
                        expRecordAdapter = new ExpRecordAdapter(fragment, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position2) {
                                // As for part 1, `position2` indexes the full `getPart23Exps()`
                                // list, whose first two entries are the ones shown.
                                openSpeakSentList(getItem(position).getDynamicRecallBean().getPart23Exps().get(position2).getId());
                            }
                        });
                        ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setAdapter(expRecordAdapter);
                        if (getItem(position).getDynamicRecallBean().getPart23Exps().size() > 2){

                            List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> part23Exps = new ArrayList<>();
                            part23Exps.add(getItem(position).getDynamicRecallBean().getPart23Exps().get(0));
                            part23Exps.add(getItem(position).getDynamicRecallBean().getPart23Exps().get(1));
                            expRecordAdapter.update(part23Exps);
                        }else {
                            expRecordAdapter.update(getItem(position).getDynamicRecallBean().getPart23Exps());
                        }
                    }else {
                        expRecordAdapter = new ExpRecordAdapter(activity, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position2) {
                                openSpeakSentList(getItem(position).getDynamicRecallBean().getPart23Exps().get(position2).getId());
                            }
                        });
                        ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setAdapter(expRecordAdapter);
                        if (getItem(position).getDynamicRecallBean().getPart23Exps().size() > 2){

                            List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> part23Exps = new ArrayList<>();
                            part23Exps.add(getItem(position).getDynamicRecallBean().getPart23Exps().get(0));
                            part23Exps.add(getItem(position).getDynamicRecallBean().getPart23Exps().get(1));
                            expRecordAdapter.update(part23Exps);
                        }else {
                            expRecordAdapter.update(getItem(position).getDynamicRecallBean().getPart23Exps());
                        }
                    }
                }else {
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setVisibility(View.GONE);
                }

                // Any of the four texts longer than 75 characters shows `tvLookMore`: 76
                // characters shows it, exactly 75 does not. `length()` counts UTF-16 units, so a
                // character outside the Basic Multilingual Plane counts as two.
                if ( getItem(position).getDynamicRecallBean().getPart1Explain() != null &&  getItem(position).getDynamicRecallBean().getPart1Explain().length() > 75){ //超过75个字符显示查看更多
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.VISIBLE);
                }
                if ( getItem(position).getDynamicRecallBean().getPart2Explain() != null && getItem(position).getDynamicRecallBean().getPart2Explain().length() > 75){ //超过75个字符显示查看更多
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.VISIBLE);
                }
                if ( getItem(position).getDynamicRecallBean().getPart3Explain() != null &&  getItem(position).getDynamicRecallBean().getPart3Explain().length() > 75){ //超过75个字符显示查看更多
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.VISIBLE);
                }
                // The item's own content is tested here too, although it is displayed below,
                // outside this block. The four text fields are then capped at 3 lines whatever
                // their length.
                if ( getItem(position).getContent() != null &&  getItem(position).getContent().length() > 75){ //超过75个字符显示查看更多
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvLookMore.setVisibility(View.VISIBLE);
                }
                ((ClockFeedAdapter.ExpViewHolder) holder).tvTag3Content.setMaxLines(3);
                ((ClockFeedAdapter.ExpViewHolder) holder).tvTag1Content.setMaxLines(3);
                ((ClockFeedAdapter.ExpViewHolder) holder).tvTag2Content.setMaxLines(3);
                ((ClockFeedAdapter.ExpViewHolder) holder).tvExtraContent.setMaxLines(3);

                // The exam name fills `tvAdress`, and a null name blanks it.
                if ( getItem(position).getDynamicRecallBean().getExamName() != null){ //地点
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvAdress.setText(getItem(position).getDynamicRecallBean().getExamName() );
                }else {
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvAdress.setText("");

                }
                // Exam time is read as epoch milliseconds, and 0 blanks the field. Any other value
                // is formatted as year-month-day in the device's default time zone behind a fixed
                // label; for example, 86400000 gives 1970-01-02 in UTC.
                if (( getItem(position).getDynamicRecallBean().getExamTime()) != 0){ //时间

                    SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
                    String time = formatter.format(new Date(getItem(position).getDynamicRecallBean().getExamTime()));
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvTestTime.setText("场次:" +  time);   // 场次
                }else {
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvTestTime.setText("");
                }

                // The part 1 section is shown when its explanation is non-empty. It also installs
                // another vertical layout manager on `rvTag1Record`, replacing the one set above
                // when records exist.
                if (!TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getPart1Explain())) { //判断内容是否为空
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvTag1Content.setText( getItem(position).getDynamicRecallBean().getPart1Explain());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlPart1.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag1Record.setLayoutManager(layoutManager);
                }else {
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlPart1.setVisibility(View.GONE);
                }

                // The writing section is shown only for a non-empty explanation.
                if (!TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getWriteExplain())) { //判断内容是否为空
                    ((ClockFeedAdapter.ExpViewHolder) holder).tvWriteContent.setText( getItem(position).getDynamicRecallBean().getWriteExplain());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlWrite.setVisibility(View.VISIBLE);
                }else { //写作
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlWrite.setVisibility(View.GONE);
                }

                //p23
                if (TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getPart2Explain()) && TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getPart3Explain())){//判断内容是否为空
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlPart2.setVisibility(View.GONE);
                }else {
                    // `rlPart2` is hidden only when both part 2 and part 3 texts are empty.
                    // Otherwise each non-empty text is shown with its own tag label, each empty
                    // one hides both views, and the section is shown.
                    if (!TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getPart2Explain())) { //判断内容是否为空
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag2Content.setText( getItem(position).getDynamicRecallBean().getPart2Explain());
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag2Content.setVisibility(View.VISIBLE);
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvExpTagPart2.setVisibility(View.VISIBLE);
                    }else {
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag2Content.setVisibility(View.GONE);
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvExpTagPart2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(getItem(position).getDynamicRecallBean().getPart3Explain())) { //判断内容是否为空
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag3Content.setText( getItem(position).getDynamicRecallBean().getPart3Explain());
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag3Content.setVisibility(View.VISIBLE);
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvExpTagPart3.setVisibility(View.VISIBLE);
                    }else {
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvTag3Content.setVisibility(View.GONE);
                        ((ClockFeedAdapter.ExpViewHolder) holder).tvExpTagPart3.setVisibility(View.GONE);
                    }
                    ((ClockFeedAdapter.ExpViewHolder) holder).rlPart2.setVisibility(View.VISIBLE);
                    // Another vertical layout manager goes onto `rvTag2Record`, replacing any set
                    // by the records block above.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    ((ClockFeedAdapter.ExpViewHolder) holder).rvTag2Record.setLayoutManager(layoutManager);

                }

            }


            // Extra content is shown for any non-null content, including an empty string, unlike
            // the `TextUtils.isEmpty` tests above. This runs for every `ExpViewHolder` item, with
            // or without recall data.
            if (getItem(position).getContent() != null  ) { //判断内容是否为空
                ((ExpViewHolder) holder).tvExtraContent.setText(getItem(position).getContent());
                ((ExpViewHolder) holder).tvExtraContent.setVisibility(View.VISIBLE);
                ((ExpViewHolder) holder).tvExpExtra.setVisibility(View.VISIBLE);
            }else {
                ((ExpViewHolder) holder).tvExtraContent.setVisibility(View.GONE);
                ((ExpViewHolder) holder).tvExpExtra.setVisibility(View.GONE);

            }
            // From here this holder gets the same counts, owner icon, header, images, view count,
            // topic, likes and comment previews as the `ViewHolder` branch. A change to one of
            // these usually has to be made in both branches.
            if (getItem(position).getLikeCount() > 0){
                ((ExpViewHolder) holder).tvLikeNum0.setText(  getItem(position).getLikeCount() +"");
            }else {
                ((ExpViewHolder) holder).tvLikeNum0.setText("");
            }
            if (getItem(position).getCommentCount() > 0){
                ((ExpViewHolder) holder).tvCommentNum.setText(  getItem(position).getCommentCount() +"");
            }else {
                ((ExpViewHolder) holder).tvCommentNum.setText("");
            }
            if (Constants.User.userId != null &&  Constants.User.userId.equals(getItem(position).getUserId())){
                ((ExpViewHolder) holder).ivDynamicDetails.setVisibility(View.VISIBLE);
            }else {
                ((ExpViewHolder) holder).ivDynamicDetails.setVisibility(View.INVISIBLE);
            }
            GlideUtil.loadUrl(  getItem(position).getUserImage(),((ClockFeedAdapter.ExpViewHolder) holder).expDetailIcon );  // 头像
            ((ClockFeedAdapter.ExpViewHolder) holder).expDetailName.setText(  getItem(position).getUserName()); //   姓名



            // A fresh horizontal strip and `DynamicDetailAdpater` are created per bind, built from
            // the fragment when present, else the activity.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ExpViewHolder) holder).rvPicDetail.setLayoutManager(layoutManager);
            DynamicDetailAdpater dynamicDetailAdpater;
            if (fragment != null) {
                dynamicDetailAdpater = new DynamicDetailAdpater(fragment);
            } else {
                dynamicDetailAdpater = new DynamicDetailAdpater(activity);
            }
            ((ExpViewHolder) holder).rvPicDetail.setAdapter(dynamicDetailAdpater);


            if (getItem(position).getClockDynamicImages() != null && getItem(position).getClockDynamicImages().size() >0){
                ((ExpViewHolder) holder).rvPicDetail.setVisibility(View.VISIBLE);
                dynamicDetailAdpater.update(getItem(position).getClockDynamicImages());
            }else {
                ((ExpViewHolder) holder).rvPicDetail.setVisibility(View.GONE);
            }
            // These are the same thousands rules as above: 1500 shows "1.5k" and 1000 shows
            // "1000".
            if (getData().get(position).getFictitiousBrowse() > 1000){
                float v = getData().get(position).getFictitiousBrowse() / 1000F;
                DecimalFormat df =   new DecimalFormat(".0");
                String format = df.format(v);
                ((ExpViewHolder) holder).expDetailTime.setText(format+"k");
            }else{
                ((ExpViewHolder) holder).expDetailTime.setText("" +getData().get(position).getFictitiousBrowse());
            }
            if (  getItem(position).getGambitName() != null){
                ((ExpViewHolder) holder).tvGambitName.setText("#" + getItem(position).getGambitName() + "#");
                ((ExpViewHolder) holder).tvGambitName.setVisibility(View.VISIBLE);
            }else {
                ((ExpViewHolder) holder).tvGambitName.setText(  "" );
                ((ExpViewHolder) holder).tvGambitName.setVisibility(View.GONE);
            }
            if (  getItem(position).getIsLike() == 0){ //0 未点赞
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ExpViewHolder) holder).tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                ((ExpViewHolder) holder).tvLikeNum0.setTextColor(Color.parseColor("#757575"));
            }else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ExpViewHolder) holder).tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                ((ExpViewHolder) holder).tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }

            int like_num = getItem(position).getLikeCount();
            ((ExpViewHolder) holder).tvLikeNum0.setText(like_num > 0 ? like_num  +"" : "");
            ((ExpViewHolder) holder).tvLikeNum.setText(like_num > 0 ? "等" + like_num  +"人觉得很赞" : "");

            // The avatar row is cleared and refilled with at most the first three icons.
            if (  getItem(position).getLikeUser() != null && getItem(position).getLikeUser().size() > 0){
                ((ExpViewHolder) holder).headContainer.removeAllViews();
                for (int i =0;i<getItem(position).getLikeUser().size();i++){
                    if ( i < 3){
                        ((ExpViewHolder) holder).headContainer.addAvatar(getItem(position).getLikeUser().get(i).getIcon());
                    }
                }
            }else {
                ((ExpViewHolder) holder).headContainer.removeAllViews();
            }
            List<UserClockData.DataBean.CommentViewsBean> commentViews =(  getItem(position).getCommentViews());
            int commentCount = ( getItem(position).getCommentCount());
            // Previews use the same rules as in the `ViewHolder` branch: up to two
            // nickname-highlighted lines, and the raw comment count whenever at least one preview
            // exists.
            if (commentViews != null && !commentViews.isEmpty() && commentViews.size() > 0){
                ((ExpViewHolder) holder).llCommentParent.setVisibility(View.VISIBLE);

                if (commentViews.size() >= 2){//需要显示两条评论
                    ((ExpViewHolder) holder).tvCommentNum.setText(""+commentCount);
                    ((ExpViewHolder) holder).tvComment.setVisibility(View.VISIBLE);//设置第一条评论显示
                    ((ExpViewHolder) holder).tvComment2.setVisibility(View.VISIBLE);//设置第二条评论显示

                    ((ExpViewHolder) holder).tvComment.setText(commentViews.get(0).getNickName()+"："+commentViews.get(0).getContent());//设置第一条评论显示
                    String content1 =  ((ExpViewHolder) holder).tvComment.getText().toString();
                    ((ExpViewHolder) holder).tvComment.setText(highlightNickname(Color.parseColor("#4996f6"),content1,commentViews.get(0).getNickName()));

                    ((ExpViewHolder) holder).tvComment2.setText(commentViews.get(1).getNickName()+"："+commentViews.get(1).getContent());//设置第二条评论显示
                    String content2 =  ((ExpViewHolder) holder).tvComment2.getText().toString();
                    ((ExpViewHolder) holder).tvComment2.setText(highlightNickname(Color.parseColor("#4996f6"),content2,commentViews.get(1).getNickName()));
                }else {
                    if (commentViews.size() == 1){
                    }
                    ((ExpViewHolder) holder).tvCommentNum.setText(""+commentCount);
                    ((ExpViewHolder) holder).tvComment.setText(commentViews.get(0).getNickName()+"："+commentViews.get(0).getContent());//设置第一条评论显示
                    String content2 =  ((ExpViewHolder) holder).tvComment.getText().toString();
                    ((ExpViewHolder) holder).tvComment.setText(highlightNickname(Color.parseColor("#4996f6"),content2,commentViews.get(0).getNickName()));


                    ((ExpViewHolder) holder).tvComment.setVisibility(View.VISIBLE);//设置第一条评论显示
                    ((ExpViewHolder) holder).tvComment2.setVisibility(View.GONE);
                }
            }else {
                ((ExpViewHolder) holder).tvCommentNum.setText("");
                ((ExpViewHolder) holder).llCommentParent.setVisibility(View.GONE);
                ((ExpViewHolder) holder).tvComment.setVisibility(View.GONE);
                ((ExpViewHolder) holder).tvComment2.setVisibility(View.GONE);
            }

        }
    }
    /**
     * The size check keeps `getItem` from being called past the end of the data. Such positions,
     * and any `contentType` other than 0, 1 or 2, take the base class's type, for which
     * `buildViewHolder` returns null.
     */
    @Override
    public int getItemViewType(int position) {
        if(getData().size() > position && (getItem(position).getContentType() == 0 || getItem(position).getContentType() == 1)){
            return  1;
        }else if (getData().size() > position && getItem(position).getContentType() == 2){
            return   2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int type) {
        return buildViewHolder(viewGroup, type);
    }

    /**
     * Opens `SpeakSentListActivity` with the record id under the key "id". It goes through the
     * fragment when one was given, else the activity, so the activity constructor needs a non-null
     * activity for this to work.
     */
    private void openSpeakSentList(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        if(fragment != null){
            fragment.navigateWithExtras(SpeakSentListActivity.class,bundle);
        }else {
            activity.navigateWithExtras(SpeakSentListActivity.class,bundle);
        }
    }

    /**
     * Holder for rows with `contentType` 0 or 1. As a non-static inner class, each instance keeps
     * a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.mVideoPlayer)
        SoicalGSYVideoPlayer mVideoPlayer;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment_speak)
        TextView tvCommentSpeak;
        @BindView(R.id.rv_pic_detail)
        MyRecycleView rvPicDetail;
        @BindView(R.id.tv_comment_readtitle)
        TextView tvCommentReadtitle;
        @BindView(R.id.tv_comment_readcontent)
        TextView tvCommentReadcontent;
        @BindView(R.id.tv_comment_readlarge)
        TextView tvCommentReadlarge;
        @BindView(R.id.rl_comment_read)
        RelativeLayout rlCommentRead;
        @BindView(R.id.tv_gambitName)
        TextView tvGambitName;
        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;
        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;//评论显示
        @BindView(R.id.tv_transpond)
        TextView tvTranspond;//尚未使用
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;
        @BindView(R.id.tv_commentNum)
        TextView tvCommentNum;  //评论数
        @BindView(R.id.layout_comment)
        FrameLayout layoutComment;  //评论
        @BindView(R.id.tv_likeNum0)
        TextView tvLikeNum0;  //点赞数
        @BindView(R.id.layout_like)
        FrameLayout layoutLike;  //点赞
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;  //点赞评论
        @BindView(R.id.shadowlayout)
        ShadowLinearLayout shadowlayout;
        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding must come first. The `@BindView` fields stay null until `ButterKnife.bind`
            // fills them, so the `setOnClickListener` calls below would throw otherwise. Each
            // listed view reports clicks to this holder, which `BaseViewHolder` provides as a
            // `View.OnClickListener`.
            ButterKnife.bind(this, itemView);
            rlCommentRead.setOnClickListener(this);
            tvCommentSpeak.setOnClickListener(this);
            itemView.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            llCommentParent.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            layoutComment.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            mVideoPlayer.setOnClickListener(this);

        }

    }

    /**
     * Holder for rows with `contentType` 2. As a static nested class it keeps no adapter
     * reference, and it registers clicks on fewer views than `ViewHolder`.
     */
    static class ExpViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_test_time)
        TextView tvTestTime;
        @BindView(R.id.tv_exp_tag_part1)
        TextView tvExpTagPart1;//part1
        @BindView(R.id.tv_tag1_content)
        TextView tvTag1Content;
        @BindView(R.id.line_part1)
        TextView linePart1;//分割线1
        @BindView(R.id.rv_tag1_record)
        RecyclerView rvTag1Record;
        @BindView(R.id.rl_part1)
        RelativeLayout rlPart1;//p1布局
        @BindView(R.id.tv_exp_tag_part2)
        TextView tvExpTagPart2;
        @BindView(R.id.rl_write)
        RelativeLayout rlWrite;//p写布局
        @BindView(R.id.tv_write_content)
        TextView tvWriteContent;//写内容
        @BindView(R.id.tv_write_extra)
        TextView tvWriteExtra;//拓展内容
        @BindView(R.id.tv_tag2_content)
        TextView tvTag2Content;//第二项part内容
        @BindView(R.id.tv_exp_tag_part3)
        TextView tvExpTagPart3;//part3
        @BindView(R.id.tv_tag3_content)
        TextView tvTag3Content;//第三项part内容
        @BindView(R.id.rl_part2_content)
        RelativeLayout rlPart2Content;//part2下部布局
        @BindView(R.id.line_part2)
        TextView linePart2;
        @BindView(R.id.rv_tag2_record)
        RecyclerView rvTag2Record;
        @BindView(R.id.rl_part2)
        RelativeLayout rlPart2;
        @BindView(R.id.tv_exp_extra)
        TextView tvExpExtra;//拓展
        @BindView(R.id.tv_extra_content)
        TextView tvExtraContent;
        @BindView(R.id.rv_pic_detail)
        RecyclerView rvPicDetail;
        @BindView(R.id.tv_look_more)
        TextView tvLookMore;  //查看更多
        @BindView(R.id.rl_extra)
        RelativeLayout rlExtra;
        @BindView(R.id.tv_gambitName)
        TextView tvGambitName;
        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;
        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_transpond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;
        @BindView(R.id.tv_commentNum)
        TextView tvCommentNum;
        @BindView(R.id.layout_comment)
        FrameLayout layoutComment;
        @BindView(R.id.tv_likeNum0)
        TextView tvLikeNum0;
        @BindView(R.id.layout_like)
        FrameLayout layoutLike;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;
        @BindView(R.id.shadowlayout)
        ShadowLinearLayout shadowlayout;


        public ExpViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Same order as in `ViewHolder`: bind first, then attach listeners. This layout has no
            // read card, `tvCommentSpeak` line or video player to register.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            llCommentParent.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            layoutComment.setOnClickListener(this);
            ivDynamicDetails.setOnClickListener(this);

        }

    }
    /**
     * Colours the first occurrence of `nick` inside `content` and returns a builder ready for
     * `setText`. A null `nick`, or one not found, returns the plain text. For content "ab：hi" and
     * nick "ab" the span covers 0 to 2. `content` must not be null, since the builder is built
     * from it.
     */
    public SpannableStringBuilder highlightNickname(int color, String content, String nick)
    {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        if (nick != null) {
            int start = content.indexOf(nick);
            if (start != -1) {
                // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text inserted at either edge of the nickname
                // from taking the colour.
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }

}
