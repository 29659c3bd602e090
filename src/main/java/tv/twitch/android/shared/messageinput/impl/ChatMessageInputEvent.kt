/*
 * Events the chat message input view emits: requests to open chat settings or cancel the bits
 * timer.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class ChatMessageInputEvent : ViewDelegateEvent {
    object OpenChatSettingsRequested : ChatMessageInputEvent()
    object CancelBitsTimerRequested : ChatMessageInputEvent()
}
