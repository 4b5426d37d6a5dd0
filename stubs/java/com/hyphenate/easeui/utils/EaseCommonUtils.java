/**
 * Stand-in for EaseUI's EaseCommonUtils (Hyphenate UI kit not served): sets a user's index letter
 * from the first character of the nick (A-Z; Chinese characters by their pinyin where the
 * platform's ICU transliterator exists, API 29+); anything else gets "#".
 */
package com.hyphenate.easeui.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Locale;

public class EaseCommonUtils {
    private static Transliterator toLatin;

    public static void setUserInitialLetter(EaseUser user) {
        user.setInitialLetter(initialLetter(user.getNick()));
    }

    static String initialLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        String first = name.trim().substring(0, 1);
        char c = first.toUpperCase(Locale.ENGLISH).charAt(0);
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            String latin = latin(first).trim().toUpperCase(Locale.ENGLISH);
            if (!latin.isEmpty() && latin.charAt(0) >= 'A' && latin.charAt(0) <= 'Z') {
                return latin.substring(0, 1);
            }
        }
        return "#";
    }

    private static synchronized String latin(String s) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toLatin.transliterate(s);
    }
}
