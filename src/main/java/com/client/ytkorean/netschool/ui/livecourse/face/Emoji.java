/*
 * Holds one emoji's name, text, bitmap and display size, and can be passed through a Parcel.
 * FaceManager sets the text and bitmap when it decodes an asset, and EmojiAdapter reads the
 * bitmap.
 */
package com.client.ytkorean.netschool.ui.livecourse.face;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;

public class Emoji implements Parcelable {

    /**
     * Computed once when the class loads, so BaseApplication's context must already be available
     * the first time Emoji is used.
     */
    public static final int emojiSize = DensityUtil.px2dip(BaseApplication.getContext(), 32.0F);

    public int width;
    /**
     * The chained assignment sets both width and height to emojiSize for every new instance; the
     * Parcel constructor then overwrites both.
     */
    public int height = width = emojiSize;

    public String name,text;
    public Bitmap bitmap;

    public String getText() {
        return text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.text);
        dest.writeParcelable(this.bitmap, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public Emoji() {
    }

    public Emoji(Parcel in) {
        this.name = in.readString();
        this.text = in.readString();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<Emoji> CREATOR = new Parcelable.Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel source) {
            return new Emoji(source);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}
