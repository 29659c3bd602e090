/*
 * Holds one submission: its id, the chat author who sent it and the message content.
 */
package tv.twitch.android.shared.qna.pub.models

import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent

data class QnaSubmission(
    val id: String,
    val author: ChatMessageAuthor,
    val messageContent: ChatMessageContent
)
