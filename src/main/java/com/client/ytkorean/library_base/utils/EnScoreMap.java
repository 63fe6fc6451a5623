/*
 * Translates phoneme codes from a speech-scoring result into phonetic display symbols. The first
 * constructor call fills a static map that all instances share, and later instances reuse it.
 * toPhonetic therefore works once any instance has been created. Codes missing from the table give
 * null.
 */
package com.client.ytkorean.library_base.utils;

import java.util.HashMap;

public class EnScoreMap {


    private static HashMap<String, String> phonemeMap;

    public EnScoreMap() {
        // The map is filled only while it is still null, so creating many instances builds the
        // table once.
        if (phonemeMap == null) {
            phonemeMap = new HashMap<>();
            phonemeMap.put("ih", "ɪ");
            phonemeMap.put("ax", "ə");
            phonemeMap.put("oh", "ɒ");
            phonemeMap.put("uh", "ʊ");
            phonemeMap.put("ah", "ʌ");
            phonemeMap.put("eh", "e");
            phonemeMap.put("ae", "æ");
            phonemeMap.put("iy", "i:");
            phonemeMap.put("er", "ɜ:");
            phonemeMap.put("axr", "ɚ");
            phonemeMap.put("ao", "ɔ:");
            phonemeMap.put("uw", "u:");
            phonemeMap.put("aa", "ɑ:");
            phonemeMap.put("ey", "eɪ");
            phonemeMap.put("ay", "aɪ");
            phonemeMap.put("oy", "ɔɪ");
            phonemeMap.put("aw", "aʊ");
            // Escape sequences here yield the same kind of string as the literal symbols used
            // elsewhere.
            phonemeMap.put("ow", "\u04d9\u028a");
            phonemeMap.put("ia", "\u026a\u0259");
            phonemeMap.put("ea", "\u025b\u04d9");
            phonemeMap.put("ua", "\u028a\u0259");
            phonemeMap.put("p", "p");
            phonemeMap.put("b", "b");
            phonemeMap.put("t", "t");
            phonemeMap.put("d", "d");
            phonemeMap.put("k", "k");
            phonemeMap.put("g", "g");
            phonemeMap.put("l", "l");
            phonemeMap.put("r", "r");
            phonemeMap.put("m", "m");
            phonemeMap.put("n", "n");
            phonemeMap.put("ng", "ŋ");
            phonemeMap.put("hh", "h");
            phonemeMap.put("s", "s");
            phonemeMap.put("z", "z");
            phonemeMap.put("th", "θ");
            phonemeMap.put("dh", "ð");
            phonemeMap.put("f", "f");
            phonemeMap.put("v", "v");
            phonemeMap.put("w", "w");
            phonemeMap.put("y", "j");
            phonemeMap.put("sh", "ʃ");
            phonemeMap.put("zh", "ʒ");
            phonemeMap.put("ch", "tʃ");
            phonemeMap.put("jh", "dʒ");
        }
    }

    /**
     * The display symbol of a phoneme code, e.g. "ih" gives "ɪ".
     */
    public String toPhonetic(String phone) {
        // Plain HashMap lookup that is exact and case-sensitive, so "ih" gives "ɪ" but "IH" or
        // "xx" gives null.
        return phonemeMap.get(phone);
    }
}
