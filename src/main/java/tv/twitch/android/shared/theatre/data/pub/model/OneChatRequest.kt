/*
 * Chat UI requests, split into Overlay and Popup sealed families so that a handler of either
 * family can match exhaustively.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.models.chat.LandscapeChatMode

sealed interface OneChatRequest {
    sealed interface Overlay : OneChatRequest {
        data class ShowOneChatCallout(
            val previousChatMode: LandscapeChatMode,
        ) : Overlay
    }

    sealed interface Popup : OneChatRequest {
        object ShowTryLaterTooltip : Popup

        data class ShowChatModeSnackbar(
            val landscapeChatMode: LandscapeChatMode,
        ) : Popup
    }

    /**
     * Implements both Overlay and Popup, so this request reaches handlers of either family.
     */
    data class MaybeTrackOnVideoDoubleTap(
        val chatMode: LandscapeChatMode,
    ) : Overlay, Popup
}
