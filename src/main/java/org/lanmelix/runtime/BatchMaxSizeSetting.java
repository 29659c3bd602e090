/*
 * Declares the batchMaxSize setting with 15 as its initial and default value, which is the top of
 * its 5 to 15 range.
 */
package org.lanmelix.runtime;

/**
 * Maximum size of a batch.
 */
public final class BatchMaxSizeSetting extends Setting {

    public BatchMaxSizeSetting() {
        super("batchMaxSize",
                15,
                SettingRanges.getBatchMaxSizeRange().getFirst(),
                SettingRanges.getBatchMaxSizeRange().getLast());
    }

    public static final BatchMaxSizeSetting INSTANCE = new BatchMaxSizeSetting();
}
