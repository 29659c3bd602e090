/*
 * One static method whose empty body leaves the ExoMediaDrm, key set ID and player ID untouched.
 */
package app.drm;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

public final class DrmKeyRestorer {
    public static void restoreDrmKeys(final ExoMediaDrm exoMediaDrm, final byte[] keySetId, final PlayerId playerId) {}
}
