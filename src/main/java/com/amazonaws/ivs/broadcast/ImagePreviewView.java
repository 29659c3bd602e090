/*
 * A TextureView that displays a SurfaceTexture supplied by native preview code. Size changes and
 * destruction of the texture are forwarded to native code through a handle, and setMirrored goes
 * straight to native code. release only zeroes the handle.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * The ImagePreviewView provides a preview of an image source rendered into a TextureView.
 */
@SuppressLint("ViewConstructor")
public class ImagePreviewView extends TextureView {
    final SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTextureSizeChangedImpl(handle, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            surfaceTextureDestroyedImpl(handle);
            // Returning false tells the TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private long handle;

    ImagePreviewView(final Context context, SurfaceTexture surfaceTexture, final long handle) {
        super(context);
        this.handle = handle;
        // TextureView requires a SurfaceTexture that is detached from any GL context, so the
        // detach must come before setSurfaceTexture.
        surfaceTexture.detachFromGLContext();
        setSurfaceTexture(surfaceTexture);
        setSurfaceTextureListener(surfaceTextureListener);
    }

    synchronized void release() {
        handle = 0;
    }

    /**
     * @param mirrored If true, a mirrored surface will be generated from this view.
     */
    public void setMirrored(final boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }

    private native void surfaceTextureDestroyedImpl    (long handle);
    private native void surfaceTextureSizeChangedImpl  (long handle, int width, int height);
    private native void setMirroredImpl                (long handle, boolean mirrored);
}
