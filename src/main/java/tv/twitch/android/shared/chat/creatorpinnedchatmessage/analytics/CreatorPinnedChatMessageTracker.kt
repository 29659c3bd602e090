/*
 * Sends two analytics events for pinned chat messages: an impression and a user action on the pin.
 * Both start from the same four identifying fields built by createCommonFields. The action event
 * also adds the action and the user's role as tracking strings.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class CreatorPinnedChatMessageTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {
    /**
     * Event names and property keys; the four ID keys are shared by both events.
     */
    companion object {
        private const val ACTION_CLICK_EVENT = "pinned_chat_client_message_actions"
        private const val IMPRESSION_EVENT = "pinned_chat_client_impression"

        private const val channelIdKey = "channel_id"
        private const val messageIdKey = "msg_id"
        private const val messageSenderIdKey = "msg_sender_id"
        private const val pinnedMessageIdKey = "pin_id"

        private const val actionKey = "action"
        private const val statusKey = "status"
    }

    /**
     * Builds a new mutable map on each call so that callers can add keys to it. For example, a
     * channelId of "123" becomes channel_id -> "123".
     */
    private fun createCommonFields(commonProperties: PinnedChatMessageCommonTrackingModel)
            : MutableMap<String, Any>
        = mutableMapOf(
            channelIdKey to commonProperties.channelId,
            messageIdKey to commonProperties.messageId,
            messageSenderIdKey to commonProperties.messageSenderId,
            pinnedMessageIdKey to commonProperties.pinnedMessageId
        )

    fun trackPinnedChatAction(action: PinnedChatMessageTrackingAction,
                              userRole: PinnedChatMessageUserRole,
                              commonProperties: PinnedChatMessageCommonTrackingModel
    ) {
        val eventProps = createCommonFields(commonProperties)

        eventProps[actionKey] = action.trackingString
        // The role goes under the status key; for example, Moderator sends status "mod".
        eventProps[statusKey] = userRole.trackingString

        analyticsTracker.trackEvent(
            eventName = ACTION_CLICK_EVENT,
            eventProperties = eventProps
        )
    }

    /**
     * Impressions carry only the four common fields, with no action or status.
     */
    fun trackPinnedChatMessageImpression(commonProperties: PinnedChatMessageCommonTrackingModel) {
        val eventProps = createCommonFields(commonProperties)

        analyticsTracker.trackEvent(
            eventName = IMPRESSION_EVENT,
            eventProperties = eventProps
        )
    }
}
