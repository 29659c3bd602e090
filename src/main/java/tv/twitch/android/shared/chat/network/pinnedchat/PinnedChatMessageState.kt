/*
 * The two states a pinned chat message can be in: Active or Terminated.
 */
package tv.twitch.android.shared.chat.network.pinnedchat

enum class PinnedChatMessageState {
    Active,
    Terminated
}
