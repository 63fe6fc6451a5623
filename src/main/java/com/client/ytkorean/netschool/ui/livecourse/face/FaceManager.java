/*
 * Decodes the emoji images named in the emoji_filter string array from assets on a background
 * thread. Each bitmap is cached by name, and each decoded item is collected into a list.
 * createEmojiSpannable and showEmojiText scan text for bracketed tokens and replace each one whose
 * full token is a cache key with an ImageSpan. getInstance keeps one shared manager built from the
 * first context passed in.
 */
package com.client.ytkorean.netschool.ui.livecourse.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {

    public ArrayList<Emoji> emojis;
    public int emojiSize;
    /**
     * No sizeOf override is given, so the capacity of 1024 counts entries, not bytes.
     */
    public LruCache<String, Bitmap> bitmapCache;
    public Context context;
    public String[] emojiFilters;
    public static FaceManager instance;
    public ArrayList<FaceGroup> faceGroups;


    public FaceManager(Context context) {
        this.emojis = new ArrayList<>();
        this.bitmapCache = new LruCache<>(1024);
        this.faceGroups = new ArrayList<FaceGroup>();
        this.context = context;

        // 计算表情尺寸
        emojiSize = DensityUtil.px2dip(context, 32.0F);

        // The array must be loaded before preloadEmojis starts, because its thread iterates this
        // array.
        emojiFilters = context.getResources().getStringArray(R.array.emoji_filter);

        // Runs asynchronously, so emojis and bitmapCache may still be filling when the constructor
        // returns, and getEmojis can return a partial list.
        preloadEmojis();

    }

    /**
     * Once an instance exists, later calls ignore their context argument.
     */
    public static FaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FaceManager.class) {
                instance = new FaceManager(context);
            }
        }
        return instance;
    }

    public ArrayList<Emoji> getEmojis() {
        return emojis;
    }

    public SpannableStringBuilder createEmojiSpannable(String input) {
        SpannableStringBuilder emojiSpannableString = new SpannableStringBuilder(input);
        // The non-greedy pattern matches a bracketed run without whitespace: "hi [a][b]" yields
        // "[a]" and "[b]", while "[a b]" yields nothing.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            String tempText = matcher.group();
            // The lookup key is the whole match including the brackets, so only names cached with
            // brackets produce an image.
            Bitmap bitmap = this.bitmapCache.get(tempText);
            if (bitmap != null) {
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                emojiSpannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return emojiSpannableString;
    }

    public void showEmojiText(TextView textView, SpannableStringBuilder emojiSpannableString, boolean append) {
        boolean hasEmoji = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(emojiSpannableString);
        while (matcher.find()) {
            String tempText = matcher.group();
            Bitmap bitmap = bitmapCache.get(tempText);
            if (bitmap != null) {
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                emojiSpannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hasEmoji = true;
            }
        }
        // When appending and no emoji was found, the TextView is left untouched; otherwise the
        // text is replaced and, for an EditText, the cursor goes back to where it was before
        // setText.
        if (hasEmoji || !append) {
            int start = textView.getSelectionStart();
            textView.setText(emojiSpannableString);
            if (textView instanceof EditText) {
                ((EditText) textView).setSelection(start);
            }
        }
    }

    public final Emoji decodeEmoji(String name, String emoji, boolean cache) {
        InputStream is = null;

        try {
            Emoji item = new Emoji();
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Declaring the source as 480 dpi makes BitmapFactory scale to the screen density, for
            // example to half size on a 240 dpi screen.
            options.inDensity = 480;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;

            context.getAssets().list("");
            is = context.getAssets().open(emoji);
            Rect rect = new Rect(0, 0, emojiSize, emojiSize);
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeStream(is, rect, options);
            // If decoding yields no bitmap, the returned Emoji has neither text nor bitmap and is
            // neither cached nor listed; an exception returns null instead.
            if (bitmap != null) {
                bitmapCache.put(name, bitmap);
                item.setBitmap(bitmap);
                item.setText(name);
                if (cache) {
                    emojis.add(item);
                }
            }

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public final void preloadEmojis() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < emojiFilters.length; i++) {
                    decodeEmoji(emojiFilters[i], "emoji/" + emojiFilters[i] + "@2x.png", true);
                }
            }
        }.start();
    }


}
