/*
 * Shows a simulated loading screen whose percentage climbs to 100% through messages on the
 * inherited handler, then opens ReceiveDataActivity through navigateToAndFinish. initData sends
 * the first message, and each handled message schedules the next until the count reaches 100.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingConstract.View {
    @BindView(3045)
    TextView mPercentage;
    @BindView(3371)
    ImageView mRight;
    @BindView(2800)
    TextView mCl1;
    @BindView(3043)
    ShadowRelativeLayout mBottom;

    /**
     * Message code that onHandleMessage matches; other messages reaching the handler are left to
     * the superclass.
     */
    public final int progressWhat = 106;
    private int progress = 0;

    @Override
    protected LoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initData() {
        handler.sendEmptyMessage(progressWhat);
    }

    @Override
    public void initListeners() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
    }

    // 每 15ms 进度加 1，到 100% 后延时跳转领取页
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == progressWhat) {
            // Each message adds 1 and reschedules after 15 ms, so the 100 steps take about 1.5 s.
            // The message that finds progress already at 100 takes the else branch, which
            // reschedules nothing, ending the loop after the 800 ms delayed navigation.
            if (progress < 100) {
                progress += 1;

                // Reveals the bottom panel for the last five steps, 96 to 100, reapplying VISIBLE
                // on each of them.
                if (progress > 95) {
                    mBottom.setVisibility(View.VISIBLE);
                }
                mPercentage.setText(progress + "%");
                handler.sendEmptyMessageDelayed(progressWhat, 15);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToAndFinish(ReceiveDataActivity.class);
                    }
                }, 800);
            }
        }
    }
}
