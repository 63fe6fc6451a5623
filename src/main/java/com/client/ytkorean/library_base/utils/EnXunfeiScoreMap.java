package com.client.ytkorean.library_base.utils;

import java.util.HashMap;

/**
 * Same lookup pattern as EnScoreMap with its own code set: it adds "ar", "ir", "ur", "oo" and
 * "dr", and lacks "axr", "oh", "ia", "ea" and "ua".
 */
public class EnXunfeiScoreMap {

    private static HashMap<String, String> xunfeiPhonemeMap;

    /**
     * Filled only while the static field is null, so only the first instance built populates it.
     */
    public EnXunfeiScoreMap() {
        if (xunfeiPhonemeMap == null) {
            xunfeiPhonemeMap = new HashMap<>();
            // Long vowels here use the length mark "ː", not an ASCII colon, so a code such as "iy"
            // yields a different string than in EnScoreMap.
            xunfeiPhonemeMap.put("aa", "ɑː");
            xunfeiPhonemeMap.put("ae", "æ");
            xunfeiPhonemeMap.put("ah", "ʌ");
            xunfeiPhonemeMap.put("ao", "ɔː");
            xunfeiPhonemeMap.put("ar", "eə");
            xunfeiPhonemeMap.put("aw", "aʊ");
            xunfeiPhonemeMap.put("ax", "ə");//It's a schwa, so think of it as an unaccented 'uh'.
            xunfeiPhonemeMap.put("ay", "aɪ");
            xunfeiPhonemeMap.put("eh", "e");//Think of 'e' without adding anything.
            xunfeiPhonemeMap.put("er", "ɜː");
            xunfeiPhonemeMap.put("ey", "eɪ");//A diphthong, or two sounds put together. Think of combining 'e' and 'ɪ' in this one.
            xunfeiPhonemeMap.put("ih", "ɪ");//Like the 'i' in 'sit' or 'hit'.
            xunfeiPhonemeMap.put("ir", "ɪə");//Another diphthong, 'ɪ' and 'ə'.
            xunfeiPhonemeMap.put("iy", "iː");//This is actually a long 'e'.
            xunfeiPhonemeMap.put("oo", "ɒ");
            xunfeiPhonemeMap.put("ow", "əʊ");
            xunfeiPhonemeMap.put("oy", "ɒɪ");
            xunfeiPhonemeMap.put("uh", "ʊ");//Like the 'u' in 'pull' or 'bull'.
            xunfeiPhonemeMap.put("uw", "uː");//A long 'oo' as in the 'o' in 'do' or the 'u' in 'boon'.
            xunfeiPhonemeMap.put("ur", "ʊə");
            // Consonants follow in alphabetical order, most mapping to themselves.
            xunfeiPhonemeMap.put("b", "b");
            xunfeiPhonemeMap.put("ch", "tʃ");//Just like English.
            xunfeiPhonemeMap.put("d", "d");
            xunfeiPhonemeMap.put("dh", "ð");//This is the 'th' sound of 'the', 'this', and 'that'.
            xunfeiPhonemeMap.put("f", "f");
            xunfeiPhonemeMap.put("g", "g");
            xunfeiPhonemeMap.put("hh", "h");
            xunfeiPhonemeMap.put("jh", "dʒ");//It's the j of 'jelly'.
            xunfeiPhonemeMap.put("k", "k");
            xunfeiPhonemeMap.put("l", "l");
            xunfeiPhonemeMap.put("m", "m");
            xunfeiPhonemeMap.put("n", "n");
            xunfeiPhonemeMap.put("ng", "ŋ");//This is the 'ng' at the end of 'sang', making it different from simply 'n' plus 'g'.
            xunfeiPhonemeMap.put("p", "p");
            xunfeiPhonemeMap.put("r", "r");
            xunfeiPhonemeMap.put("s", "s");
            xunfeiPhonemeMap.put("sh", "ʃ");
            xunfeiPhonemeMap.put("t", "t");
            xunfeiPhonemeMap.put("th", "θ");//Put your tongue between your teeth. This is the 'th' sound of 'thank'.
            xunfeiPhonemeMap.put("v", "v");
            xunfeiPhonemeMap.put("w", "w");
            xunfeiPhonemeMap.put("y", "j");
            xunfeiPhonemeMap.put("z", "z");
            xunfeiPhonemeMap.put("zh", "ʒ");
            // "dr" maps to itself as a two-character cluster, not a single symbol.
            xunfeiPhonemeMap.put("dr", "dr");

        }


    }
}
