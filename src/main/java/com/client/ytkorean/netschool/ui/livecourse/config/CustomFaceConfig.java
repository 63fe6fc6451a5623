/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.client.ytkorean.netschool.ui.livecourse.config;

public class CustomFaceConfig {
}
