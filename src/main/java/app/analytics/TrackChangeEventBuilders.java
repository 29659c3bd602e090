/*
 * Hands trackType unchanged to the platform TrackChangeEvent.Builder constructor and returns the
 * new builder.
 */
package app.analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventBuilders {
    public static TrackChangeEvent.Builder trackChangeEventBuilder(final int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }
}
