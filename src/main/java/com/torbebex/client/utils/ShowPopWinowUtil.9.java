package com.torbebex.client.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.me.adapter.CourseRefuelTimeChooseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

// Static helpers that build and show popup windows and dialogs for activities and fragments.
public class ShowPopWinowUtil {

    /**
     * 显示考试回忆成功界面
     */
    public static void showPostExpSuccess(final MvpBaseActivity activity) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style36, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_back = contentView.findViewById(R.id.tv_back);
        TextView tv_content = contentView.findViewById(R.id.tv_content);

        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        List<String> stringList = new ArrayList<>();
        stringList.add("每一份考场回忆都是考鸭路上的指明灯，照亮他人，温暖自己；");
        stringList.add("你依然能记得考试内容，当然可以拿到目标分啦；");
        stringList.add("考完雅思不代表就掌握了这门语言，继续加油；");
        stringList.add("熬过了备考雅思的心酸，梦想终将抵达！");
        stringList.add("备考时流过的汗水，即将成为想要的分数");
        stringList.add("你的考场回忆，将帮助更多的人去看更大的世界");
        stringList.add("考完雅思后，就可以去看更大的世界啦");
        stringList.add("熬过了雅思的狂风暴雨，终将迎来有彩虹的晴天");
        stringList.add("考鸭在这里收获，你给了大家整个太阳");
        stringList.add("没有过不去的雅思，只有刷不完的题库");
        stringList.add("为了想看更大的世界，重温一次高三般的炼狱");
        stringList.add("没有人愿意裸考雅思，只是没找到适合自己的方法");
        stringList.add("比考雅思更难的一步，是打开出分邮件的那一步");
        stringList.add("考鸭无关年华，它是你刷题时的每时每刻");
        stringList.add("雅思总有千万种学习方法，但带你去远方的只有一种");
        stringList.add("一旦决定去看更大的世界，最困难的雅思变得苍白无力");
        stringList.add("愿你踏遍世界每一个角落，归来依然母语如初");
        stringList.add("雅思纵有百般不如意，梦想依然照亮在远方");
        stringList.add("高考过后以为世上再无考试，直到碰到雅思");
        stringList.add("对自己好一点，国外没有家里温暖");
        stringList.add("没能在对的时间碰到对的人，至少在对的时间有了对的梦想");
        Random random = new Random();
        // nextInt(size) returns 0..size-1. With the 21 lines above, that is an index from 0 to 20,
        // so any line can be picked and none is out of range.
        int i = random.nextInt(stringList.size());
        tv_content.setText(stringList.get(i));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //this view is a layout that want to appear popwindow
        // With Gravity.BOTTOM, the y offset lifts the popup by the navigation bar height so its
        // bottom sits above the bar.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * 口语热词相关素材
     */
    public static PopupWindow showSpeakHotExp(final MvpBaseFragment activity, View view, String remoteWord
            , FrameGuidenceContentData data, FremeXiyuData fremeIdiomsData) {
        final PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_stylespeakhot, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        RecyclerView rv_speakhot_frame = contentView.findViewById(R.id.rv_speakhot_frame);
        rv_speakhot_frame.setLayoutManager(new LinearLayoutManager(activity.getContext()));
        FrameGuideContentAdapter adapter = new FrameGuideContentAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });
        rv_speakhot_frame.setAdapter(adapter);
        // A non-null data always wins, and fremeIdiomsData is read only when data is null. If msg
        // is not "success", the adapter gets no rows, but the popup is still shown.
        if (data != null) {
            if ("success".equals(data.getMsg())) {
                adapter.setSentences(data.getData().getFrameSentences());
                adapter.setVocabularies(data.getData().getFrameVocabularys());
                List<String> strings = new ArrayList<>();
                // The entries only set the row count, and their text is unused here. This branch
                // gives two rows, while the idiom branch adds one per idiom.
                strings.add("");
                strings.add("");
                adapter.update(strings);
            }
        } else {
            if ("success".equals(fremeIdiomsData.getMsg())) {
                adapter.setIdioms(fremeIdiomsData.getData().getFrameIdioms());
                List<String> strings = new ArrayList<>();
                // One placeholder per idiom. For example, 3 idioms give 3 rows, and an empty idiom
                // list gives none.
                for (int i = 0; i < fremeIdiomsData.getData().getFrameIdioms().size(); i++) {
                    strings.add("1");
                }
                adapter.update(strings);
            }
        }


        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_title.setText(remoteWord + "相关素材");
        // Deferred to the anchor view's queue so the popup is shown only once the view is
        // attached. The caller gets the popup back before it is visible.
        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
            }
        });

        return popupWindow;
    }

    /**
     * Shows a bottom dialog with a two-column grid of time slots built from markTime. The first
     * slot is preselected, and the dialog is returned already shown.
     */
    public static Dialog showChooseBookTimeDialog(BaseActivity activity, long markTime, OnCheckBookTimeListener listener) {
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View view = View.inflate(activity, R.layout.dialog_choose_book_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // An empty ColorDrawable replaces the dialog's default frame. Together with zero decor
        // padding, the content spans the full screen width.
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();

        // Single-element arrays let the lambdas write the chosen times. Commit sends 0 and 0
        // unless the check listener has run.
        final long[] startTimeMillis = new long[1];
        final long[] endTimeMillis = new long[1];
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        CourseRefuelTimeChooseAdapter timeChooseAdapter = new CourseRefuelTimeChooseAdapter(markTime);
        mRecyclerView.setAdapter(timeChooseAdapter);
        timeChooseAdapter.selectPosition(0);
        timeChooseAdapter.setCheckListener((startTime, endTime) -> {
            startTimeMillis[0] = startTime;
            endTimeMillis[0] = endTime;
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0..6, matching
            // weeks, which starts at 周日. For example, Monday is 2, giving index 1 and 周一.
            // Calendar.getInstance uses the default time zone.
            int index1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendar.setTimeInMillis(endTime);
            int index2 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText("已选" + weeks[index1] + "、" + weeks[index2] +
                    "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。");
        });


        // The close icon only dismisses the dialog and never calls the listener.
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dialog.dismiss());
        // Commit does not dismiss the dialog. The caller keeps the returned dialog and closes it.
        view.findViewById(R.id.tv_commit).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onChecked(startTimeMillis[0], endTimeMillis[0]);
                    }
                }
        );

        return dialog;
    }

    public interface OnCheckBookTimeListener {
        void onChecked(long startTimeMillis, long endTimeMillis);
    }

    public interface ChooseDialogClickListener {
        void onCancelClick();

        void onPostClick();
    }

    public interface OnCommitButtonClickListener {
        void onCommitButtonClick(boolean created);
    }

    /**
     * Returns whether a directory exists under /data/data for the given package name.
     */
    private static boolean checkPackage(String packageName) {
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    /**
     * Shows a bottom dialog with a background image and wxNum as text. The copy button passes
     * wxName to WxUtil and then logs an analytics event. The dialog is not returned.
     */
    public static void showBookDialog(BaseActivity activity,String wxName,int bgResId, String wxNum) {
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View view = View.inflate(activity, R.layout.dialog_my_wx_invite, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        iv_bg.setImageResource(bgResId);
        TextView tv_wx_num = view.findViewById(R.id.tv_wx_num);
        tv_wx_num.setText(wxNum);
        view.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
            WxUtil.copyWxAndOpen(activity, wxName);
            MobclickAgent.onEvent(activity, "course_refuel_copy_wx");
        });
    }
    /**
     * 用户权限提示
     */
    public static PopupWindow showUserPermisstion(final MvpBaseActivity activity, View view) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_user_permiss, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        TextView tv_permiss_content = contentView.findViewById(R.id.tv_permiss_content);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_permiss_content.setText("欢迎使用“羊驼雅思”，我们非常重视每一位用户的信息和隐私保护，在您使用前，为了更好地维护您的权益，请仔细阅读并充分理解相关条款。");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Spannable show1 = Spannable.Factory.getInstance().newSpannable("1、为了更好的提供课程推荐、学习课程等服务，协助您更好的排查使用过程中遇到的问题，我们会根据您在使用过程中的具体功能需要，申请必要的权限，如：设备信息、存储、应用列表、录音等相关权限。\n2、您可以通过阅读");
        Spannable show2 = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable show3 = Spannable.Factory.getInstance().newSpannable("和");
        Spannable show4 = Spannable.Factory.getInstance().newSpannable("隐私政策");
        Spannable show5 = Spannable.Factory.getInstance().newSpannable("了解我们申请使用相关权限的情况和具体内容，以及对您隐私信息的保护措施。");
        // EXCLUSIVE_EXCLUSIVE spans do not grow when text is inserted at their edges. Each piece
        // keeps only its own color after the five pieces are appended into one sentence.
        show1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show5.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show2.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, show2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show4.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, show4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // Both links open PlayVideoWebActivity with a url and a title extra.
                bundle.putString("url", "http://app.example/static/appPage/userAgreement-ielts.html");
                bundle.putString("title", "服务使用协议");
                activity.navigateWithExtras(PlayVideoWebActivity.class,bundle);
            }

            // Overrides the default link look: the same blue as the color span, and no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff468cfd);
                ds.setUnderlineText(false);
            }
        }, 0, show2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        show4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/privacyPolicy-ielts.html");
                bundle.putString("title", "隐私协议");
                activity.navigateWithExtras(PlayVideoWebActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff468cfd);
                ds.setUnderlineText(false);
            }
        }, 0, show4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(show1);
        spannableStringBuilder.append(show2);
        spannableStringBuilder.append(show3);
        spannableStringBuilder.append(show4);
        spannableStringBuilder.append(show5);
        tv_content.setText(spannableStringBuilder);
        // ClickableSpan clicks only fire when the TextView has a LinkMovementMethod. Without this
        // line, both agreement links are plain colored text.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//同意
                SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
                // Agreeing stores the flag, then notifies the activity's handler, and only then
                // starts analytics, push, crash reporting and device headers. None of these start
                // anywhere else in this class, so they never run before the user agrees.
                Message.obtain(activity.handler, 191029).sendToTarget();
                AppContext.getInstance().initUmeng();
                AppContext.getInstance().initPush();
                AppContext.getInstance().initCrashReporting();
                AppContext.getInstance().addDeviceHeaders();
                popupWindow.dismiss();
            }
        });
        TextView tv_no_right = contentView.findViewById(R.id.tv_no_right);
        tv_no_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing only notifies the activity's handler. It leaves the popup open and
                // stores no flag, so the activity's handler decides what happens next.
                Message.obtain(activity.handler, 191032).sendToTarget();
            }
        });
        // Showing is posted to the anchor view so that it runs after the view is attached and has
        // a window token, which showAtLocation needs.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The posted task can run after the activity has started finishing. Showing a
                    // window then would fail, so the task returns early, and the catch covers
                    // other failures at show time.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return popupWindow;
    }
}
