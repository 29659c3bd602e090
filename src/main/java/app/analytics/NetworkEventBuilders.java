/*
 * Returns a new, empty platform NetworkEvent.Builder on every call, never a shared one.
 */
package app.analytics;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilders {
    public static NetworkEvent.Builder networkEventBuilder() { return new NetworkEvent.Builder(); }
}
