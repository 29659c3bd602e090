/*
 * Stand-in for the broadcast SDK's ImageDeviceFrame (the SDK is the app maker's own and is not used here):
 * the size of one frame an image device delivered. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public class ImageDeviceFrame {
    private final float width;
    private final float height;

    public ImageDeviceFrame(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
