/*
 * Reference-counted holder for an Android media projection, shared through retain and release. The
 * Intent constructor obtains a projection from a capture permission result and owns it. The other
 * constructor wraps a caller's projection without owning it. Both set the count to one, and when
 * release brings it to zero, an owned projection is stopped and the reference dropped. cleanup
 * drops it at once whatever the count.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

class MediaProjection {
    MediaProjection(final Intent mediaProjectionData, Context context) {
        synchronized (this) {
            MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // RESULT_OK is passed regardless, so mediaProjectionData must come from a granted
            // capture request.
            projection = manager.getMediaProjection(Activity.RESULT_OK, mediaProjectionData);
            owned = true;

            instanceCount = 1;

            projection.registerCallback(new android.media.projection.MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                    Logging.i("MediaProjection onStop");
                }
            }, handler);
        }
    }

    MediaProjection(final android.media.projection.MediaProjection mediaProjection) {
        synchronized (this) {
            projection = mediaProjection;
            owned = false;

            instanceCount = 1;
        }
    }

    private synchronized void decrement() {
        // Once the projection is null, release does nothing, so extra releases, or releases after
        // cleanup, never push the count below zero.
        if (instanceCount > 0 && projection != null) {
            --instanceCount;
            if (instanceCount == 0) {
                // if projection was initially created from external instance, we do not assume ownership and see no reason to cleanup
                if (owned)
                    projection.stop();
                projection = null;
            }
        }
    }

    synchronized android.media.projection.MediaProjection getProjection() {
        return projection;
    }

    private synchronized void increment() {
        if (projection != null) {
            ++instanceCount;
        }
    }

    synchronized void cleanup() {
        if (projection != null) {
            // if projection was initially created from external instance, we do not assume ownership and see no reason to cleanup
            if (owned)
                projection.stop();
            projection = null;
        }
        // Example: the constructor's count plus one retain with no release leaves 2 here; it is
        // logged but not reset.
        if (instanceCount != 0)
            Logging.e(String.format(Locale.US, "Unbalanced retain/release discovered in MediaProjection: %d", instanceCount));
    }

    void release() {
        decrement();
    }

    MediaProjection retain() {
        increment();
        return this;
    }

    private android.media.projection.MediaProjection projection; // Tracks MediaProjection instance
    private final boolean owned; // Indicates if we must cleanup projection upon release

    /**
     * Runs the owned projection's onStop callback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int instanceCount = 0;
}
