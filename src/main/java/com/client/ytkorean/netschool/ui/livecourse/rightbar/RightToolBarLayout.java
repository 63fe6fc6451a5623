/*
 * Builds the right-hand live-course toolbar: three buttons (camera, microphone, response) above a
 * vertical list of video tiles. Button clicks go to an external delegate, and the response button
 * is gated by the LiveController singleton. updateView rebuilds the tile list from controller
 * state and refreshes both button faces. The per-user update methods pass single changes to the
 * controller. Each of these exits quietly when LiveController.getInstance() returns null.
 */
package com.client.ytkorean.netschool.ui.livecourse.rightbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.ui.livecourse.bottombar.BottomToolBarLayout;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.client.ytkorean.netschool.ui.livecourse.topbar.adapter.TopAudienceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RightToolBarLayout extends RelativeLayout {
   public static final String TAG = RightToolBarLayout.class.getName();
   public Context context;
   public RelativeLayout rootLayout;

   public TextView btResponse;
   public RecyclerView audienceList;
   public TopAudienceListAdapter audienceAdapter;
   public TextView btVideoFull;
   public TextView btMuteFull;
   /**
    * Uses the bottom bar's delegate type, so one handler can serve clicks from both bars; while it
    * is null, camera, mic and response clicks do nothing.
    */
   public BottomToolBarLayout.OnBtClickDelegate btClickDelegate;

   public RightToolBarLayout(Context context) {
      super(context);
      init(context);
   }

   public RightToolBarLayout(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public RightToolBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }


   /**
    * Shared by all three constructors. The views must be looked up before listeners are attached,
    * and initRecyclerView must run before updateView, because updateView fills audienceAdapter.
    */
   public final void init(Context context) {
      this.context = context;
      // Passing this as the root attaches the inflated layout to this view and returns this view,
      // which is why the cast to RelativeLayout succeeds.
      rootLayout = (RelativeLayout) View.inflate(context, R.layout.live_layout_right_tool_bar, this);
      audienceList = rootLayout.findViewById(R.id.rv_audiences_right);
      btMuteFull = rootLayout.findViewById(R.id.mBtMuteFull);
      btVideoFull = rootLayout.findViewById(R.id.mBtVideoFull);
      btResponse = rootLayout.findViewById(R.id.mBtResponse);
      //初始化点击事件
      btVideoFull.setOnClickListener(v -> onVideoBtClick(v));
      btMuteFull.setOnClickListener(v -> onMuteBtClick(v));
      btResponse.setOnClickListener(v -> onResponseBtClick(v));


      //初始化列表相关
      initRecyclerView();
      //更新button状态
      updateView();
   }

   public final void initRecyclerView() {
      audienceList.setLayoutManager(new LinearLayoutManager(context));
      DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
      // Tiles fade in and out over 500 ms when the teacher or self tile appears or disappears
      // after replaceData.
      itemAnimator.setAddDuration(500);
      itemAnimator.setRemoveDuration(500);
      audienceList.setItemAnimator(itemAnimator);
      // The adapter starts with no data; updateView supplies the list.
      audienceAdapter = new TopAudienceListAdapter(null);
      LiveController controller = LiveController.getInstance();
      if (controller != null) {
         // Tile size follows the short screen side: with a side of 1080 px, the width is
         // (int)(1080*0.325)=351 and the height is (int)(351*0.656)=230. With no controller, the
         // adapter keeps its own default size.
         int itemWidth = (int) (controller.getScreenShortSide() * 0.325f);
         audienceAdapter.setItemWidth(itemWidth);
         audienceAdapter.setItemHeight((int) (itemWidth * 0.656f));
      }
      audienceList.setAdapter(audienceAdapter);
   }

   public final void onVideoBtClick(View v) {
      if (btClickDelegate != null) {
         btClickDelegate.onCameraBtClick(v);
      }
   }

   public final void onMuteBtClick(View v) {
      if (btClickDelegate != null) {
         btClickDelegate.onAudioBtClick(v);
      }
   }

   public TextView getBtResponse() {
      return btResponse;
   }

   /**
    * Nothing happens if there is no controller or the controller reports that a response is not
    * currently allowed. Only then is the delegate called.
    */
   public final void onResponseBtClick(View v) {
      LiveController controller = LiveController.getInstance();
      if (controller != null) {
         if (!controller.canResponse()) {
            return;
         }
         if (btClickDelegate != null) {
            // Passes the button field rather than the clicked view so the delegate can restyle the
            // response button itself.
            btClickDelegate.onResponseBtClick(btResponse);
         }
      }
   }

   /**
    * 更新音频图标
    */
   public void updateAudio(LiveCourseUserBean.DataBean bean) {
      LiveController controller = LiveController.getInstance();
      if (controller == null) {
         return;
      }
      // The list only ever holds the teacher and self (see updateView), so updates for other users
      // are logged and dropped. The bean must be non-null because its uid is read at once.
      if (!controller.isTeacher(bean.getUid()) && !controller.isSelf(bean.getUid())) {
         LogUtil.d(TAG, "updateAudio 不是主持人也不是自己");
         return;
      }
      controller.updateAudioIcon(audienceList, audienceAdapter, bean);
   }

   /**
    * 更新表情
    */
   public void updateEmoji(LiveCourseUserBean.DataBean bean) {
      LiveController controller = LiveController.getInstance();
      if (controller == null) {
         return;
      }
      // Same teacher-or-self filter as updateAudio.
      if (!controller.isTeacher(bean.getUid()) && !controller.isSelf(bean.getUid())) {
         LogUtil.d(TAG, "updateEmoji 不是主持人也不是自己");
         return;
      }
      controller.updateEmojiIcon(audienceList, audienceAdapter, bean);
   }

   /**
    * 更新举手图标
    */
   public void updateHands(LiveCourseUserBean.DataBean bean) {
      LiveController controller = LiveController.getInstance();
      if (controller == null) {
         return;
      }
      // Same teacher-or-self filter as updateAudio.
      if (!controller.isTeacher(bean.getUid()) && !controller.isSelf(bean.getUid())) {
         LogUtil.d(TAG, "updateHands 不是主持人也不是自己");
         return;
      }
      controller.updateHandsIcon(audienceList, audienceAdapter, bean);
   }

   /**
    * 更新麦克风按钮
    */
   public void updateMuteButton(LiveController controller) {
      // The caller must pass a non-null controller. While audio is publishing, the button shows
      // the mute label and icon; otherwise it shows the open-audio label with the closed-mic icon.
      if (controller.isAudioPublishing()) {
         btMuteFull.setText(R.string.live_bottom_bt_mute);
         TextViewDrawableUtils.setTextViewTopDrawable(getContext(), btMuteFull, R.mipmap.bt_live_course_mute);
      } else {
         btMuteFull.setText(R.string.live_bottom_bt_open_audio);
         TextViewDrawableUtils.setTextViewTopDrawable(getContext(), btMuteFull, R.mipmap.bt_live_course_mute_close);
      }
   }

   /**
    * 更新名字
    */
   public void updateName(LiveCourseUserBean.DataBean bean) {
      LiveController controller = LiveController.getInstance();
      if (controller == null) {
         return;
      }
      // Same teacher-or-self filter as updateAudio.
      if (!controller.isTeacher(bean.getUid()) && !controller.isSelf(bean.getUid())) {
         LogUtil.d(TAG, "updateName 不是主持人也不是自己");
         return;
      }
      controller.updateNameView(audienceList, audienceAdapter, bean);
   }

   /**
    * 更新摄像头按钮
    */
   public void updateVideoButton(LiveController controller) {
      // Mirrors updateMuteButton for the camera: the close-video label while publishing, otherwise
      // the open-video label with the closed icon.
      if (controller.isVideoPublishing()) {
         btVideoFull.setText(R.string.live_bottom_bt_close_video);
         TextViewDrawableUtils.setTextViewTopDrawable(getContext(), btVideoFull, R.mipmap.bt_live_course_video);
      } else {
         btVideoFull.setText(R.string.live_bottom_bt_open_video);
         TextViewDrawableUtils.setTextViewTopDrawable(getContext(), btVideoFull, R.mipmap.bt_live_course_video_close);
      }

   }

   /**
    * Rebuilds the whole tile list each time. It can hold zero, one or two entries, with the
    * teacher before self.
    */
   public void updateView() {
      LogUtil.d(TAG, "updateView");
      LiveController controller = LiveController.getInstance();
      if (controller != null) {
         List<LiveCourseUserBean.DataBean> list = new ArrayList<>();
         // The teacher tile appears only when the teacher's video is ready and a screen share is
         // running. A bean missing from the user lookup is skipped.
         if (controller.isTeacherVideoReady() && controller.isScreenSharing()) {
            LiveCourseUserBean.DataBean bean = controller.getUserById(controller.getTeacherId());
            if (bean != null) {
               list.add(bean);
            }
         }
         // The self tile is added only while this user is publishing video.
         if (controller.isVideoPublishing()) {
            LiveCourseUserBean.DataBean bean = controller.getUserById(controller.getSelfUser().getUid());
            if (bean != null) {
               list.add(bean);
            }
         }
         audienceAdapter.replaceData(list);
         // Video views are bound to the tiles only when at least one tile exists; with an empty
         // list the adapter is simply cleared.
         if (list.size() > 0) {
            controller.updateVideoViewByRecyclerView(audienceList, audienceAdapter);
         }
         // The buttons are refreshed even when the list is empty.
         updateVideoButton(controller);
         updateMuteButton(controller);
      }
   }

   /**
    * Affects only the three buttons; the tile list keeps its visibility.
    */
   public void setBtVisibility(int visibility) {
      btMuteFull.setVisibility(visibility);
      btVideoFull.setVisibility(visibility);
      btResponse.setVisibility(visibility);
   }

   public void setOnBtClickDelegate(BottomToolBarLayout.OnBtClickDelegate btClickDelegate) {
      this.btClickDelegate = btClickDelegate;
   }
}
