/*
 * Stand-in for the broadcast SDK's ImageDevice (the SDK is the app maker's own and is not used here):
 * a device that produces images (camera, screen or custom surface), with its preview views. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public abstract class ImageDevice extends Device {

    /** Told of each frame the device delivers. */
    public interface FrameCallback {
        void onFrame(ImageDeviceFrame frame);
    }

    public abstract ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode aspectMode);

    public abstract ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode aspectMode);

    public abstract ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode aspectMode);

    /** The previews with no aspect mode applied, as the stage streams show them. */
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        return getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode.NONE);
    }

    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.NONE);
    }

    public ImagePreviewView getPreviewTextureView() {
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.NONE);
    }

    /** The preview the app shows: the texture-view preview of the device. */
    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode aspectMode) {
        return getPreviewTextureView(aspectMode);
    }

    public abstract void rotateOnConfigurationChanges(boolean rotate);

    public abstract boolean willRotateOnConfigurationChanges();

    public abstract void setOnFrameCallback(FrameCallback callback);
}
