/*
 * Batch of live chat messages for one channel; fromHistory defaults to false.
 */
package tv.twitch.android.shared.chat.pub.events

import tv.twitch.chat.library.model.ChatLiveMessage

data class MessagesReceivedEvent(val channelId: Int, val messages: List<ChatLiveMessage>, val fromHistory: Boolean = false)
