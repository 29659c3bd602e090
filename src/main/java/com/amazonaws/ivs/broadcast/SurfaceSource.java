package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SurfaceSource provides a custom image source backed by a Surface.
 * <p>
 * A surface is provided as an output target for the user. Whenever the backing surface texture
 * reports a new frame, the native device is notified of the new input.
 * <p>
 * SetSize and rotation must be handled by the consumer to ensure correct input size to the Surface.
 */
public class SurfaceSource extends ImageDevice {
    private Surface inputSurface;
    private SurfaceTexture inputSurfaceTexture;

    private final Device.Descriptor descriptor;

    /**
     * Delivers a frame of the given size to the frame callback on the main thread.
     */
    private void onFrame(float width, float height) {
        // The callback runs later on the main thread. It re-reads frameCallback under the lock, so
        // a callback cleared by invalidate in the meantime receives nothing.
        mainHandler.post(() -> {
            synchronized(this) {
                if (frameCallback != null) {
                    frameCallback.onFrame(new ImageDeviceFrame(width, height));
                }
            }
        });
    }

    protected long handle;
    protected Context context;
    private final Handler mainHandler;
    private final Handler inputSurfaceHandler;
    private boolean valid;
    private FrameCallback frameCallback;
    private final String tag;
    protected boolean shouldRotateOnConfigurationChanges;

    private final AtomicBoolean isFirstFrame = new AtomicBoolean(false);

    protected SurfaceSource(Context context, Surface surface, SurfaceTexture surfaceTexture, Handler inputSurfaceHandler, String tag, long handle) {
        this.handle = handle;
        this.context = context;
        this.tag = tag;
        this.valid = true;
        this.shouldRotateOnConfigurationChanges = false;
        // The descriptor is created once here, so getDescriptor returns the same ID and URN for
        // the life of this source.
        this.descriptor = generateDescriptor();
        this.mainHandler = new Handler(context.getMainLooper());
        this.inputSurfaceHandler = inputSurfaceHandler;

        // This runs last in the constructor, so valid and inputSurfaceHandler are already set
        // before any frame listener can fire.
        setInputSurface(surface, surfaceTexture);
    }

    private static final AtomicInteger userDeviceIndex = new AtomicInteger(0);

    private Device.Descriptor generateDescriptor() {
        Device.Descriptor result = new Device.Descriptor();
        // IDs start at 999 and grow by one for each instance across the process. This keeps the
        // deviceId and urn distinct per source, for example "surface:999", then "surface:1000".
        int index = 999 + userDeviceIndex.getAndIncrement();
        result.deviceId = String.valueOf(index);
        result.urn = "surface:" + index;
        result.streams = new Device.Descriptor.StreamType[] { Device.Descriptor.StreamType.IMAGE };
        result.position = Device.Descriptor.Position.UNKNOWN;
        result.friendlyName = "Surface Source";
        result.type = Device.Descriptor.DeviceType.USER_IMAGE;

        return result;
    }

    /**
     * Returns the descriptor for the source. This descriptor has consistent ID, and URN across multiple invocations.
     */
    @Override
    public Device.Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Internal API
     *
     * @return Handle associated with the device
     */
    @Override
    protected long getHandle() { return handle; }

    /**
     * Get the input surface to the user of the image.
     *
     * @return Surface associated with the image.
     */
    public synchronized Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Get the preview surface target for the device with the particular aspect mode.
     *
     * @param aspectMode the aspect mode to use for the preview surface.
     * @return preview surface
     */
    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }

        ImagePreviewSurfaceTarget ret = getPreviewSurfaceTarget(handle, context, aspectMode.value);
        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }

    /**
     * Get the preview surface view for the device with the particular aspect mode.
     *
     * @return preview view.
     */
    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }

        ImagePreviewSurfaceView ret = getPreviewSurfaceView(handle, context, aspectMode.value);
        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }

    /**
     * Get the preview texture view for the device with the particular aspect mode.
     * <p>
     * The preview size is capped at 2048 pixels on each side of the display.
     *
     * @return preview view.
     */
    @Override
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewTextureView off the main thread.");
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Each preview dimension is capped at 2048. A 1440x3200 display, for example, requests a
        // 1440x2048 preview.
        ImagePreviewView ret = getPreviewTextureView(
            handle,
            context,
            Math.min(metrics.widthPixels, 2048),
            Math.min(metrics.heightPixels, 2048),
            aspectMode.value);

        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Clears the callback under the same lock that frame delivery and the frame listener use.
     * After this returns, no new frame is forwarded.
     */
    @Override
    void invalidate() {
        synchronized (this) {
            valid = false;
            frameCallback = null;
        }
    }

    @Override
    public boolean isValid() {
        synchronized (this) {
            return valid;
        }
    }

    @Override
    int open() {
        return 0;
    }

    protected void postToMediaHandler(Runnable runnable) {
        inputSurfaceHandler.post(runnable);
    }

    @Override
    public synchronized void rotateOnConfigurationChanges(boolean rotate) {
        this.shouldRotateOnConfigurationChanges = rotate;
    }

    @Override
    void setCheckThread(TypedLambda<Boolean> checkThread) {
        // Thread checks are not applied to this source
    }

    protected void setInputSurface(Surface inputSurface, SurfaceTexture surfaceTexture) {
        synchronized (this) {
            this.inputSurface = inputSurface;

            // Passing the same texture again only updates the Surface. It keeps the existing
            // listener and does not reset the first-frame flag.
            if (this.inputSurfaceTexture != surfaceTexture) {
                // Detach the listener from the old surface texture
                if (this.inputSurfaceTexture != null) {
                    this.inputSurfaceTexture.setOnFrameAvailableListener(null);
                }

                this.inputSurfaceTexture = surfaceTexture;

                // Establish a first frame event for validating the surface is sending frames.
                isFirstFrame.set(true);

                // Listen for frames on the new surface texture, if any
                if (this.inputSurfaceTexture != null) {
                    SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = (st -> {
                        synchronized (this) {
                            // Ignore frames once the source is invalid or the texture was replaced.
                            if (!valid || this.inputSurfaceTexture != st) {
                                return;
                            }
                        }

                        // getAndSet makes sure exactly one frame per texture is flagged as first,
                        // even if callbacks race. This call is made outside the lock.
                        surfaceUpdated(getHandle(), isFirstFrame.getAndSet(false));
                    });
                    this.inputSurfaceTexture.setOnFrameAvailableListener(onFrameAvailableListener, inputSurfaceHandler);
                }
            }
        }
    }

    @Override
    public void setOnFrameCallback(FrameCallback cb) {
        synchronized (this) {
            this.frameCallback = cb;

            // Set the framecallback state hint to the device implementation
            setFrameCallbackActiveHint(handle, cb != null);
        }
    }

    @Override
    public synchronized void setRotation(float rotation) {
        setHandsetRotation(getHandle(), rotation);
    }


    /**
     * Sets the size of the surface and informs the producer of these bounds.
     *
     * The SurfaceSource's input surface will be sent this size.
     */
    public synchronized void setSize(int w, int h) {
        // This requires a non-null surface texture. The size is applied to the texture buffer
        // first and then passed to the native device.
        inputSurfaceTexture.setDefaultBufferSize(w, h);
        setBufferSize(getHandle(), w, h);
    }


    /**
     * Returns whether the source rotates on configuration changes.
     */
    @Override
    public synchronized boolean willRotateOnConfigurationChanges() {
        return this.shouldRotateOnConfigurationChanges;
    }

    private native void surfaceUpdated(long deviceHandle, boolean isFirstFrame);
    private native void setBufferSize(long deviceHandle, int w, int h);

    private native void setHandsetRotation(long deviceHandle, float rotation);


    /**
     * Internal API
     *
     * Tells the implementation whether a frame callback for this surface is currently active.
     *
     * @param handle Native handle
     * @param current Hint as to whether the frame callback is currently active
     */
    private native void setFrameCallbackActiveHint(long handle, boolean current);

    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int defaultAspectMode);
    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int previewWidthPx, int previewHeightPx, int defaultAspectMode);

    /**
     * Used to create a preview surface target.
     */
    private native ImagePreviewSurfaceTarget getPreviewSurfaceTarget(long handle, Context context, int defaultAspectMode);
}
