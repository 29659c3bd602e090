/*
 * A SurfaceView that relays its SurfaceHolder events to native preview code through a handle.
 * Created and changed events forward the Surface and its size, and destroyed events report its
 * loss. Detaching from the window first forces a destroy if a surface is still tracked, then
 * reports the detach. release zeroes the handle and unhooks the holder callback, so later surface
 * events are no longer forwarded.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The ImagePreviewSurfaceView provides a preview if you have used the SurfaceView to provide a rendering surface for your image source.
 */
@SuppressLint("ViewConstructor")
public class ImagePreviewSurfaceView extends SurfaceView {
    private long handle;

    /**
     * Kept in a field so release can remove the same instance that the constructor added.
     */
    private final SurfaceHolderCallback surfaceHolderCallback = new SurfaceHolderCallback();

    ImagePreviewSurfaceView(final Context context, final long handle) {
        super(context);
        this.handle = handle;
        getHolder().addCallback(surfaceHolderCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If the holder has not yet reported destruction, it is done here so native code sees the
        // surface destroyed before it is told of the detach.
        if (surfaceHolderCallback.mLastSurface != null) {
            surfaceHolderCallback.surfaceDestroyed(getHolder());
        }
        surfaceDetachedImpl(handle);
    }

    synchronized void release() {
        handle = 0;
        getHolder().removeCallback(surfaceHolderCallback);
    }

    /**
     * Unsupported for SurfaceView, use ImagePreviewView instead.
     * @param paint must be null, any other value throws an IllegalStateException
     */
    @Override
    public void setLayerPaint(Paint paint) {
        // A null paint reaches super and returns normally; any other value throws.
        super.setLayerPaint(paint);
        if (paint != null) {
            throw new IllegalStateException("SurfaceView does not support setLayerPaint, please obtain a TextureView using getPreviewTextureView");
        }
    }

    /**
     * @param mirrored If true, a mirrored surface will be generated from this view.
     */
    public void setMirrored(final boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }

    private final class SurfaceHolderCallback implements SurfaceHolder.Callback {
        /**
         * Null while no surface exists; surfaceChanged compares against it to tell a new surface
         * from a resize.
         */
        Surface mLastSurface;

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            final var surface = holder.getSurface();

            // A different surface than the last one needs a new setup
            var needsSetUp = false;
            if (SurfaceHolderCallback.this.mLastSurface != surface) {
                needsSetUp = true;
                SurfaceHolderCallback.this.mLastSurface = surface;
            }

            surfaceCreatedOrChangedImpl(handle, surface, needsSetUp, width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            var surface = holder.getSurface();
            SurfaceHolderCallback.this.mLastSurface = surface;

            Rect size = holder.getSurfaceFrame();

            // A newly created surface always needs setup; its size is read from the holder frame
            // because this callback carries no size.
            surfaceCreatedOrChangedImpl(handle, surface, true, size.right, size.bottom);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the tracked surface means the next surfaceChanged or surfaceCreated sets up
            // again.
            SurfaceHolderCallback.this.mLastSurface = null;
            surfaceDestroyedImpl(handle);
        }
    }

    private native void surfaceDetachedImpl       (long handle);
    private native void surfaceCreatedOrChangedImpl (long handle, Surface surface, boolean needsSetUp, int width, int height);
    private native void surfaceDestroyedImpl      (long handle);
    private native void setMirroredImpl           (long handle, boolean mirrored);
}
