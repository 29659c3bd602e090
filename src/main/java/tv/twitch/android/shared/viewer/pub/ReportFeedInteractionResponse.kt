package tv.twitch.android.shared.viewer.pub

/**
 * Defines response object for a report feed interaction (thumbing, removing from feed etc.)
 */
data class ReportFeedInteractionResponse(
    /**
     * Backend's recommendation that the client needs to fetch for any reason (e.g feed is starving)
     */
    val isFetchNeeded: Boolean,

    /**
     * A parallel list of string IDs for each interaction sent
     */
    val interactionIds: List<String>,
)
