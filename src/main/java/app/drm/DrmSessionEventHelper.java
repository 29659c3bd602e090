/*
 * A deprecated static method with an empty body; it never calls the DrmSessionEventListener it
 * receives.
 */
package app.drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmSessionEventHelper {
    @Deprecated
    public static void onDrmSessionEventLegacy(final DrmSessionEventListener listener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId) {}
}
