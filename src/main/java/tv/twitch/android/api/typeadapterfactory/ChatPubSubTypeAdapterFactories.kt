/*
 * Builds the Gson type adapter factories that decode chat pub/sub JSON into the right event
 * subclass, picking the subclass by a label read from each JSON object. Chat room, stream chat and
 * pinned chat events each get their own factory. The hype train factories come from the injected
 * provider. They are returned together as one set for a Gson builder to register.
 */
package tv.twitch.android.api.typeadapterfactory

import com.google.gson.TypeAdapterFactory

import javax.inject.Inject

import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.models.chat.StreamChatPubSubEvent
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.PinnedChatMessagePubSubEvent
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent
import tv.twitch.android.shared.hypetrain.data.HypeTrainPubSubTypeAdaptorFactories

class ChatPubSubTypeAdapterFactories @Inject constructor(
    private val hypeTrainPubSubTypeAdaptorFactories: HypeTrainPubSubTypeAdaptorFactories,
) {
    /**
     * Each read builds new factories. For example, a chat room object whose type field is
     * "refetch_video_token" decodes as RefetchVideoTokenType, and "pin-message" decodes as
     * PinMessage. The StreamChatPubSubEvent factory is created without a field name argument, so
     * it uses the factory's own default field.
     */
    val factories: Set<TypeAdapterFactory>
        get() = setOf(
            RuntimeTypeAdapterFactory.of(ChatRoomPubSubEvent::class.java, "type")
                .registerSubtype(ChatRoomPubSubEvent.UserModerationAction::class.java, "user_moderation_action")
                .registerSubtype(ChatRoomPubSubEvent.RefetchVideoTokenType::class.java, "refetch_video_token"),
            RuntimeTypeAdapterFactory.of(StreamChatPubSubEvent::class.java)
                .registerSubtype(StreamChatPubSubEvent.ChatRestrictionsType::class.java, "updated_room")
                .registerSubtype(StreamChatPubSubEvent.ExtensionMessageReceivedType::class.java, "extension_message"),
            RuntimeTypeAdapterFactory.of(PinnedChatMessagePubSubEvent::class.java, "type")
                .registerSubtype(PinnedChatMessagePubSubEvent.PinMessage::class.java, "pin-message")
                .registerSubtype(PinnedChatMessagePubSubEvent.UnpinMessage::class.java, "unpin-message")
                .registerSubtype(PinnedChatMessagePubSubEvent.UpdateMessage::class.java, "update-message"),
            hypeTrainPubSubTypeAdaptorFactories.factoriesV2,
        )
}
