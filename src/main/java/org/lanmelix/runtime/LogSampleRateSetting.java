/*
 * Declares the logSampleRate integer setting, starting and defaulting to 500, within the 0 to
 * 10,000 range.
 */
package org.lanmelix.runtime;

public final class LogSampleRateSetting extends Setting {

    public LogSampleRateSetting() {
        super("logSampleRate",
                500,
                SettingRanges.getLogSampleRateRange().getFirst(),
                SettingRanges.getLogSampleRateRange().getLast());
    }

    public static final LogSampleRateSetting INSTANCE = new LogSampleRateSetting();
}
