/*
 * A chat list row whose animation can be switched on or off.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

interface AnimatableChatAdapterItem : ChatAdapterItem {
    fun updateAnimationEnabled(animationEnabled: Boolean)
}
