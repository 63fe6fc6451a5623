/*
 * Empty MVP contract pairing the user list screen's view and presenter; neither interface adds
 * methods.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class LiveCourseUserListContract {
    public interface View extends IBaseView {}
    public interface Presenter {}
}
