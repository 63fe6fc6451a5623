package com.torbebex.client.eventbus;

import com.torbebex.client.entity.homepage.HomeLabelShow;

import java.util.List;

/**
 * Holds the given label list by reference without copying. Later changes made by the sender are
 * visible to readers, and a null list is stored as is.
 */
public class UpdateLabelViewEvent {
    public List<HomeLabelShow.DataBean> labels;

    public UpdateLabelViewEvent(List<HomeLabelShow.DataBean> labels) {
        this.labels = labels;
    }

    public List<HomeLabelShow.DataBean> getLabels() {
        return labels;
    }
}
