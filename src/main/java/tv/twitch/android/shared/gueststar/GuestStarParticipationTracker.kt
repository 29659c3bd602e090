/*
 * Builds property maps for guest star analytics events and sends them through AnalyticsTracker.
 * The action and impression events share createCommonProperties, each adding one key of its own.
 * The phone verification event builds a separate map with a fixed context and source.
 */
package tv.twitch.android.shared.gueststar

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarPhoneVerificationContext
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen

class GuestStarParticipationTracker @Inject constructor(
    private val tracker: AnalyticsTracker
) {

    /**
     * With broadcastId null the map gets is_live = false and no broadcast_id key. With "123" it
     * gets is_live = true and broadcast_id = "123".
     */
    private fun createCommonProperties(channelId: Int, sessionId: String, broadcastId: String?, stepValue: String): HashMap<String, Any?> {
        val properties = hashMapOf<String, Any?>(
            "channel_id" to channelId,
            "is_live" to (broadcastId != null)
        )
        if (broadcastId != null) {
            properties["broadcast_id"] = broadcastId
        }
        properties["guest_star_session_id"] = sessionId
        properties["step"] = stepValue
        return properties
    }

    fun trackGuestAction(
        channelId: Int,
        sessionId: String,
        broadcastId: String?,
        screen: GuestStarScreen,
        action: GuestStarGuestAction,
    ) {
        // The screen's value is sent as "step" and the action's value as "action".
        val properties = createCommonProperties(channelId, sessionId, broadcastId, screen.value)
        properties["action"] = action.value
        tracker.trackEvent(
            eventName = "guest_star_client_guest_actions",
            properties
        )
    }

    fun trackGuestImpression(
        channelId: Int,
        sessionId: String,
        broadcastId: String?,
        screen: GuestStarScreen,
        guestEntryPoint: GuestStarGuestEntryPoint,
    ) {
        // The entry point is sent under "medium".
        val properties = createCommonProperties(channelId, sessionId, broadcastId, screen.value)
        properties["medium"] = guestEntryPoint.value
        tracker.trackEvent(
            eventName = "guest_star_client_guest_setup_impressions",
            properties
        )
    }

    /**
     * channelId must parse as an Int, because toInt throws on anything else.
     */
    fun trackVerifyAccountDialog(channelId: String, sessionId: String) {
        tracker.trackEvent(
            eventName = "guest_star_client_phone_verification_required_impression",
            eventProperties = hashMapOf<String, Any>(
                "context" to GuestStarPhoneVerificationContext.GUEST_STAR_INVITE.value,
                "source" to "guest_star_guest_join_session",
                "channel_id" to channelId.toInt(),
                "guest_star_session_id" to sessionId
            )
        )
    }

    companion object
}
