/*
 * Flags for the compose bar, channel updates and polls in a chat view.
 */
package tv.twitch.android.shared.chat.pub

data class ChatViewConfiguration(
    val shouldShowComposeBar: Boolean,
    val shouldUpdateChatChannel: Boolean,
    val shouldShowPolls: Boolean
)
