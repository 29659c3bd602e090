package tv.twitch.android.shared.chat.moderation

import com.google.gson.TypeAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent

/**
 * The events of the signed-in user's chat room notifications topic: moderation actions taken on the
 * user (bans, unbans) and requests to refetch the video token.
 */
@Module
interface UserModerationNotificationTypeAdapterFactory {
    companion object {
        /**
         * The "type" JSON key picks the subclass; an unregistered label cannot be mapped.
         */
        @Provides
        @ElementsIntoSet
        fun getFactories(): Set<TypeAdapterFactory> {
            return setOf(
                RuntimeTypeAdapterFactory
                    .of(ChatRoomPubSubEvent::class.java, "type")
                    .registerSubtype(ChatRoomPubSubEvent.UserModerationAction::class.java, "user_moderation_action")
                    .registerSubtype(ChatRoomPubSubEvent.RefetchVideoTokenType::class.java, "refetch_video_token")
            )
        }
    }
}
