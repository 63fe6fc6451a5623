/*
 * Holds a public list of CustomFace entries, which the constructor creates empty.
 */
package com.client.ytkorean.netschool.ui.livecourse.face;

import java.util.ArrayList;

public class CustomFaceGroup {
    public ArrayList<CustomFace> faces;

    public CustomFaceGroup() {
        faces = new ArrayList<>();
    }
}
