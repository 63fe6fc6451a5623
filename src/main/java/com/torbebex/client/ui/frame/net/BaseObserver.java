/*
 * An abstract DisposableObserver subclass that adds no members of its own.
 */
package com.torbebex.client.ui.frame.net;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
}
