/*
 * Implements ChatMessagesDispatcher by passing each system message and its clickable-links flag
 * unchanged to the injected LiveChatSource, which does all the real work.
 */
package tv.twitch.android.shared.chat.messages.legacy

import javax.inject.Inject
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher

class ChatMessagesLegacyDispatcher @Inject constructor(
    private val liveChatSource: LiveChatSource
) : ChatMessagesDispatcher {

    override fun addSystemMessage(message: StringResource, hasClickableLinks: Boolean) {
        liveChatSource.addSystemMessage(message, hasClickableLinks)
    }
}
