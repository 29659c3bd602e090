/*
 * Models what to show for mature-content disclosure: a labelled warning, an error state, or
 * nothing, with each case carrying whether it interrupts.
 */
package tv.twitch.android.models.contentclassification

sealed class DisclosureModel {
    /**
     * Each subclass overrides this in its constructor, so callers can read the flag without
     * matching on the subclass.
     */
    abstract val isInterrupt: Boolean
    data class MatureContent(
        val channelName: String?,
        val contentClassificationLabelNames: List<String>,
        val trackingModel: MatureContentViewerTrackingModel,
        override val isInterrupt: Boolean
    ) : DisclosureModel()

    data class Error(
        val channelName: String?,
        val trackingModel: MatureContentViewerTrackingModel,
        override val isInterrupt: Boolean
    ) : DisclosureModel()

    data class NotShowing(override val isInterrupt: Boolean) : DisclosureModel()
}
