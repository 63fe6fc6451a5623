/*
 * Snapshots a result list: the constructor copies the given items into the event's own list, so
 * later changes to the caller's list do not reach the event. The items themselves are shared, not
 * copied.
 */
package com.torbebex.client.eventbus;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.entity.scores.DetailListenRecordData;

import java.util.ArrayList;
import java.util.List;

public class UpdateShadowResultViewEvent {
    /**
     * final fixes only the reference. The list itself can still be changed through the field or
     * through getResults.
     */
    public final List<DetailListenRecordData.DataBean> results = new ArrayList<>();

    public UpdateShadowResultViewEvent(List<DetailListenRecordData.DataBean> results) {
        LogUtil.d("UpdateShadowResultViewEvent", "UpdateShadowResultViewEvent");
        this.results.clear();
        // A null argument leaves the list empty rather than null, so getResults never returns
        // null.
        if (results != null) {
            this.results.addAll(results);
        }
    }

    public List<DetailListenRecordData.DataBean> getResults() {
        return results;
    }
}
