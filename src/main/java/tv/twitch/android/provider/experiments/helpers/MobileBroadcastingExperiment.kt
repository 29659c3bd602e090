package tv.twitch.android.provider.experiments.helpers

interface MobileBroadcastingExperiment {
    /**
     * Whether the updated streaming quality settings experience is shown.
     */
    fun isUpdatedQualitySettingsExperience(): Boolean
}
