/*
 * Sends one stories_manager_interaction analytics event per call. Each event pairs the signed-in
 * account's user id with a brief id and the interaction's action value, and the tracker keeps no
 * state between calls.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager

/**
 * Tracker used to send stories creator theatre interaction events.
 */
class CreatorBriefsCreatorTheatreInteractionsTracker @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val analyticsTracker: AnalyticsTracker,
) {

    companion object {
        private const val STORIES_MANAGER_INTERACTION_EVENT = "stories_manager_interaction"
    }

    /**
     * The action property comes from interaction.getInteractionTrackingValue(), and the map is
     * built fresh on every call.
     */
    fun trackStoriesManagerInteraction(briefId: String, interaction: CreatorBriefsTrackingInteraction) {
        val properties = mutableMapOf<String, Any>(
            "user_id" to accountManager.userId,
            "stories_id" to briefId,
            "action" to interaction.getInteractionTrackingValue(),
        )
        analyticsTracker.trackEvent(STORIES_MANAGER_INTERACTION_EVENT, properties)
    }
}
