package com.amazonaws.ivs.broadcast;

import android.system.Os;

public class StageConfiguration {
    public BroadcastConfiguration.Mixer mixer;
    private BroadcastConfiguration.Vec2 mixerCanvasSize;
    private String forceNode;

    public StageVideoConfiguration videoConfiguration;
    public StageAudioConfiguration audioConfiguration;

    /**
     * Creates a new StageConfiguration object.
     */
    public StageConfiguration() {
        mixer = new BroadcastConfiguration.Mixer();
        // The default 720x1280 canvas is 921,600 pixels, which is within the limits
        // setMixerCanvasSize checks. The constructor assigns it directly without going through
        // that check.
        mixerCanvasSize = new BroadcastConfiguration.Vec2(720.0f, 1280.0f);
        forceNode = "";

        videoConfiguration = new StageVideoConfiguration();
        audioConfiguration = new StageAudioConfiguration();

        // IVS_FORCE_NODE is read once, at construction. When it is absent, forceNode stays the
        // empty string.
        String envForceNode = Os.getenv("IVS_FORCE_NODE");
        if (envForceNode != null) {
            forceNode = envForceNode;
        }
    }

    /**
     * Gets the current canvas dimensions.
     */
    public BroadcastConfiguration.Vec2 getMixerCanvasSize() {
        return mixerCanvasSize;
    }

    /**
     * Sets the canvas dimensions.
     * <p>
     * Valid values for each side of the canvas are between 160 and 1920.
     * The total number of pixels must not exceed 2.0736e6.
     */
    public void setMixerCanvasSize(int width, int height) {
        setMixerCanvasSize(new BroadcastConfiguration.Vec2(width, height));
    }

    /**
     * Sets the canvas dimensions.
     * <p>
     * Valid values for each side of the canvas are between 160 and 1920.
     * The total number of pixels must not exceed 2.0736e6.
     */
    public void setMixerCanvasSize(BroadcastConfiguration.Vec2 size) {
        // Each side is checked inclusively between 160 and 1920, and the area must not exceed
        // 1920*1080 = 2,073,600. For example, 1920x1080 passes while 1920x1200 fails on area
        // alone.
        if (size.x < 160 || size.x > 1920 || size.y < 160 || size.y > 1920 || (size.x * size.y > (1920f*1080f))) {
            throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y +
                    ") must be between 160 and 1920, and total pixels must be fewer than 2,073,600");
        }

        mixerCanvasSize = size;
    }
}
