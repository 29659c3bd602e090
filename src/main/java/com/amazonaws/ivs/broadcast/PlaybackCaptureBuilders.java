/*
 * Builds the playback-capture configuration builder for SystemAudioSource from a platform
 * MediaProjection.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioPlaybackCaptureConfiguration;

public final class PlaybackCaptureBuilders {

    /**
     * The caller adds matching audio usages and calls build on the returned builder.
     */
    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(android.media.projection.MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }


}
