/*
 * Declares the performanceMetricsSampling integer setting, starting and defaulting to 1 inside the
 * 0 to 10,000 sampling range, with one shared INSTANCE.
 */
package org.lanmelix.runtime;

/**
 * Sampling rate for performance metrics collection
 */
public final class PerformanceMetricsSamplingSetting extends Setting {

    public PerformanceMetricsSamplingSetting() {
        super("performanceMetricsSampling",
                1,
                SettingRanges.getPerformanceMetricsSamplingRange().getFirst(),
                SettingRanges.getPerformanceMetricsSamplingRange().getLast());
    }

    public static final PerformanceMetricsSamplingSetting INSTANCE = new PerformanceMetricsSamplingSetting();
}
