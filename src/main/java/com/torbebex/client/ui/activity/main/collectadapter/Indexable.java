/*
 * An empty interface; implementing it requires no methods at all.
 */
package com.torbebex.client.ui.activity.main.collectadapter;

public interface Indexable {
}
