/*
 * Declares a class whose only constructor is private and which has no other members.
 */
package com.client.ytkorean.library_base.manager;

public class AppManager {

    private AppManager(){}
}
