package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.util.Log;

/**
 * Used for logging the information in the app
 */
public final class AppLogger {

    /**
     * Writes each message both to standard output and to the error log, with a ">>>" prefix.
     */
    public static void log(String message) {
        System.out.println(">>>" + message);
        Log.e(">>>...logger = ", message);
    }
}
