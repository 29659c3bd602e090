/*
 * Hands out a new AudioRecord.Builder from one static factory method, which SystemAudioSource's
 * constructor calls.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioRecord;

public final class AudioRecordBuilders {

    public static AudioRecord.Builder createRecordBuilder() {
        return new AudioRecord.Builder();
    }
}
