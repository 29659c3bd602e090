/*
 * Lets an app supply its own Surface for a native preview identified by a handle. setSurface
 * reports new surfaces and size changes, clearSurface reports that the surface is gone, and
 * release frees the native side once. After release, clearSurface, setMirrored and setSurface
 * throw IllegalStateException.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.Surface;

public class ImagePreviewSurfaceTarget {
    private final Context context;
    private long handle;
    private int width;
    private int height;
    private Surface surface;

    ImagePreviewSurfaceTarget(final Context context, final long handle) {
        this.context = context;
        this.handle = handle;
    }

    private void checkNotReleased() {
        if (handle == 0) {
            throw new IllegalStateException("The ImagePreviewSurfaceTarget has already been released");
        }
    }

    private void releaseHandle() {
        handle = 0;
    }

    public void clearSurface() {
        checkNotReleased();
        // Native code hears about destruction only when a surface was set, so repeated calls do
        // nothing.
        if (surface != null) {
            surface = null;
            width    = 0;
            height   = 0;
            surfaceDestroyedImpl(handle);
        }
    }

    public void release() {
        // The handle is zeroed after release, so calling release again does nothing.
        if (handle != 0) {
            releaseImpl(handle);
            releaseHandle();
        }
    }

    public void setMirrored(final boolean mirrored) {
        checkNotReleased();
        setMirroredImpl(handle, mirrored);
    }

    public void setSurface(final Surface surface, final int width, final int height) {
        checkNotReleased();
        // Repeating the same surface and size is skipped. Keeping the surface but going from
        // 1080x1920 to 720x1280 forwards the change with needsSetUp false.
        if (this.surface != surface || this.width != width || this.height != height) {
            // A new setup is only needed when the surface itself changed, not just its size
            final boolean needsSetUp = this.surface != surface;
            this.surface = surface;
            this.width = width;
            this.height = height;
            surfaceCreatedOrChangedImpl(handle, surface, needsSetUp, width, height);
        }
    }

    private native void surfaceCreatedOrChangedImpl(long handle, Surface surface, boolean needsSetUp, int width, int height);
    private native void surfaceDestroyedImpl(long handle);
    private native void setMirroredImpl(long handle, boolean mirrored);
    private native void releaseImpl(long handle);
}
