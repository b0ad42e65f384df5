/*
 * Stand-in for the third-party SDKs (push, analytics, sign-in), which are not rebuilt here: it
 * keeps what it was last handed.
 */
package com.pritalia.helper;

import android.content.Context;

import com.pritalia.datas.bean.User;

public class SDKUtils {

    static String accessToken;
    static User customer;
    static String language;

    public static void connectUser(String accessToken, User customer, Context context) {
        SDKUtils.accessToken = accessToken;
        SDKUtils.customer = customer;
    }

    public static void updateSdksLanguage(String language) {
        SDKUtils.language = language;
    }
}
