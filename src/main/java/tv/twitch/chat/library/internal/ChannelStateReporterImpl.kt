/*
 * Publishes per-channel state changes to observers while suppressing repeats. It does this by
 * remembering the last state emitted for each channel name.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ErrorCode

internal class ChannelStateReporterImpl(
    private val coroutineScope: CoroutineScope
): ChannelStateReporter {


    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, and late
     * subscribers miss earlier states.
     */
    private val channelStateDispatcher =
        MutableSharedFlow<ChannelStateReporter.Event>()

    /**
     * Keyed by channel name; channelId is ignored.
     */
    private val emittedChannelStateMap = mutableMapOf<String, ChannelState>()

    override fun observeChannelStateUpdates(): Flow<ChannelStateReporter.Event> =
        channelStateDispatcher.asSharedFlow()

    override fun pushChannelStateUpdate(
        channelId: Int,
        channelName: String,
        channelState: ChannelState,
        errorCode: ErrorCode,
    ) {
        coroutineScope.launch {
            ensureActive()
            // An unseen channel counts as Disconnected, so a first Disconnected push emits
            // nothing.
            val existingEmittedChannelState = emittedChannelStateMap[channelName] ?: ChannelState.Disconnected
            if (existingEmittedChannelState == channelState) {
                return@launch
            }
            val channelStateEvent = ChannelStateReporter.Event(
                channelName = channelName,
                state = channelState,
                errorCode = errorCode
            )
            // The map is updated before emitting, so the next push is compared against this state.
            emittedChannelStateMap[channelName] = channelStateEvent.state
            channelStateDispatcher.emit(channelStateEvent)
        }
    }

}
