/*
 * Defines the chat list operations that presenters call: adding at the bottom or top, lookup by
 * message id, deletion and censor updates, mod access, callout updates and animation toggles.
 * Scroll state comes from IScrolledBackAdapter.
 */
package tv.twitch.android.shared.chat.adapter

import tv.twitch.android.core.adapters.IScrolledBackAdapter
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem

interface ChatAdapter : IScrolledBackAdapter {

    /**
     * In ChannelChatAdapter, true makes bottom appends skip capacity trimming.
     */
    var forceCapacityTrimmingPaused: Boolean

    fun addMessage(message: ChatAdapterItem)

    fun addMessages(messages: List<ChatAdapterItem>)

    fun clearMessages()

    fun addMessagesToTop(messages: List<ChatAdapterItem>)

    fun setModAccess(hasAccess: Boolean)

    /**
     * Returns -1 when no row has this id.
     */
    fun getPositionForChatMessageId(messageId: String): Int

    fun updateDeletedMessage(messageId: String, newMessage: CharSequence)

    fun revealCensoredMessage(messageId: String)

    fun clearMessage(messageId: String)

    /**
     * A timeStampLimit of -1 applies to all of the user's messages.
     */
    fun clearMessagesFromUser(targetUserId: Int, timeStampLimit: Int)

    /**
     * forceReplace defaults to false, so only a system-like last row is replaced.
     */
    fun replaceLastSystemMessage(message: ChatAdapterItem, forceReplace: Boolean = false)

    fun updatePrivateCalloutMessage(
        messageUpdateEvent: PrivateCalloutsMessageUpdateEvent
    )

    fun tearDown()

    fun setMessageEffectAnimationsEnabled(enabled: Boolean)
}
