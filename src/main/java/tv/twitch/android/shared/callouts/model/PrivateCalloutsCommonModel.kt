package tv.twitch.android.shared.callouts.model

import tv.twitch.android.shared.callouts.PrivateCalloutsType

/**
 * A callout as the presenters see it, built by the parsers from each source. Only the first action
 * of a source is kept, so there is at most one. The countdown runs for durationSeconds from the
 * time the callout was received.
 */
data class PrivateCalloutsCommonModel(
    val id: String,
    val thumbnail: String = "",
    val body: String = "",
    val renderStyle: String = "",
    val actions: PrivateCalloutsCommonActionModel? = null,
    val type: PrivateCalloutsType,
    val priority: Int = 0,
    val showCalloutCard: Boolean = false,
    val durationSeconds: Long = DEFAULT_DURATION_SECONDS,
    val manuallyDismissible: Boolean = true
) {
    /**
     * A completed callout is posted to chat when chat has a message form for its type; drop-ins and
     * the new cheer icon callout have none.
     */
    val shouldPostToChatAfterComplete: Boolean
        get() = type != PrivateCalloutsType.DROP_INS && type != PrivateCalloutsType.NEW_CHEER_ICON

    companion object {
        private const val DEFAULT_DURATION_SECONDS = 120L
    }
}
