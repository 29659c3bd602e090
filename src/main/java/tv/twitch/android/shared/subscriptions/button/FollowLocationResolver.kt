/*
 * Picks the follow location for the current button state, and reads the chat mode only when the
 * button sits in the one-chat position.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal object FollowLocationResolver : (ChatModeMetadata, TheatreFollowSubscribeButtonPresenter.State) -> FollowLocation {
    override fun invoke(chatModeMetadata: ChatModeMetadata, state: TheatreFollowSubscribeButtonPresenter.State) =
        when (state.followSubButtonViewModel.position) {
            FollowSubButtonPosition.Metadata,
            FollowSubButtonPosition.ChatHeader -> state.followLocation
            // Expanded and compact one-chat modes map to their own locations. No chat and column
            // chat fall back to the state's stored location, the same as the metadata and
            // chat-header positions.
            FollowSubButtonPosition.OneChat -> {
                when (chatModeMetadata) {
                    ChatModeMetadata.OneChatExpanded -> FollowLocation.OneChatExpanded
                    ChatModeMetadata.OneChatCompact -> FollowLocation.OneChatCompact
                    ChatModeMetadata.NoChat,
                    ChatModeMetadata.ColumnChat -> state.followLocation
                }
            }
        }
}
