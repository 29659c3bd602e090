/*
 * Combines the shared pinned-message fields with the creator pin's timing, the user who pinned it,
 * and its message state.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.model

import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState

data class CreatorPinnedChatUiModel(
    val common: PinnedChatCommonUiModel,
    val time: CreatorPinnedChatTime,
    val pinnedByUser: PinnedByUser,
    val state: PinnedChatMessageState
)
