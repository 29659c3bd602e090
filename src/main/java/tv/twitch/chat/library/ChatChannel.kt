package tv.twitch.chat.library

import kotlinx.coroutines.flow.Flow
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatChannelProperties

/**
 * Represents a joinable Twitch chat room that can receive chat events.
 */
interface ChatChannel {

    /**
     * The numeric Twitch id for this room.
     */
    val channelId: Int?

    /**
     * The display name for this room.
     */
    val channelName: String

    /**
     * The current properties of this room.
     */
    val chatChannelProperties: ChatChannelProperties

    /**
     * Connects to this room's IRC channel.
     */
    fun connect()

    /**
     * Disconnects from this room's IRC channel.
     */
    fun disconnect()

    /**
     * Observes updates to room properties.
     *
     * @return A [Flow] emitting [UpdateEvent]s as they occur.
     */
    fun observeUpdateEvents(): Flow<UpdateEvent>

    /**
     * Resets local room properties to default.
     */
    fun reset()

    /**
     * Notify associated room of a chat event. Used to populate and update locally-stored room
     * properties.
     *
     * @param chatEvent Any [ChannelEvent].
     * @param badgesTagInfo The associated metadata.
     */
    fun update(chatEvent: ChannelEvent, badgesTagInfo: BadgesTagInfo? = null)

    /**
     * Events a room publishes to observers. The only case so far is a change to the room's channel
     * info, and it carries the logged-in user's id and the room name along with the new info.
     */
    sealed class UpdateEvent {
        // Holds the channel info as it stood when the event was built. Later property changes
        // replace the room's channel info with a new copy, so they do not alter an event already
        // sent.
        data class ChannelInfoChanged(
            val userId: Int,
            val channelName: String,
            val channelInfo: ChatChannelInfo
        ) : UpdateEvent()
    }

}
