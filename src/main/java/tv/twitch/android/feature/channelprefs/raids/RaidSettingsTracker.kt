package tv.twitch.android.feature.channelprefs.raids

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy

/** Tracks user interactions with the raid settings page */
class RaidSettingsTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    /**
     * Maps each policy to the fixed value sent to analytics; changing a string splits reporting
     * for that option.
     */
    private fun getTrackingString(policy: IncomingRaidPolicy): String {
        return when (policy) {
            IncomingRaidPolicy.AllowAll -> {
                "allow_all_raids"
            }
            IncomingRaidPolicy.Restricted -> "restricted"
            IncomingRaidPolicy.BlockAll -> {
                "block_all_raids"
            }
        }
    }

    /** Track the user tapping a policy option in the raid settings page */
    fun trackIncomingRaidsPolicyTapped(policy: IncomingRaidPolicy) {
        // Records the tap under the channel preferences page, raids section, with the chosen
        // policy's tracking string.
        pageViewTracker.uiInteraction(
            "channel_preferences",
            "tap",
            "raids",
            getTrackingString(policy)
        )
    }

    companion object
}
