/*
 * Returns a fresh platform AudioFocusRequest.Builder for the given focus gain on each call.
 */
package app.media.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilders {
    public static AudioFocusRequest.Builder audioFocusBuilder(final int focusGain) { return new AudioFocusRequest.Builder(focusGain); }
}
