/*
 * Stand-in for the video player SDK's internal Logging (the SDK is the app maker's own and is not used here):
 * the debug and warning calls the SDK's analytics classes make, written to android.util.Log under one tag.
 */
package com.amazonaws.ivs.player;

import android.util.Log;

class Logging {
    static final String TAG = "AmazonIVS";

    static void d(String msg) {
        Log.d(TAG, msg);
    }

    static void w(String msg, Throwable throwable) {
        Log.w(TAG, msg, throwable);
    }
}
