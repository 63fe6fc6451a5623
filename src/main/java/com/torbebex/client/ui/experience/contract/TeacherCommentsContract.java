/*
 * Pairs a teacher-comments view with a presenter that loads likes for a topic and comments for a
 * single record; the view gets each result or an error message.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.RecordCommentData;
import com.torbebex.client.entity.speak.RecordLikeData;

public class TeacherCommentsContract {
    public interface View extends IBaseView {
        void showLikeResult(RecordLikeData data);
        void showCommentResult(RecordCommentData data);

        void onError(String msg);
    }

    public interface Presenter {
        void loadTeacherLikes(int topicId);

        void loadTeacherComments(int recordId);
    }
}
