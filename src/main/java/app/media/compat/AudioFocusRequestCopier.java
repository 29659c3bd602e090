/*
 * Starts a new AudioFocusRequest.Builder preloaded with an existing request's settings, so later
 * changes go to the builder and leave the given request unchanged.
 */
package app.media.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestCopier {
    public static AudioFocusRequest.Builder copyAudioFocusBuilder(final AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
