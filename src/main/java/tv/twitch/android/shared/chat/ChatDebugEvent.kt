/*
 * Sealed debug event type whose only case wraps a chat notice event.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.models.debug.IDebugEvent
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent

sealed class ChatDebugEvent(): IDebugEvent {
    data class ChatNotice (val chatNoticeEvent: ChatNoticeEvent): ChatDebugEvent()
}
