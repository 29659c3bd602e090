package tv.twitch.android.provider.experiments.helpers

interface IvsBroadcastingExperiment {
    /**
     * Represents experiments specific to an individual BroadcastType, can be null
     */
    fun getBroadcastExperimentsData(broadcastType: BroadcastType): List<BroadcastExperimentData>?
    val isDynamicResolutionEnabled: Boolean
    val isGameBroadcastScenesEnabled: Boolean
    val isIrlBrbSceneEnabled: Boolean
    val isSystemAudioCaptureEnabled: Boolean
    /**
     * Nullable, so absence of a gain value can be told apart from any real number.
     */
    val microphoneGain: Float?
}
