/*
 * Pairs an optional timestamp and id with a span group that can be reassigned.
 */
package tv.twitch.android.shared.chat.model

import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanGroup

data class ChatMessageModel constructor(
    val timeStampSeconds: Long?,
    val messageId: String?,
    var messageSpanGroup: ChatMessageSpanGroup
)
