/*
 * Keeps the SDK's reader log helper, which writes each message at info level under the tag the
 * caller passes.
 */
package com.quanozo.saassdk;

import android.util.Log;

/**
 * SDK utilities.
 */
final class Utils {

    /**
     * The reader's log.
     */
    public static final class ReaderLog {
        public static final String TAG = "EllaReader";

        public static void log(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
