/*
 * Drives ChatController against hand-written ChatConnectionManager fakes whose event flows the
 * test feeds. Dispatchers.Unconfined is passed so the controller's collection runs in the test's
 * own thread; each assertion relies on every event already being handled when it runs. Two
 * orderings are covered: an event that arrives while the constructor is collecting, and a
 * Disconnected event emitted from inside the disconnect call itself.
 */
package tv.twitch.android.shared.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.ChatConnectionManager
import tv.twitch.chat.library.ChatEvent
import tv.twitch.chat.library.LoggedInUser
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ErrorCode

@RunWith(RobolectricTestRunner::class)
class ChatControllerTest {
    /**
     * Uses connection id 1, the name "channel" and a success error code, matching the id and name
     * that the tests pass to connect and disconnect.
     */
    private fun stateEvent(state: ChannelState) =
        ChatEvent(1, "channel", ChannelEvent.ChatChannelStateChanged(state, ErrorCode.TTV_EC_SUCCESS))

    /** An event that the library hands on while the controller is being made leaves its later events flowing. */
    @Test
    fun anEventDuringConstructionKeepsLaterStateChangesTracked() {
        // A buffer of one lets tryEmit succeed even when the collector is not ready. With no
        // collector at all, the value is dropped, since nothing is replayed.
        val later = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 1)
        val manager = object : ChatConnectionManager {
            override fun logIn(user: LoggedInUser) = Unit
            override fun connect(channelName: String, channelId: Int?) = ChatConnectionManager.Result.Success
            override fun disconnect(channelName: String) = ChatConnectionManager.Result.Success
            override fun sendMessage(channelName: String, message: String) = ChatConnectionManager.Result.Success
            // The first Disconnected goes to whoever collects first, which here happens while the
            // controller is being constructed. Only after that does emitAll forward the later
            // events.
            override fun observeChatEvents(): Flow<ChatEvent> = flow {
                emit(stateEvent(ChannelState.Disconnected))
                emitAll(later)
            }
        }
        val controller = ChatController(manager, Dispatchers.Unconfined)

        controller.connect(1, "channel", "test")
        // Emitted after connect; reading Connected below shows the collector kept running after
        // the early event.
        later.tryEmit(stateEvent(ChannelState.Connected))

        assertEquals(ChannelState.Connected, controller.getChannelState("channel"))
    }

    /** A Disconnected event handled while the disconnect request runs leaves the channel free to connect again. */
    @Test
    fun aDisconnectedEventDuringDisconnectLetsTheChannelConnectAgain() {
        val events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 1)
        val manager = object : ChatConnectionManager {
            override fun logIn(user: LoggedInUser) = Unit
            override fun connect(channelName: String, channelId: Int?) = ChatConnectionManager.Result.Success
            // Emitting inside disconnect makes the controller handle Disconnected while its own
            // disconnect request is still running.
            override fun disconnect(channelName: String): ChatConnectionManager.Result {
                events.tryEmit(stateEvent(ChannelState.Disconnected))
                return ChatConnectionManager.Result.Success
            }
            override fun sendMessage(channelName: String, message: String) = ChatConnectionManager.Result.Success
            override fun observeChatEvents(): Flow<ChatEvent> = events
        }
        val controller = ChatController(manager, Dispatchers.Unconfined)
        controller.connect(1, "channel", "test")
        // The channel must be connected before disconnect, so that the Disconnected event really
        // changes its state.
        events.tryEmit(stateEvent(ChannelState.Connected))

        controller.disconnect(1, "channel", "test")

        // The outstanding-disconnect flag must be cleared once disconnect returns, even though the
        // event came during the request, or the channel could not connect again.
        assertEquals(false, controller.getDisconnectOutstanding("channel"))
        assertEquals(ChannelState.Disconnected, controller.getChannelState("channel"))
    }
}
