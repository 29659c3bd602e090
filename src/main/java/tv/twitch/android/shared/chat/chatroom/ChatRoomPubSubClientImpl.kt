/*
 * Turns a user id into a chat room notifications topic and subscribes to it through the pub-sub
 * controller, with each message typed as ChatRoomPubSubEvent.
 */
package tv.twitch.android.shared.chat.chatroom

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubClient
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent

class ChatRoomPubSubClientImpl @Inject constructor(
    private val pubSubController: PubSubController
) : ChatRoomPubSubClient {
    override fun observeNotifications(userId: String): Flowable<ChatRoomPubSubEvent> {
        // toInt throws NumberFormatException for a non-numeric id or one outside Int range, before
        // any subscription is made.
        return pubSubController.subscribeToTopic(
            PubSubTopic.CHAT_ROOM_NOTIFICATIONS.forUserId(userId.toInt()),
            ChatRoomPubSubEvent::class.java
        )
    }
}
