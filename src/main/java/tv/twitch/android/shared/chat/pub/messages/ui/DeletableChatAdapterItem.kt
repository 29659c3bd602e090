/*
 * A chat row that can be marked deleted or given replacement text.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

interface DeletableChatAdapterItem : ChatAdapterItem {

    fun updateDeletedMessage(deletedMessage: CharSequence)

    fun markAsDeleted()
}
