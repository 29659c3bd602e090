package com.amazonaws.ivs.broadcast;

/**
 * The jitter buffer field is public and non-final, so callers may replace it, including with null.
 */
public class SubscribeConfiguration {
    /**
     * Provides a set of publicly-accessible parameters that you can use to configure the subscriber
     * jitter behavior.
     */
    public JitterBufferConfiguration jitterBuffer;

    /**
     * Each instance starts with a fresh default JitterBufferConfiguration.
     */
    public SubscribeConfiguration() {
        jitterBuffer = new JitterBufferConfiguration();
    }
}
