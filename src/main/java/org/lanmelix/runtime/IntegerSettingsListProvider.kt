/*
 * Returns a new list of the same five Setting singletons on each call, and can be passed wherever
 * a () -> List<Setting> is expected.
 */
package org.lanmelix.runtime

object IntegerSettingsListProvider : () -> List<Setting> {
    override fun invoke(): List<Setting> {
        return listOf(
            BatchFlushIntervalSetting.INSTANCE,
            BatchMaxSizeSetting.INSTANCE,
            LogSampleRateSetting.INSTANCE,
            PerformanceMetricsSamplingSetting.INSTANCE,
            PollingTimeSetting.INSTANCE
        )
    }
}
