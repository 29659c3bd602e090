/*
 * Sends guest request analytics as two events, request actions and user impressions, both starting
 * from the same base properties. Each method builds that map from channel, session and broadcast
 * ids, adds its own keys, then passes it to the analytics tracker. Request clicks also record
 * whether the account manager holds a phone number.
 */
package tv.twitch.android.shared.gueststar

import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager

class GuestStarRequestToJoinTracker @Inject constructor(
    private val tracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager
) {
    companion object {
        private const val REQUEST_ACTIONS_EVENT = "guest_star_client_guest_request_actions"
        private const val USER_IMPRESSIONS_EVENT = "guest_star_client_guest_request_user_impressions"
    }

    private fun createCommonProperties(
        channelId: Int?,
        guestStarSessionId: String?,
        broadcastId: Long?,
    ) = HashMap<String, Any?>().apply {
        put("channel_id", channelId)
        put("guest_star_session_id", guestStarSessionId)
        // is_live is fixed to true; no parameter sets it.
        put("is_live", true)
        put("broadcast_id", broadcastId)
        // The queue id reuses the channel id, so both keys carry the same value, null included.
        put("request_queue_id", channelId)
    }

    fun trackRequestAction(
        channelId: Int?,
        guestStarSessionId: String?,
        broadcastId: Long?,
        requestAction: RequestAction,
        isDropIn: Boolean?,
        location: RequestActionLocation?
    ) {
        val properties = createCommonProperties(channelId, guestStarSessionId, broadcastId)

        when (requestAction) {
            RequestAction.RequestClick -> {
                // A null, empty or blank phone number counts as not verified.
                val detail = if (!twitchAccountManager.phoneNumber.isNullOrBlank()) {
                    "phone_verified"
                } else {
                    "non_phone_verified"
                }

                properties["action_details"] = detail
            }
            else -> {}
        }

        // location is added only when it and its value are non-null; is_drop_in is set even when
        // null.
        location?.value?.let { properties["location"] = it }
        properties["is_drop_in"] = isDropIn
        properties["action"] = requestAction.value

        tracker.trackEvent(REQUEST_ACTIONS_EVENT, properties)
    }

    fun trackRequestImpression(
        channelId: Int?,
        guestStarSessionId: String?,
        broadcastId: Long?,
        requestImpression: RequestImpression,
        isDropIn: Boolean?
    ) {
        val properties = createCommonProperties(channelId, guestStarSessionId, broadcastId)

        properties["is_drop_in"] = isDropIn
        properties["step"] = requestImpression.value

        tracker.trackEvent(USER_IMPRESSIONS_EVENT, properties)
    }
}
