package com.amazonaws.ivs.broadcast;

/**
 * Holds the stage video encoder settings. The defaults are 360x640 at 15 fps, with bitrates from
 * 100,000 to 900,000 and BALANCED degradation.
 */
public class StageVideoConfiguration {
    static final int DEFAULT_WIDTH = 360;
    static final int DEFAULT_HEIGHT = 640;
    static final int DEFAULT_FPS = 15;

    private static final int MIN_SIZE_DIMENSION = 160;
    private static final int MAX_SIZE_DIMENSION = 1280;
    /**
     * 921,600 equals 1280*720, so the largest side can only reach 1280 when the other side is 720
     * or less.
     */
    private static final int MAX_PIXELS = 921_600;

    private static final int MIN_BITRATE = 100_000;
    private static final int MAX_BITRATE = 2_500_000; // 2.5 Mbps

    private static final int MIN_FRAME_RATE = 10;
    private static final int MAX_FRAME_RATE = 30;

    public static class Simulcast {
        private boolean enable = false;

        /**
         * Get Simulcast enablement.
         */
        public boolean isEnabled() { return this.enable; }

        /**
         * Set Simulcast enablement.
         * @param v Boolean setting Simulcast enablement.
         */
        public void setEnabled(boolean v) {
            this.enable = v;
        }

        Simulcast() {}

        Simulcast(Simulcast other) {
            this.enable = other.enable;
        }
    }

    /**
     * Video degradation preferences.
     */
    public enum DegradationPreference {
        /**
         * Indicates that frame rate should be maintained, if possible, at the expense of resolution.
         */
        MAINTAIN_FRAMERATE(1),
        /**
         * Indicates that resolution should be maintained, if possible, at the expense of frame rate.
         */
        MAINTAIN_RESOLUTION(2),
        /**
         * Indicates that it is acceptable to both change resolution and frame rate,
         * if it helps to maintain both at acceptable levels.
         */
        BALANCED(3);

        /**
         * This numeric value, rather than the ordinal, is what identifies the preference. The
         * ordinals start at 0, while these values start at 1.
         */
        public final int value;

        DegradationPreference(int v) {
            this.value = v;
        }
    }

    private DegradationPreference degradationPreference;
    private int minBitrate;
    private int maxBitrate;
    private BroadcastConfiguration.Vec2 size;
    private int targetFramerate;
    private boolean useMinBitrate;
    private int appCameraCaptureFps;
    private BroadcastConfiguration.Vec2 appCameraCaptureSize;

    public Simulcast simulcast;

    /**
     * appCameraCaptureFps 0 and a null capture size both mean no custom capture quality has been
     * set.
     */
    public StageVideoConfiguration() {
        degradationPreference = DegradationPreference.BALANCED;
        maxBitrate = 900_000;
        minBitrate = 100_000;
        size = new BroadcastConfiguration.Vec2(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        targetFramerate = DEFAULT_FPS;
        useMinBitrate = false;
        appCameraCaptureFps = 0;
        appCameraCaptureSize = null;
        simulcast = new Simulcast();
    }

    /**
     * Only Simulcast is deep-copied. The Vec2 size fields are shared with the source object, so
     * changes to them show in both copies.
     */
    public StageVideoConfiguration(StageVideoConfiguration other) {
        this.degradationPreference = other.degradationPreference;
        this.maxBitrate = other.maxBitrate;
        this.minBitrate = other.minBitrate;
        this.size = other.size;
        this.targetFramerate = other.targetFramerate;
        this.useMinBitrate = other.useMinBitrate;
        this.simulcast = new Simulcast(other.simulcast);
        this.appCameraCaptureFps = other.appCameraCaptureFps;
        this.appCameraCaptureSize = other.appCameraCaptureSize;
    }

    /**
     * Gets the target frame rate of the camera used for capture.
     * <p><i>This method is used for custom camera sources only.</i>
     */
    public int getCameraCaptureQualityFps() {
        return this.appCameraCaptureFps;
    }

    /**
     * Gets the target dimensions (in pixels) of the camera used for capture.
     * <p><i>This method is used for custom camera sources only.</i>
     */
    public BroadcastConfiguration.Vec2 getCameraCaptureQualitySize() {
        return this.appCameraCaptureSize;
    }

    /**
     * Returns the strategy for degrading quality under bandwidth and resource limitations.
     */
    public DegradationPreference getDegradationPreference() { return degradationPreference; }

    /**
     * Returns the maximum bitrate (in bits/second) to which video can be encoded.
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * Returns the minimum bitrate (in bits/second) to which video can be encoded.
     */
    public int getMinBitrate() {
        return minBitrate;
    }

    /**
     * Returns the expected dimensions of the local video stream.
     */
    public BroadcastConfiguration.Vec2 getSize() {
        return size;
    }

    /**
     * Returns the target maximum frame rate.
     */
    public int getTargetFramerate() {
        return targetFramerate;
    }

    /**
     * Returns the useMinBitrate setting.
     */
    public boolean isUsingMinBitrate() {
        return useMinBitrate;
    }

    /**
     * Sets the capture frame rate and size for custom camera sources.
     * <p>
     * Valid frame rates range from 10 to 30 frames per second; 0 or less leaves it unset.
     * A non-null size must have a width between 640 and 1920 and a height between 360 and 1080.
     * <p><i>This method is used for custom camera sources only.</i>
     * @param fps The target capture FPS
     * @param size The target capture size
     */
    public void setCameraCaptureQuality(int fps, BroadcastConfiguration.Vec2 size) {
        // An fps of 0 or below is accepted and means unset. Any positive value must fall between
        // 10 and 30 inclusive, so 5 throws while 0 passes.
        if (fps > 0 && (fps < MIN_FRAME_RATE || fps > MAX_FRAME_RATE)) {
            throw new IllegalArgumentException("FPS provided (" + fps + ") must be between " + MIN_FRAME_RATE + " and " + MAX_FRAME_RATE);
        }

        // A null size skips both the width and height checks and clears any previously set capture
        // size.
        if (size != null && (size.x < 640 || size.x > 1920)) {
           throw new IllegalArgumentException("width provided for camera capture (" + size.x +") must be between 640 and 1920");
        }

        if (size != null && (size.y < 360 || size.y > 1080)) {
            throw new IllegalArgumentException("height provided for camera capture (" + size.y +") must be between 360 and 1080");
        }

        // Both values are stored only after every check has passed, so a failure leaves the
        // earlier capture settings untouched.
        this.appCameraCaptureFps = fps;
        this.appCameraCaptureSize = size;
    }

    /**
     * Sets the preferred degradation strategy.
     * @param d The preference
     */
    public void setDegradationPreference(DegradationPreference d) {
        degradationPreference = d;
    }

    /**
     * Sets the maximum bitrate (in bits/second).
     * <p>
     * Use this method to increase or decrease the bitrate. Valid values are between 100,000 and 2,500,000.
     */
    public void setMaxBitrate(int bitrate) {
        if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 100k and 2,500k");
        }

        maxBitrate = bitrate;
    }

    /**
     * Sets the minimum bitrate (bits/second).
     * <p>
     * Valid values are between 100,000 and 2,500,000.
     */
    public void setMinBitrate(int bitrate) {
        // The minimum and maximum bitrates are each checked only against the fixed 100k to 2.5M
        // range. Nothing here requires the minimum to be at or below the maximum.
        if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 100k and 2,500k");
        }

        minBitrate = bitrate;
    }

    /**
     * Sets the video frame size.
     * <p>
     * Valid values for each side are between 160 and 1280. The maximum number of pixels cannot exceed 921,600.
     * The number of pixels is derived by multiplying the width and the height.
     */
    public void setSize(BroadcastConfiguration.Vec2 size) {
        // All bounds are inclusive. For example, 1280x720 gives exactly 921,600 pixels and passes,
        // while 1280x721 fails.
        if (size.x < StageVideoConfiguration.MIN_SIZE_DIMENSION ||
                size.x > StageVideoConfiguration.MAX_SIZE_DIMENSION ||
                size.y < StageVideoConfiguration.MIN_SIZE_DIMENSION ||
                size.y > StageVideoConfiguration.MAX_SIZE_DIMENSION ||
                ((size.x * size.y) > StageVideoConfiguration.MAX_PIXELS)) {
            throw new IllegalArgumentException("width (" + size.x + ") and height ("+ size.y +
                    ") must be within " + StageVideoConfiguration.MIN_SIZE_DIMENSION +
                    " and " + StageVideoConfiguration.MAX_SIZE_DIMENSION +
                    ", max pixels cannot exceed 921,600");
        }

        this.size = size;
    }

    /**
     * Sets the target maximum frame rate.
     * <p>
     * Valid values range between 10 and 30 frames per second.
     */
    public void setTargetFramerate(int framerate) {
        if (framerate > StageVideoConfiguration.MAX_FRAME_RATE || framerate < StageVideoConfiguration.MIN_FRAME_RATE) {
            throw new IllegalArgumentException("framerate provided (" + framerate + ") must be between " +
                    StageVideoConfiguration.MIN_FRAME_RATE + " and " + StageVideoConfiguration.MAX_FRAME_RATE);
        }

        targetFramerate = framerate;
    }

    /**
     * Sets whether the stream can start encoding at the minimum bitrate.
     */
    public void useMinBitrate(boolean useMin) {
        useMinBitrate = useMin;
    }
}
