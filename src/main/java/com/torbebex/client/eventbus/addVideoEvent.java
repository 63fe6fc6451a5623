/*
 * Wraps one PostSocialBackData reference from the constructor and hands the same object back
 * through getData().
 */
package com.torbebex.client.eventbus;

import com.torbebex.client.entity.clock.PostSocialBackData;

public class addVideoEvent {

    PostSocialBackData data;

    public addVideoEvent(PostSocialBackData data) {
        this.data = data;
    }

    public PostSocialBackData getData() {
        return data;
    }
}
