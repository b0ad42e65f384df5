/*
 * Tags error-level Android logs with the simple name of the class given to getLogger; each call
 * builds a new instance.
 */
package com.pritalia.helper;

import android.util.Log;

public class Logger {

    private final String mTag;

    private Logger(String tag) {
        mTag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public void e(String message) {
        Log.e(mTag, message);
    }

    public void e(String message, Throwable throwable) {
        Log.e(mTag, message, throwable);
    }
}
