/*
 * Marker event with no fields, so its type alone carries the signal.
 */
package com.client.ytkorean.netschool.event;

public class UpdateFullscreenViewEvent {
}
