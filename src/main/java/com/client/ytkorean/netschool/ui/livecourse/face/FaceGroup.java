/*
 * Empty public class, the element type of FaceManager's faceGroups list.
 */
package com.client.ytkorean.netschool.ui.livecourse.face;

public class FaceGroup {
}
