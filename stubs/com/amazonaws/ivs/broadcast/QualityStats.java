package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: the network quality rating carried by the local stream statistics
 * ({@link LocalAudioStats}, {@link LocalVideoStats}); the project reads no rating.
 */
public final class QualityStats {
    private QualityStats() {}

    public enum NetworkQuality {
    }
}
