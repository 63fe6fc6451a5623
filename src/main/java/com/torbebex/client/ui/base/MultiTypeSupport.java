/*
 * Generic interface over item type T that declares no methods.
 */
package com.torbebex.client.ui.base;

public interface MultiTypeSupport<T> {

}
