/*
 * Empty public class, used in the shown code as CustomFaceGroup's element type.
 */
package com.client.ytkorean.netschool.ui.livecourse.face;

public class CustomFace {
}
