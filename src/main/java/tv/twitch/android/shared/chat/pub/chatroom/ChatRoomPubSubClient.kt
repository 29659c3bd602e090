/*
 * Exposes a Flowable of chat-room pub-sub events for one topic string.
 */
package tv.twitch.android.shared.chat.pub.chatroom

import io.reactivex.Flowable

interface ChatRoomPubSubClient {
    fun observeNotifications(topic: String): Flowable<ChatRoomPubSubEvent>
}
