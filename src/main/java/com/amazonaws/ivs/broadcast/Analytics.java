/*
 * Passes audio trace samples to native code, after a native setup with a Context that runs once
 * while the class is loaded.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

class Analytics {
    private static final AtomicBoolean isSetup = new AtomicBoolean(false);

    static void setup(Context context) {
        // getAndSet is atomic, so among concurrent callers only the first reaches nativeSetup.
        if (isSetup.getAndSet(true)) {
            // Already setup
            return;
        }

        nativeSetup(context);
    }

    static void emitAudioTraceSample(String audioUnit, String sourceName) {
        nativeEmitAudioTraceSample(audioUnit, sourceName);
    }

    private  static native void nativeSetup(Context context);

    private  static native void nativeEmitAudioTraceSample(String audioUnit, String sourceName);
}
