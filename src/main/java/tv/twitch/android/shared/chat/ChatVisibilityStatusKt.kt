/*
 * Maps a theatre view state to a chat visibility status from its player mode, orientation and chat
 * layout.
 */
@file:JvmName("ChatVisibilityStatusKt")

package tv.twitch.android.shared.chat

import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

fun TheatreViewState.getChatVisibilityStatus(): ChatVisibilityStatus {
    return when (playerMode) {
        PlayerMode.VIDEO_AND_CHAT,
        PlayerMode.AUDIO_AND_CHAT,
        PlayerMode.CHAT_ONLY,
        PlayerMode.CHROMECAST -> if (isPortrait || chatViewModel.isColumnChatMode()) {
            ChatVisibilityStatus.VISIBLE
        } else {
            ChatVisibilityStatus.COLLAPSED
        }

        PlayerMode.MINIMIZED,
        PlayerMode.MINIMIZED_CHAT_ONLY,
        PlayerMode.MINIMIZED_AUDIO_ONLY -> ChatVisibilityStatus.COLLAPSED

        // Picture in picture reports chat as not loaded rather than collapsed.
        PlayerMode.PICTURE_IN_PICTURE -> ChatVisibilityStatus.NOT_LOADED
    }
}
