/*
 * Declares the contract for pushing channel state changes in and observing them as a stream of
 * Event values: channel name, new state and optional error code.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.flow.Flow
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ErrorCode

internal interface ChannelStateReporter {
    data class Event(
        val channelName: String,
        val state: ChannelState,
        val errorCode: ErrorCode?,
    )

    fun pushChannelStateUpdate(
        channelId: Int,
        channelName: String,
        channelState: ChannelState,
        errorCode: ErrorCode,
    )

    fun observeChannelStateUpdates(): Flow<Event>

}
