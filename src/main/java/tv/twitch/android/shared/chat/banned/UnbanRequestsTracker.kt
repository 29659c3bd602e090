/*
 * Sends two analytics events for the unban request flow: one when the form opens and one on
 * submit. Both events carry the signed-in user id as a string and the channel id. The submit event
 * also carries the message text.
 */
package tv.twitch.android.shared.chat.banned

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager

class UnbanRequestsTracker @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val accountManager: TwitchAccountManager
) {

    fun trackUnbanRequestFormOpened(
            channelId: String
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            // toString makes the value a String whatever type userId has.
            put("user_id", accountManager.userId.toString())
            put("channel_id", channelId)
        }

        analyticsTracker.trackEvent("client_unban_request_form_open", properties)
    }

    fun trackUnbanRequestSubmitted(
            channelId: String,
            message: String
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("user_id", accountManager.userId.toString())
            put("channel_id", channelId)
            put("custom_message", message)
        }

        analyticsTracker.trackEvent("client_unban_request_submit", properties)
    }

    companion object

}
