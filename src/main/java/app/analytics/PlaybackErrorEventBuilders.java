/*
 * Returns a new, empty platform PlaybackErrorEvent.Builder on every call, never a shared instance.
 */
package app.analytics;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventBuilders {
    public static PlaybackErrorEvent.Builder playbackErrorEventBuilder() { return new PlaybackErrorEvent.Builder(); }
}
