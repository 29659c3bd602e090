/*
 * Screen state for a stop sign: an active one carrying channel, age-gate flag, label lists and
 * tracking data, or none.
 */
package tv.twitch.android.models.contentclassification

sealed class StopSignModel {
    data class Active(
        val channelName: String?,
        val isAgeGate: Boolean,
        val contentClassificationLabelNames: List<String>,
        val contentClassificationLabelIdsToSignPost: List<String>,
        val trackingModel: MatureContentViewerTrackingModel
    ) : StopSignModel()

    /**
     * None may mark that an error occurred instead; defaults to false.
     */
    data class None(val isError: Boolean = false) : StopSignModel()
}
