/*
 * Holds the four string IDs attached to both pinned-message analytics events, keyed by the tracker
 * as channel_id, pin_id, msg_id and msg_sender_id.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics

data class PinnedChatMessageCommonTrackingModel(val channelId: String,
                                                val pinnedMessageId: String,
                                                val messageId: String,
                                                val messageSenderId: String)
