package com.client.ytkorean.library_base.base.view;

/**
 * The view side of MVP: what a presenter is attached to. Activities and fragments implement it.
 */
public interface IMvpBaseView {
}
