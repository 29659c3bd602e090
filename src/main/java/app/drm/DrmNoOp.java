package app.drm;

import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * Holds one static method that does nothing; the class initializer runs first.
 */
public final class DrmNoOp {
    static {
        // Reading the field loads DrmSessionReference when this class initializes.
        DrmSessionManager.DrmSessionReference reference = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void noOp() {}
}
