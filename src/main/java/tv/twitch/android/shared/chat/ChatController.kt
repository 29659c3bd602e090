/*
 * Keeps one entry per channel name holding the channel id, last known state and a
 * pending-disconnect flag, and counts the named components that want each channel open. connect
 * records a component and asks the ChatConnectionManager to join only when no live entry exists;
 * disconnect removes a component and leaves only when none remain. Library events are collected on
 * the injected dispatcher, first update the stored state and then are translated into
 * ChatChannelEvent values for observeChannelEvents subscribers. After a successful disconnect
 * request the pending flag blocks connect until a Disconnected state event clears it.
 */
package tv.twitch.android.shared.chat

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.asFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.UserModel
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelGenericNoticeReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelInfoChanged
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelLocalUserChanged
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelMessageCleared
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelMessageSendError
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelMessagesCleared
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelMessagesReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelNoticeReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelRaidNoticeReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelRestrictionsChanged
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelStateChanged
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelSubscriptionNoticeReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelUnraidNoticeReceived
import tv.twitch.android.shared.chat.ChatChannelEvent.ChannelUserMessagesCleared
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.ChatConnectionManager
import tv.twitch.chat.library.ChatEvent
import tv.twitch.chat.library.LoggedInUser
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ErrorCode

/**
 * Handles connection state for chat channels.
 */
@Singleton
class ChatController @Inject constructor(
    private val chatConnectionManager: ChatConnectionManager,
    @Named("chatEventDispatcher") chatEventDispatcher: CoroutineDispatcher,
) {
    /**
     * Used only to supply the coroutine context for asFlowable in subscribeToChatEvents, so
     * library events are collected on the injected dispatcher.
     */
    private val coroutineScope = CoroutineScope(chatEventDispatcher)
    /**
     * One stream carries both events this class raises itself (send failures, failed connects or
     * disconnects) and events translated from the library.
     */
    private val eventDispatcher = EventDispatcher<ChatChannelEvent>()

    /**
     * Keyed by channel name, not id; toEvent recovers the id from the name, so an event for a name
     * with no entry carries id 0.
     */
    private val channelConnections: MutableMap<String, ChatConnection> = ConcurrentHashMap()
    /**
     * A set per channel name, so registering the same component twice counts once, and a single
     * disconnect from that component removes it.
     */
    private val connectionComponents: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /**
     * Subscribed during construction, so it is declared after every map and the dispatcher that
     * the handler uses: an event that arrives before construction finishes finds them initialised.
     */
    private val chatEventsDisposable: Disposable = subscribeToChatEvents()

    fun connect(
        channelId: Int,
        channelName: String?,
        connectionComponent: String,
    ) {
        // Returns silently for a null or empty name or while a disconnect is pending; in either
        // case the component is not recorded.
        if (channelName.isNullOrEmpty() || getDisconnectOutstanding(channelName)) {
            return
        }
        // Recorded before the live-connection check, so a second component joining an already
        // connected channel still counts toward keeping it open.
        addConnectionComponent(channelName, connectionComponent)
        val existingConnection = channelConnections[channelName]
        // Connecting, Connected and Disconnecting entries all count as live, so only a missing or
        // Disconnected entry leads to a new join request.
        if (existingConnection?.channelName == channelName &&
            existingConnection.state != ChannelState.Disconnected
        ) {
            Logger.d(LogTag.MOBILE_CHAT_SDK, "already connected to $channelId with channel name ${existingConnection.channelName}")
            return
        }

        connectInternal(channelId, channelName)
    }

    fun disconnect(
        channelId: Int,
        channelName: String,
        connectionComponent: String,
    ) {
        // Example: components {"a", "b"}; disconnecting "a" leaves 1 and returns early, then
        // disconnecting "b" leaves 0 and the channel is left. An unknown channel also yields 0, so
        // disconnectInternal runs and reports not-in-channel.
        val numComponents = tryRemoveConnectionComponent(channelName, connectionComponent)
        if (numComponents > 0) {
            Logger.d(LogTag.MOBILE_CHAT_SDK, "$numComponents for channel ID $channelId")
            return
        }
        disconnectInternal(channelId, channelName)
    }

    fun getChannelState(channelName: String): ChannelState {
        // A channel with no entry reports Disconnected.
        return channelConnections[channelName]?.state ?: ChannelState.Disconnected
    }

    fun logIn(
        userModel: UserModel,
        oauthToken: String,
    ) {
        // Keeps the text before the first space, e.g. "Foo Bar" becomes "Foo"; a name without
        // spaces is passed whole.
        val displayName = userModel.displayName.substringBefore(" ")
        chatConnectionManager.logIn(
            LoggedInUser(userModel.id, displayName, userModel.name, oauthToken),
        )
    }

    fun observeChannelEvents(): Flowable<ChatChannelEvent> {
        return eventDispatcher.eventObserver()
    }

    fun sendMessage(channelId: Int, channelName: String, message: String): Boolean {
        val connection = channelConnections[channelName]
        // Only the Connected state allows sending; a Connecting or missing channel returns false
        // without pushing any event.
        if (connection?.state != ChannelState.Connected) {
            Logger.w("Tried sending message, but not in channel $channelName")
            return false
        }
        return when (val result = chatConnectionManager.sendMessage(channelName, message)) {
            is ChatConnectionManager.Result.Success -> true
            is ChatConnectionManager.Result.Failure -> {
                val error = result.error
                reportError("Chat sendMessage request failed: $error")
                // Besides returning false, the failure is pushed so observers of the channel
                // stream learn of it with the library's error code.
                eventDispatcher.pushEvent(ChannelMessageSendError(channelId, error.errorCode))
                false
            }
        }
    }

    private fun addConnectionComponent(
        channelName: String,
        connectionComponent: String,
    ) {
        val components = connectionComponents.getOrPut(channelName) { mutableSetOf() }
        components.add(connectionComponent)
    }

    private fun connectInternal(
        channelId: Int,
        channelName: String?,
    ): Boolean {
        Logger.d(LogTag.MOBILE_CHAT_SDK, "connecting to channel ID $channelId (name=$channelName)")
        if (channelName.isNullOrEmpty()) {
            // An empty or null name pushes a Disconnected state with the invalid-channel code and
            // leaves both maps untouched.
            fireChannelStateChanged(channelId, ChannelState.Disconnected, ErrorCode.TTV_EC_INVALID_CHANNEL_ID)
            reportError("Invalid channel ID: $channelId, channel name: $channelName")
            return false
        }

        // A fresh Connecting entry replaces any old one before the request, so concurrent connect
        // calls see a live channel and the pending-disconnect flag starts false.
        channelConnections[channelName] = ChatConnection(channelId, channelName, ChannelState.Connecting)

        // Ids of zero or below are passed as null, e.g. 0 becomes null while 42 stays 42.
        return when (
            val result = chatConnectionManager.connect(
                channelName,
                channelId.takeUnless { it <= 0 },
            )
        ) {
            is ChatConnectionManager.Result.Success -> true
            is ChatConnectionManager.Result.Failure -> {
                val error = result.error
                reportError("Chat connect request failed: $error")
                val state = ChannelState.Disconnected
                // The entry stays but is marked Disconnected, so a later connect call retries
                // instead of treating the channel as live.
                setChannelState(channelName, state)
                fireChannelStateChanged(channelId, state, error)
                false
            }
        }
    }

    private fun disconnectInternal(
        channelId: Int,
        channelName: String,
    ): Boolean {
        Logger.d(LogTag.MOBILE_CHAT_SDK, "disconnecting from channel ID $channelId")
        val connection = channelConnections[channelName]
        // Without an entry the library is not called; observers get a Disconnected state with the
        // not-in-channel code.
        if (connection == null) {
            Logger.d(LogTag.MOBILE_CHAT_SDK, "Not in channel")
            fireChannelStateChanged(channelId, ChannelState.Disconnected, ErrorCode.TTV_EC_CHAT_NOT_IN_CHANNEL)
            return false
        }
        return when (val result = chatConnectionManager.disconnect(channelName)) {
            is ChatConnectionManager.Result.Success -> {
                // Marks the current entry so connect() ignores new requests until a Disconnected
                // state event clears the flag in handleChannelStateChanged; an entry that such an
                // event already reached while the request ran is left as it is.
                channelConnections[channelName]?.takeIf { it.state != ChannelState.Disconnected }?.also {
                    channelConnections[channelName] = it.copy(disconnectOutstanding = true)
                }
                true
            }
            is ChatConnectionManager.Result.Failure -> {
                val error = result.error
                reportError("Chat disconnect request failed: $error")
                // On failure the stored entry keeps its state and no pending flag is set, yet
                // observers still receive a Disconnected state carrying the error.
                fireChannelStateChanged(channelId, ChannelState.Disconnected, error)
                false
            }
        }
    }

    private fun fireChannelStateChanged(channelId: Int, state: ChannelState, code: ErrorCode) {
        eventDispatcher.pushEvent(ChannelStateChanged(channelId, state, code))
    }

    /**
     * connect consults this flag to refuse joins while a leave request is still pending.
     */
    fun getDisconnectOutstanding(channelName: String): Boolean {
        return channelConnections[channelName]?.disconnectOutstanding ?: false
    }

    private fun handleChannelStateChanged(channelName: String, stateChangedEvent: ChannelEvent.ChatChannelStateChanged) {
        val translatedState = stateChangedEvent.state
        // The when is exhaustive over ChannelState, so adding a state value makes this expression
        // fail to compile until it is handled here.
        val state = when (translatedState) {
            ChannelState.Connecting -> ChannelState.Connecting
            ChannelState.Connected -> ChannelState.Connected
            ChannelState.Disconnecting -> ChannelState.Disconnecting
            ChannelState.Disconnected -> ChannelState.Disconnected
        }
        // Clearing the flag on Disconnected is what lets connect accept new joins after a
        // disconnect request.
        if (state == ChannelState.Disconnected) {
            channelConnections[channelName]?.also {
                channelConnections[channelName] = it.copy(disconnectOutstanding = false)
            }
        }
        // Updates only channels that already have an entry; events for unknown names do not create
        // one.
        setChannelState(channelName, state)
    }

    private fun handleEvent(chatEvent: ChatEvent) {
        // Only state changes touch stored state; every other event type is only translated in
        // toEvent.
        when (val event = chatEvent.event) {
            is ChannelEvent.ChatChannelStateChanged -> {
                val channelName = chatEvent.channelName
                handleChannelStateChanged(channelName, event)
            }
            else -> Unit
        }
    }

    private fun reportError(errorMessage: String) {
        Logger.e(LogTag.MOBILE_CHAT_SDK, errorMessage)
    }

    private fun setChannelState(channelName: String, state: ChannelState) {
        // Entries are immutable data objects, so each update replaces the map value with a copy; a
        // missing entry is left missing.
        channelConnections[channelName]?.also {
            channelConnections[channelName] = it.copy(state = state)
        }
    }

    private fun subscribeToChatEvents(): Disposable {
        return chatConnectionManager.observeChatEvents().asFlowable(coroutineScope.coroutineContext)
            .subscribe { chatEvent ->
                handleEvent(chatEvent)
                // handleEvent runs first, so by the time a state event is pushed the stored state
                // already reflects it.
                toEvent(chatEvent)?.also { eventDispatcher.pushEvent(it) }
            }
    }

    private fun toEvent(chatEvent: ChatEvent): ChatChannelEvent? {
        val connection = channelConnections[chatEvent.channelName]
        val channelId = connection?.channelId ?: 0
        // Event types not listed here map to null and are never pushed to observers.
        return when (val event = chatEvent.event) {
            is ChannelEvent.ChatChannelStateChanged ->
                ChannelStateChanged(channelId, event.state, event.errorCode)

            is ChannelEvent.ChatChannelInfoChanged ->
                ChannelInfoChanged(channelId, event.channelInfo)

            is ChannelEvent.ChatChannelRestrictionsChanged ->
                ChannelRestrictionsChanged(channelId, event.restrictions)

            is ChannelEvent.ChatChannelLocalUserChanged ->
                ChannelLocalUserChanged(channelId, event.userInfo)

            is ChannelEvent.ChatChannelMessagesReceived ->
                ChannelMessagesReceived(channelId, event.messageList)

            is ChannelEvent.ChatChannelSubscriptionNoticeReceived ->
                ChannelSubscriptionNoticeReceived(channelId, chatEvent.userId, event.notice)

            is ChannelEvent.ChatChannelRaidNoticeReceived ->
                ChannelRaidNoticeReceived(channelId, event.notice)

            is ChannelEvent.ChatChannelUnraidNoticeReceived ->
                ChannelUnraidNoticeReceived(channelId, event.notice)

            is ChannelEvent.ChatChannelGenericNoticeReceived ->
                ChannelGenericNoticeReceived(channelId, event.notice)

            is ChannelEvent.ChatChannelMessagesCleared ->
                ChannelMessagesCleared(channelId)

            is ChannelEvent.ChatChannelUserMessagesCleared ->
                ChannelUserMessagesCleared(channelId, event.clearUserId)

            is ChannelEvent.ChatChannelMessageDeleted ->
                ChannelMessageCleared(channelId, event.messageId)

            is ChannelEvent.ChatChannelNoticeReceived -> {
                ChannelNoticeReceived(channelId, event.noticeId, event.params)
            }

            else -> null
        }
    }

    private fun tryRemoveConnectionComponent(
        channelName: String,
        connectionComponent: String,
    ): Int {
        // An unknown channel yields 0; a set emptied here stays in the map, so the next connect
        // reuses it.
        return connectionComponents[channelName]?.let { components ->
            components.remove(connectionComponent)
            components.size
        } ?: 0
    }

    /**
     * channelName is the same value as the map key; disconnectOutstanding is true only between a
     * successful disconnect request and the next Disconnected state event.
     */
    private data class ChatConnection(
        val channelId: Int,
        val channelName: String?,
        val state: ChannelState = ChannelState.Disconnected,
        val disconnectOutstanding: Boolean = false,
    )
}
