package tv.twitch.android.shared.chat.banned

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

/**
 * What the viewer does in the unban request sheet.
 */
sealed class ComposeUnbanRequestEvent : ViewDelegateEvent {
    object Cancel : ComposeUnbanRequestEvent()

    data class Confirm(val channelId: String, val requestText: String) : ComposeUnbanRequestEvent()

    /**
     * Takes back the request just submitted; requestBody is put back in the input.
     */
    data class Undo(val channelId: String, val requestId: String, val requestBody: String) : ComposeUnbanRequestEvent()
}
