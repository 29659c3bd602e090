/*
 * Models the three pinned-chat pubsub payloads as one sealed hierarchy: pin, unpin and update,
 * each carrying its own container type.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers.PinnedChatMessageContainer
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers.PinnedChatMessageUnpinContainer
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers.PinnedChatMessageUpdateContainer

@Keep
sealed class PinnedChatMessagePubSubEvent {

    @Keep
    data class PinMessage(@SerializedName("data") val container: PinnedChatMessageContainer) :
        PinnedChatMessagePubSubEvent()

    @Keep
    data class UnpinMessage(@SerializedName("data") val container: PinnedChatMessageUnpinContainer) :
        PinnedChatMessagePubSubEvent()

    @Keep
    data class UpdateMessage(@SerializedName("data") val container: PinnedChatMessageUpdateContainer) :
        PinnedChatMessagePubSubEvent()

}
