/*
 * Carries a list of bitmaps from whoever posts the event to whoever handles it, with a getter that
 * returns the list itself.
 */
package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class LoadLongPicEvent {
    private ArrayList<Bitmap> bitmaps;

    public LoadLongPicEvent(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }
}
