package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;

/**
 * Butter Knife 生成 ViewHolder 的绑定代码。
 * 通过 @BindView 注解绑定 UI 控件到字段。
 */
public class HearSelectListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HearSelectListItemAdapter.ViewHolder holder; // ViewHolder 实例

    /**
     * 构造函数，用于绑定 ViewHolder 的视图。
     *
     * @param target ViewHolder 实例。
     * @param source ViewHolder 的根视图。
     */
    @UiThread
    public HearSelectListItemAdapter$ViewHolder_ViewBinding(HearSelectListItemAdapter.ViewHolder target, View source) {
        this.holder = target;

        // 绑定选择视图
        target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", FillSelectBlankView.class);
    }

    /**
     * 取消绑定视图，清除字段引用。
     */
    @Override
    @CallSuper
    public void unbind() {
        HearSelectListItemAdapter.ViewHolder target = holder; // 当前 ViewHolder 实例

        // A second unbind finds holder already null and throws here, so each binding can be
        // released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared."); // 抛出异常，如果视图已被清除
        }

        // Clearing holder first means selectView is set to null a single time, and every later
        // call stops at the check above.
        holder = null; // 清除 ViewHolder 引用

        // 清除字段引用
        target.selectView = null;
    }
}
