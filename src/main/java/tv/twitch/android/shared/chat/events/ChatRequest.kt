/*
 * Requests raised from chat; the one shown asks to show a user's actions, optionally with a
 * message id and raw text.
 */
package tv.twitch.android.shared.chat.events

import tv.twitch.android.shared.chat.messages.ChatMessageUser

sealed class ChatRequest {
    data class ShowUserActions(
        val user: ChatMessageUser,
        val messageId: String? = null,
        val rawMessageString: String? = null
    ) : ChatRequest()
}
