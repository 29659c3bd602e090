/*
 * Defines the rows an IRL broadcast overflow menu can show. Each row carries its own label and
 * icon resource, so the view delegate can draw any row without knowing which one it is. The scene
 * and edit rows are singletons, while the chat toggle is built each time a menu is shown.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.strings.StringResource

sealed class IrlActionOverflowMenuItem(
    val stringRes: StringResource, val iconResId: Int
) {
    object EditStreamInfo :
        IrlActionOverflowMenuItem(
            StringResource.fromStringId(string.edit_stream_info_button),
            drawable.ic_edit
        )

    /**
     * Label and icon follow the chat state. A visible chat yields the hide label and hide icon, so
     * the row offers the opposite of the current state.
     */
    data class ToggleChatVisibility(val isChatVisible: Boolean) :
        IrlActionOverflowMenuItem(
            if (isChatVisible) {
                StringResource.fromStringId(string.hide_chat_button)
            } else {
                StringResource.fromStringId(string.show_chat_button)
            },
            if (isChatVisible) {
                drawable.ic_chat_hide
            } else {
                drawable.ic_chat_show
            },
        )

    object ChattingScene :
        IrlActionOverflowMenuItem(
            StringResource.fromStringId(string.chatting_state_title),
            drawable.ic_broadcast
        )

    object BeRightBackScene :
        IrlActionOverflowMenuItem(
            StringResource.fromStringId(string.brb_state_title),
            drawable.ic_ghost
        )
}
