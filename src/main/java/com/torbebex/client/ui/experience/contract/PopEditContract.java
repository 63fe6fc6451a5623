/*
 * Links an edit popup to its presenter, which can submit either an edited comment or a new
 * experience comment; the view gets the edited comment data or an error message.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.entity.PostPracticeCommentBody;

public class PopEditContract {
    public interface View extends IBaseView {
        void showEditResult(RealExpCommentData1 data);

        void onError(String msg);
    }

    public interface Presenter {
        void submitEditComment(PostPracticeCommentBody body);

        void submitExperienceComment(PostPracticeCommentBody body);
    }
}
