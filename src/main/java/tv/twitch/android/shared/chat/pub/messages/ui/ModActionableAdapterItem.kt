/*
 * A chat row that updates when moderator access changes.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

interface ModActionableAdapterItem : ChatAdapterItem {
    fun updateModAccess(modAccess: Boolean)
}
