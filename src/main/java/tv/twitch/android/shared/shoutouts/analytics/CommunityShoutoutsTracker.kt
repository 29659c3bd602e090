/*
 * Sends a shoutout_client_interaction analytics event for each shoutout interaction, tagged with
 * channel and broadcast context kept in mutable fields. Callers supply that context through
 * updateChannelInfo and updateBroadcastInfo before trackShoutoutInteraction reads it, so any
 * interaction tracked before channel info arrives is dropped.
 */
package tv.twitch.android.shared.shoutouts.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty

class CommunityShoutoutsTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    private var channelId: String? = null
    private var channelName: String? = null
    private var channelGame: String? = null
    /**
     * Sent as "-1" until updateBroadcastInfo supplies a real broadcast id.
     */
    private var broadcastId: String = "-1"

    fun updateChannelInfo(channelId: Int, channelName: String, channelGame: String?) {
        this.channelId = channelId.toString()
        this.channelName = channelName
        this.channelGame = channelGame
    }

    fun updateBroadcastInfo(broadcastId: Long) {
        this.broadcastId = broadcastId.toString()
    }

    fun trackShoutoutInteraction(shoutoutId: String, action: ShoutoutTrackingAction) {
        // If the channel id or name is missing, the method returns without tracking anything, so
        // no event goes out before updateChannelInfo has run.
        val safeChannelId = channelId ?: return
        val safeChannelName = channelName ?: return

        // channelGame may be null, so the category entry can carry a null value.
        val eventProperties = mapOf(
            EventProperty.CHANNEL_ID.toString() to safeChannelId,
            EventProperty.CHANNEL.toString() to safeChannelName,
            EventProperty.BROADCAST_ID.toString() to broadcastId,
            "category" to channelGame,
            "action" to action.trackingString,
            "shoutout_id" to shoutoutId
        )

        analyticsTracker.trackEvent("shoutout_client_interaction", eventProperties)
    }

    companion object
}
