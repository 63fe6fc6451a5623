/*
 * Empty marker interface; MvpPresenter implements it and adds the presenter lifecycle.
 */
package com.client.ytkorean.user_welfare.base.presenter;

interface IMvpPresenter {
}
