/*
 * Has no fields, so only the event's type carries meaning.
 */
package com.torbebex.client.eventbus;

public class ClearExamChatListEvent {
}
