/*
 * Provides an injectable ChatMessagesDispatcher whose addSystemMessage accepts a string resource
 * and replace flag but does nothing when called.
 */
package tv.twitch.android.shared.chat.messages.refactor

import javax.inject.Inject
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher

class ChatMessagesDispatcherImpl @Inject constructor(
) : ChatMessagesDispatcher {

    override fun addSystemMessage(message: StringResource, replaceLastSystemMessage: Boolean) {
    }
}
