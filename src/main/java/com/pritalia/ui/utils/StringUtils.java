/*
 * Joins list items with the delimiter through TextUtils.join; an empty list gives an empty string.
 */
package com.pritalia.ui.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static String join(String delimiter, List<String> list) {
        return TextUtils.join(delimiter, list);
    }
}
