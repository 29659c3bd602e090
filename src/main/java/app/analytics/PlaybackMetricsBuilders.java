/*
 * Returns a new, empty platform PlaybackMetrics.Builder on every call, never a shared one.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilders {
    public static PlaybackMetrics.Builder playbackMetricsBuilder() { return new PlaybackMetrics.Builder(); }
}
