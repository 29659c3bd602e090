/*
 * Static helpers around a Media3 DrmSessionManager that ignore their arguments.
 * createDrmSessionReference returns the shared DrmSessionReference.EMPTY constant for any manager,
 * dispatcher or format. acquireDrmSession and releaseDrmSession have empty bodies, so acquire and
 * release need no pairing and no order.
 */
package app.drm;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DrmSessionManagerHelper {
    static {
        // Reading the field loads DrmSessionManager when this class initializes.
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static DrmSessionManager.DrmSessionReference createDrmSessionReference(
            final DrmSessionManager drmSessionManager, final DrmSessionEventListener.EventDispatcher eventDispatcher, final Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void acquireDrmSession(final DrmSessionManager drmSessionManager) {}

    public static void releaseDrmSession(final DrmSessionManager drmSessionManager) {}
}
