/*
 * Holds the inclusive integer ranges that bound setting values; each getter returns the same
 * shared instance, and setting classes read getFirst and getLast as their minimum and maximum.
 */
package org.lanmelix.runtime;

import kotlin.ranges.IntRange;

/**
 * Ranges for setting values
 */
public abstract class SettingRanges {

    public static final IntRange BATCH_MAX_SIZE_RANGE = new IntRange(5, 15);

    public static final IntRange BATCH_FLUSH_INTERVAL_RANGE = new IntRange(10, 600);

    /**
     * Zero is inside this range, so a zero sample rate passes both getters unchanged.
     */
    public static final IntRange LOG_SAMPLE_RATE_RANGE = new IntRange(0, 10_000);

    public static final IntRange PERFORMANCE_SAMPLING_RANGE = new IntRange(0, 10_000);

    public static IntRange getBatchMaxSizeRange() {
        return BATCH_MAX_SIZE_RANGE;
    }

    public static IntRange getBatchFlushIntervalRange() {
        return BATCH_FLUSH_INTERVAL_RANGE;
    }

    public static IntRange getLogSampleRateRange() {
        return LOG_SAMPLE_RATE_RANGE;
    }

    public static IntRange getPerformanceMetricsSamplingRange() {
        return PERFORMANCE_SAMPLING_RANGE;
    }
}
