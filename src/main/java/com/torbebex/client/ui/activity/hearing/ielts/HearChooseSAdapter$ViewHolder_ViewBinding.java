package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Butter Knife 生成 ViewHolder 的绑定代码。
 * 通过 @BindView 注解绑定 UI 控件到字段。
 */
public class HearChooseSAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HearChooseSAdapter.ViewHolder holder; // ViewHolder 实例

    /**
     * 构造函数，用于绑定 ViewHolder 的视图。
     *
     * @param target ViewHolder 实例。
     * @param source ViewHolder 的根视图。
     */
    @UiThread
    public HearChooseSAdapter$ViewHolder_ViewBinding(HearChooseSAdapter.ViewHolder target, View source) {
        this.holder = target;

        // 绑定选择文本视图
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    }

    /**
     * 取消绑定视图，清除字段引用。
     */
    @Override
    @CallSuper
    public void unbind() {
        HearChooseSAdapter.ViewHolder target = holder; // 当前 ViewHolder 实例

        // Unbinding is one-shot: the first call clears holder, so a second call reaches this
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared."); // 抛出异常，如果视图已被清除
        }

        // Holder is cleared before the field, so the field is released only once and any later
        // call fails above.
        holder = null; // 清除 ViewHolder 引用

        // 清除字段引用
        target.tvChoose = null;
    }
}
