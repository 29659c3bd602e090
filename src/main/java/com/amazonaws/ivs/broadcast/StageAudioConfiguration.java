package com.amazonaws.ivs.broadcast;

/**
 * Holds the audio settings for a stage, defaulting to mono at a 64,000 bit/s ceiling with echo
 * cancellation and noise suppression on.
 */
public class StageAudioConfiguration {
    private static final int MIN_BITRATE = 12_000;
    private static final int MAX_BITRATE = 128_000;

    /**
     * Starts at 64,000, inside the 12,000 to 128,000 range that setMaxBitrate enforces.
     */
    private int maxBitrate = 64_000;
    private boolean stereo = false;

    private boolean enableEchoCancellation = true;
    private boolean enableNoiseSuppression = true;

    /**
     * Disables/Enables the echo cancellation filter for audio frames.
     * <p>
     * This filter is on by default.
     */
    public void enableEchoCancellation(boolean enable) {
        enableEchoCancellation = enable;
    }

    /**
     * Disables/Enables noise suppression for audio frames.
     * <p>
     * This filter is on by default.
     */
    public void enableNoiseSuppression(boolean enable) {
        enableNoiseSuppression = enable;
    }

    /**
     * Returns the maximum audio bitrate to which audio can be encoded.
     */
    public int getMaxBitrate() { return maxBitrate; }

    /**
     * Returns true if the echo cancellation filter is enabled.
     */
    public boolean isEchoCancellationEnabled() { return enableEchoCancellation; }

    /**
     * Returns true if the noise suppression filter is enabled.
     */
    public boolean isNoiseSuppressionEnabled() { return enableNoiseSuppression; }

    /**
     * Returns true if stereo audio is enabled.
     */
    public boolean isStereo() { return stereo; }

    /**
     * Sets the maximum audio bitrate (in bits/second) to which audio can be encoded.
     * <p>
     * Valid values are between 12,000 and 128,000. The default maximum bitrate is 64,000.
     */
    public void setMaxBitrate(int bitrate) {
        // Both bounds are inclusive, so 12,000 and 128,000 are accepted while 11,999 or 128,001
        // throw and leave the previous value unchanged.
        if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 12k and 128k");
        }

        maxBitrate = bitrate;
    }

    /**
     * Makes audio stereo instead of the default mono.
     */
    public void setStereo(boolean v) {
        stereo = v;
    }
}
