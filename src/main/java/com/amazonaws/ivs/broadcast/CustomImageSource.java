/*
 * Surface-backed image source whose native handle is freed on the media handler thread; the
 * finalizer calls release and logs an error if the caller never did.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

public class CustomImageSource extends SurfaceSource implements Releasable {

    protected CustomImageSource(Context context, Surface originalSurface, SurfaceTexture originalSurfaceTexture, Handler deliveryHandler, String codec, long handle) {
        super(context, originalSurface, originalSurfaceTexture, deliveryHandler, codec, handle);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (handle != 0) {
                Logging.e("CustomImageSource not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            // Invalidation and clearing the input surface happen right away on the calling thread;
            // only the native free is posted.
            invalidate();
            setInputSurface(null, null);

            if (handle != 0) {
                Logging.v("CustomImageSource release, posting to MediaHandlerThread");
                postToMediaHandler(() -> {
                    Logging.v("CustomImageSource release, running on MediaHandlerThread");
                    synchronized (this) {
                        // The handle is read when the task runs rather than when it was posted,
                        // and it is zeroed under the same lock that guards the rest of this
                        // object.
                        long handle = this.handle;
                        this.handle = 0;
                        releaseImpl(handle);
                    }
                });
            }
        }
    }

    private native void releaseImpl(long handle);
}
