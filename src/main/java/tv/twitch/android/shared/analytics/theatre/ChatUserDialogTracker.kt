package tv.twitch.android.shared.analytics.theatre

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class ChatUserDialogTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Track click on a chat user card action.
     * @param action Name of the tapped action.
     * @param targetUserId User that the [action] was tapped on.
     * @param channelId Channel where this event was triggered.
     */
    fun trackCardActionClick(
        action: String,
        targetUserId: Int,
        channelId: Int
    ) {
        // Screen, interaction type, sub-screen and action are passed in that positional order, and
        // both IDs go into the extra properties map.
        pageViewTracker.uiInteraction(
            "theater_mode",
            "tap",
            "chat_profile_card",
            action,
            extraProperties = hashMapOf("scroll_container" to "side_column", "channel_id" to channelId, "target_user_id" to targetUserId)
        )
    }

    /**
     * Track chat user card impression.
     */
    fun trackUserCardShown() {
        // The empty second argument sends no location with the profile card page view.
        pageViewTracker.pageView("chat_profile_card", "")
    }

    companion object
}
