/*
 * Returns a new, empty platform PlaybackStateEvent.Builder on every call, never a shared instance.
 */
package app.analytics;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventBuilders {
    public static PlaybackStateEvent.Builder playbackStateEventBuilder() { return new PlaybackStateEvent.Builder(); }
}
