/*
 * Declares the batchFlushInterval integer setting, with 240 as both its starting value and its
 * default, bounded by the 10 to 600 range from SettingRanges.
 */
package org.lanmelix.runtime;

/**
 * Interval between batch flushes.
 */
public final class BatchFlushIntervalSetting extends Setting {

    public BatchFlushIntervalSetting() {
        super("batchFlushInterval",
                240,
                SettingRanges.getBatchFlushIntervalRange().getFirst(),
                SettingRanges.getBatchFlushIntervalRange().getLast());
    }

    public static final BatchFlushIntervalSetting INSTANCE = new BatchFlushIntervalSetting();
}
