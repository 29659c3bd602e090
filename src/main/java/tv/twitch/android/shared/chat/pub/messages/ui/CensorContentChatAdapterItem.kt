/*
 * A chat list row that can reveal its censored text on request.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

interface CensorContentChatAdapterItem : ChatAdapterItem {
    fun revealCensoredText()
}
