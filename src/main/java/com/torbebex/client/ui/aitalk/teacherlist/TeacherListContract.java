/*
 * Defines the callbacks the presenter makes on its view: exchange success, teacher list loaded,
 * talk count loaded and error text; Presenter declares no methods, so the activity calls the
 * concrete presenter's public methods directly.
 */
package com.torbebex.client.ui.aitalk.teacherlist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;

/**
 * 老师列表契约类
 */
public class TeacherListContract {

    public interface View extends IBaseView {
        void onExchangeSuccess(BaseData response); //兑换成功
        void onTeacherListLoaded(AiTalkTeacherListData response); // 老师列表加载成功
        void onTalkCountLoaded(UserTalkCountBean response); // 对话次数加载成功
        void onError(String errorMsg); // 错误回调
    }

    public interface Presenter {
    }
}
