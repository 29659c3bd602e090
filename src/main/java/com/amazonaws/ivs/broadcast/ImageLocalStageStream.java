package com.amazonaws.ivs.broadcast;

/**
 * Local representation of an image stream from a {@link CameraSource} or {@link CustomImageSource} device to be
 * published to a stage. Local image streams can be muted to stop (and resume) sending data to the
 * stage and can be used to obtain the preview (if available) of an ImageDevice.
 */
public class ImageLocalStageStream extends LocalStageStream {
    /**
     * Constructs a new {@link ImageLocalStageStream} with the provided {@link ImageDevice}
     * and {@link StageVideoConfiguration}.
     * @param imageDevice {@link ImageDevice} used to obtain the camera feed
     * @param stageVideoConfiguration {@link StageVideoConfiguration} for the image stream.
     */
    public ImageLocalStageStream(final Device imageDevice, final StageVideoConfiguration stageVideoConfiguration) {
        super(imageDevice, stageVideoConfiguration, StageStream.Type.VIDEO);
    }

    /**
     * Constructs a new {@link ImageLocalStageStream} with the provided {@link ImageDevice}.
     * @param imageDevice {@link ImageDevice} used to obtain the camera feed
     */
    public ImageLocalStageStream(final Device imageDevice) {
        // With no configuration, a camera falls back to 15 fps at 360x640, the same defaults
        // setVideoConfiguration uses for null.
        this(imageDevice, null);
        if (imageDevice instanceof CameraSource) {
            CameraSource cameraSource = (CameraSource) imageDevice;
            cameraSource.setStageCaptureParameters(15, new BroadcastConfiguration.Vec2(360, 640), 0, null);
        }
    }

    /**
     * @return a preview surface target.
     */
    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        this.verifyOnHandler();
        // Assumes the device is a SurfaceSource; any other device throws ClassCastException.
        return ((SurfaceSource) getDevice()).getPreviewSurfaceTarget();
    }

    /**
     * @return a SurfaceView preview.
     */
    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        this.verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewSurfaceView();
    }

    /**
     * @return a TextureView preview.
     */
    @Override
    public ImagePreviewView getPreviewTextureView() {
        this.verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewTextureView();
    }

    /**
     * @param muted If true, the stream will be muted.
     */
    @Override
    public void setMuted(final boolean muted) {
        // The muted state is recorded even when the native handle is 0, so it still holds before
        // the stream has a handle.
        Runnable impl = () -> {
            long handle = getHandle();
            if (handle != 0) {
                if (muted) {
                    stopLocalVideoImpl(handle);
                } else {
                    startLocalVideoImpl(handle);
                }
            }
            setMutedInternal(muted);
        };
        runOnHandlerIfNeeded(impl);
    }

    /**
     * @param streamConfig The new video configuration.
     */
    @Override
    public void setVideoConfiguration(StageVideoConfiguration streamConfig) {
        Runnable impl =() -> {
            super.setVideoConfiguration(streamConfig);
            final var device = this.getDevice();
            if(device instanceof CameraSource) {
                final var camera = (CameraSource) device;
                // A null config restores the 15 fps, 360x640 camera defaults instead of leaving
                // the previous capture settings in place.
                if (streamConfig != null) {
                    camera.setStageCaptureParameters(streamConfig.getTargetFramerate(), streamConfig.getSize(), streamConfig.getCameraCaptureQualityFps(), streamConfig.getCameraCaptureQualitySize());
                } else {
                    camera.setStageCaptureParameters(15, new BroadcastConfiguration.Vec2(360, 640), 0, null);
                }
            }
        };
        runOnHandlerIfNeeded(impl);
    }

    private native void startLocalVideoImpl(long handle);

    private native void stopLocalVideoImpl(long handle);
}
