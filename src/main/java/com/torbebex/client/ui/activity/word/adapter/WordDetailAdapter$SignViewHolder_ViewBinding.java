/*
 * Attaches the seven header views of a WordDetailAdapter.SignViewHolder to the holder's fields:
 * the word, two phonetic texts with their play icons, the translation and tvEgCl. Unbind sets them
 * all back to null. The target reference is the only state and is nulled at the start of unbind,
 * so a second unbind throws.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordDetailAdapter$SignViewHolder_ViewBinding implements Unbinder {
    private WordDetailAdapter.SignViewHolder target;

    /**
     * Lookups run in field order against source; the first id missing from the header layout
     * throws and leaves the later fields unset.
     */
    @UiThread
    public WordDetailAdapter$SignViewHolder_ViewBinding(WordDetailAdapter.SignViewHolder target, View source) {
        this.target = target;

        target.tvPop29Word = Utils.findRequiredViewAsType(source, R.id.tv_pop29_word, "field 'tvPop29Word'", TextView.class);
        target.tvPop29Phonetic = Utils.findRequiredViewAsType(source, R.id.tv_pop29_phonetic, "field 'tvPop29Phonetic'", TextView.class);
        target.ivPlayEn = Utils.findRequiredViewAsType(source, R.id.iv_play_en, "field 'ivPlayEn'", ImageView.class);
        target.tvPop29PhoneticCa = Utils.findRequiredViewAsType(source, R.id.tv_pop29_phonetic_ca, "field 'tvPop29PhoneticCa'", TextView.class);
        target.ivPlayCa = Utils.findRequiredViewAsType(source, R.id.iv_play_ca, "field 'ivPlayCa'", ImageView.class);
        target.tvPop29Translate = Utils.findRequiredViewAsType(source, R.id.tv_pop29_translate, "field 'tvPop29Translate'", TextView.class);
        target.tvEgCl = Utils.findRequiredViewAsType(source, R.id.tv_eg_cl, "field 'tvEgCl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordDetailAdapter.SignViewHolder target = this.target;
        // Throwing on a null target makes a repeated unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPop29Word = null;
        target.tvPop29Phonetic = null;
        target.ivPlayEn = null;
        target.tvPop29PhoneticCa = null;
        target.ivPlayCa = null;
        target.tvPop29Translate = null;
        target.tvEgCl = null;
    }
}
