package tv.twitch.android.shared.chat.messages

import tv.twitch.android.core.strings.StringResource

/**
 * Lets callers inject localized system notices into the chat message stream.
 */
interface ChatMessagesDispatcher {
    /**
     * Adds a system notice to the chat messages.
     *
     * @param highlighted Whether the notice should be displayed as highlighted.
     */
    fun addSystemMessage(stringResource: StringResource, highlighted: Boolean)
}
