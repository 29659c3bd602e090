/*
 * Exposes chat connection data as RxJava Flowables: the connection state of a given channel,
 * received messages, channel updates and notice events.
 */
package tv.twitch.android.shared.chat.pub

import io.reactivex.Flowable
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.events.MessagesReceivedEvent

interface IChatConnectionController {

    /**
     * Only this stream takes a channel id; the other three have no channel parameter.
     */
    fun chatConnectionStateObserver(channelId: Int): Flowable<ChannelState>
    fun observeMessagesReceived(): Flowable<MessagesReceivedEvent>
    fun observeChannelUpdates(): Flowable<ChatChannelUpdateEvents>
    fun observeNoticeEvents(): Flowable<ChatNoticeEvent>
}
