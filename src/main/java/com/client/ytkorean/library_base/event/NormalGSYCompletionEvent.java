/*
 * Carries no data, so the class type alone identifies it.
 */
package com.client.ytkorean.library_base.event;

/***
 * 普通播放完成时候广播
 * */
public class NormalGSYCompletionEvent {
    public NormalGSYCompletionEvent() {
    }
}
