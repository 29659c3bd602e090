package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.ChatChannel
import tv.twitch.chat.library.ChatChannelFactory
import tv.twitch.chat.library.ChatConnectionManager
import tv.twitch.chat.library.ChatEvent
import tv.twitch.chat.library.IrcEvent
import tv.twitch.chat.library.IrcEventComponents
import tv.twitch.chat.library.IrcReader
import tv.twitch.chat.library.IrcWriter
import tv.twitch.chat.library.LoggedInUser
import tv.twitch.chat.library.analytics.IrcEventLogger
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.irc.IrcSendMessage
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ChatChannelProperties
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ChatUserMode
import tv.twitch.chat.library.model.EmoteSet
import tv.twitch.chat.library.model.ErrorCode
import tv.twitch.chat.library.model.IrcCommand
import tv.twitch.chat.library.repo.bits.BitsConfig
import tv.twitch.chat.library.repo.bits.BitsConfigRepository
import tv.twitch.chat.library.repo.bits.BitsConfigStore
import tv.twitch.chat.library.repo.bits.DefaultBitsConfig
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository
import tv.twitch.chat.library.util.TimerFactory
import tv.twitch.chat.library.util.getPlatformTimerFactory
import tv.twitch.chat.library.websocket.IrcWebSocket
import tv.twitch.chat.library.websocket.WebSocketState

internal class ChatConnectionManagerImpl(
    private val logger: Logger = Logger.NoOp,
    internal val ircWebSocket: IrcWebSocket,
    private val userRepository: UserRepository,
    private val chatChannelFactory: ChatChannelFactory,
    private val userEmoteSetsRepository: UserEmoteSetsRepository?,
    private val bitsConfigRepository: BitsConfigRepository?,
    private val bitsConfigStore: BitsConfigStore = BitsConfigStore(),
    private val chatModeratorActionsRepository: ChatModeratorActionsRepository?,
    private val ircReader: IrcReader,
    private val ircWriter: IrcWriter,
    private val ircEventLogger: IrcEventLogger?,
    private val chatMessagePacer: ChatMessagePacer = ChatMessagePacerImpl(logger),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val timerFactory: TimerFactory = getPlatformTimerFactory(),
    private val connectionRetryState: ConnectionRetryState = ConnectionRetryState(),
    private val channelStateReporter: ChannelStateReporter = ChannelStateReporterImpl(coroutineScope)
) : ChatConnectionManager {

    companion object {
        private val IRC_NOTICE_INVALID_CREDENTIALS = listOf(
            "Improperly formatted auth",
            "Login unsuccessful",
            "Error logging in",
            "Login authentication failed"
        )
    }

    private var ircEventUpdates: Job? = null
    private var userEmoteSetsJob: Job? = null
    private var webSocketStateUpdates: Job? = null
    internal var loggedInUser: LoggedInUser = userRepository.getAnonymousUser()
    private val chatConnections = mutableMapOf<String, ChatConnection>()
    private val retryTimer = timerFactory.getTimer("IrcConnectionRetryTimer")
    internal var userEmoteSets: List<EmoteSet> = emptyList()

    /**
     * Without replay or buffer, emit suspends until every collector takes the event, and events
     * emitted while no one is collecting are lost.
     */
    internal val eventDispatcher = MutableSharedFlow<ChatEvent>()

    // Returns the ChatConnection for the specified channel, creating it if needed
    private fun addChatConnection(channelId: Int?, channelName: String): ChatConnection =
        chatConnections.getOrPut(channelName) {
            val channel = chatChannelFactory.create(loggedInUser, channelName, channelId)
            ChatConnection(
                chatChannel = channel,
                connectionState = ConnectionState.DISCONNECTED
            )
        }

    // Cancels a pending IRC connection retry and resets the retry counter
    private fun cancelIrcConnectionRetry() {
        retryTimer.cancel()
        connectionRetryState.numRetries = 0
    }

    // Handles ChatChannelImpl connection
    private fun connectInternal(connection: ChatConnection): ChatConnectionManager.Result {
        disconnectTimer.cancel()
        setConnectionState(connection.chatChannel.channelName, ConnectionState.CONNECTING)
        connection.chatChannel.connect()
        return ChatConnectionManager.Result.Success
    }

    // Disconnects from all channels, then tries to schedule the IRC connection for termination
    private fun disconnectFromAll() {
        chatConnections.forEach { (_, connection) ->
            setConnectionState(connection.chatChannel.channelName, ConnectionState.DISCONNECTING)
            connection.chatChannel.disconnect()
        }
        tryStartIrcDisconnectTimer()
    }

    private fun disconnectFromIrc() {
        logger.d("Disconnecting from IRC")
        ircWebSocket.disconnect()

        ircEventUpdates?.cancel()
        webSocketStateUpdates?.cancel()
        cancelIrcConnectionRetry()
    }

    internal fun forEachConnection(name: String, action: (ChatConnection) -> Unit) =
        chatConnections.asSequence()
            .filter { (key, _) -> key == name || key.substring(1) == name || "#$key" == name }
            .forEach { (_, chatConnection) -> action(chatConnection) }


    // [ChatConnection]

    internal data class ChatConnection(
        val chatChannel: ChatChannel,
        val connectionState: ConnectionState
    ) {
        // A Job for listening for new chat message events received for the ChatChannel
        var eventListenerJob: Job? = null

        // A Job for listening for moderation actions related to the ChatChannel
        var modEventListenerJob: Job? = null

        // A Job for listening for Bits config changes related to the ChatChannel
        var bitsConfigListenerJob: Job? = null
    }

    internal enum class ConnectionState {
        CONNECT_REQUESTED,
        CONNECTING,
        CONNECTED,
        DISCONNECT_REQUESTED,
        DISCONNECTING,
        DISCONNECTED
    }

    data class ConnectionRetryState(
        var numRetries: Int = 0,
        val retryPolicy: ConnectionRetryPolicy = DefaultRetryPolicy()
    )

    // [Bits cheermote handling]

    internal fun handleBitsConfigUpdate(channelId: String, config: BitsConfig?) =
        bitsConfigStore.updateBitsConfig(channelId, config)

    // [IRC message handling]

    // Handles a chat event for all ChatConnections matching the event's channel
    private fun handleChatEvent(chat: IrcEvent.Chat) =
        forEachConnection(chat.channelName) { connection ->
            tryLogChat(chat, connection)
            pushChatEvent(ChatEvent(loggedInUser.userId, chat.channelName, chat.event))
        }

    private fun handleIrcEvent(event: IrcEvent, connection: ChatConnection) = when (event) {
        is IrcEvent.Join -> handleJoin(connection)
        is IrcEvent.Part -> handlePart(connection)
        is IrcEvent.Chat -> handleChatEvent(event)
        is IrcEvent.Mode,
        is IrcEvent.NamReply,
        is IrcEvent.Unknown -> {
            // Ignored
        }
        else -> Unit
    }

    // Updates ChatConnection state on JOIN
    private fun handleJoin(connection: ChatConnection) {
        setConnectionState(connection.chatChannel.channelName, ConnectionState.CONNECTED)
        val current = chatConnections[connection.chatChannel.channelName] ?: connection

        observeModerationEventsForChannel(current)
        observeBitsConfigUpdatesForChannel(current)

        pushChannelStateUpdate(connection.chatChannel.channelName, ChannelState.Connected)
    }

    // Updates ChatConnection state on PART
    private fun handlePart(connection: ChatConnection) {
        markConnectionDisconnected(connection)

        pushChannelStateUpdate(
            channelName = connection.chatChannel.channelName,
            state = ChannelState.Disconnected
        )

        tryStartIrcDisconnectTimer()
    }

    // Handles a web socket state change
    internal fun handleWebSocketStateChange(state: WebSocketState) {
        when (state) {
            WebSocketState.Connected -> {
                // Resets the retry counter once the socket is up, then reconnects channels waiting
                // in CONNECT_REQUESTED.
                cancelIrcConnectionRetry()
                retryChatConnections()
            }
            is WebSocketState.Disconnected -> {
                // A Disconnected state with a null error is ignored, so connection states are left
                // unchanged.
                state.error?.let { error ->
                    if (error.isRecoverable()) {
                        val channelState = ChannelState.Connecting
                        // Connections in a connect state are moved to CONNECT_REQUESTED, so
                        // retryChatConnections picks them up when the socket reconnects. The final
                        // ChannelState reported depends on whether a retry could be scheduled.
                        if (tryScheduleConnectionRetry()) {
                            updateConnectionStatesOnError(error, channelState)
                        } else {
                            // No retry is left, so channels are reported Disconnected. This call
                            // still moves their connectionState to CONNECT_REQUESTED.
                            updateConnectionStatesOnError(error, ChannelState.Disconnected)
                        }
                    } else {
                        updateConnectionStatesOnError(error, ChannelState.Disconnected)
                    }
                }
            }
            WebSocketState.DisconnectRequested -> {
                cancelIrcConnectionRetry()
            }
            else -> { /* Nothing to do */ }
        }
    }

    /**
     * Only connect and lost-connection failures are retried; every other error reports the
     * channels Disconnected straight away.
     */
    private fun ErrorCode.isRecoverable(): Boolean = when (this) {
        ErrorCode.TTV_EC_CHAT_COULD_NOT_CONNECT,
        ErrorCode.TTV_EC_CHAT_LOST_CONNECTION,
        ErrorCode.TTV_EC_SOCKET_CONNECT_FAILED -> true
        else -> false
    }

    private fun listenForChannelUpdates(channel: ChatChannel) = coroutineScope.launch {
        channel.observeUpdateEvents().collect { event ->
            when (event) {
                is ChatChannel.UpdateEvent.ChannelInfoChanged ->
                    pushChatEvent(ChatEvent(event.userId, event.channelName, ChannelEvent.ChatChannelInfoChanged(event.channelInfo)))
            }
        }
    }

    private fun listenForEmoteSetsUpdates(userId: Int?) {
        userEmoteSetsJob?.cancel()
        if (userId == null) {
            return
        }
        userEmoteSetsJob = userEmoteSetsRepository?.let { repository ->
            coroutineScope.launch {
                repository.observeEmoteSets(userId).collect { emoteSets ->
                    userEmoteSets = emoteSets ?: emptyList()
                }
            }
        }
    }

    private fun listenForIrcEvents() = coroutineScope.launch {
        ircWebSocket.observeIrcEvents().collect { components ->
            tryHandleInvalidAuthNotice(components)
            components.channel?.let { channelName ->
                forEachConnection(channelName) { connection ->
                    processEventForChannelConnection(components, connection)
                }
            }
        }
    }

    private fun markConnectionDisconnected(connection: ChatConnection) {
        setConnectionState(connection.chatChannel.channelName, ConnectionState.DISCONNECTED)
        connection.eventListenerJob?.cancel()
        connection.eventListenerJob = null
        connection.modEventListenerJob?.cancel()
        connection.modEventListenerJob = null
        connection.bitsConfigListenerJob?.cancel()
        connection.bitsConfigListenerJob = null
        connection.chatChannel.reset()
    }

    private fun observeBitsConfigUpdatesForChannel(connection: ChatConnection) {
        if (bitsConfigRepository == null) {
            logger.d("No BitsConfigRepository configured, cheermotes will not be rendered in chat")
            return
        }
        val channelId = connection.chatChannel.channelId
        if (channelId != null) {
            val channelIdString = channelId.toString()
            // The job is stored on the instance passed in; later state copies made by
            // setConnectionState carry it over.
            // A job left from an earlier JOIN (e.g. after a socket reconnect) is cancelled first.
            connection.bitsConfigListenerJob?.cancel()
            connection.bitsConfigListenerJob =
                bitsConfigRepository.observeBitsConfigForChannel(channelIdString)
                    .onEach { bitsConfig ->
                        handleBitsConfigUpdate(
                            channelId = channelIdString,
                            config = bitsConfig
                        )
                    }.launchIn(coroutineScope)
        } else {
            logger.d("channelId=null, unable to observe bits config updates")
        }
    }

    private fun observeModerationEventsForChannel(connection: ChatConnection) {
        if (chatModeratorActionsRepository == null) {
            logger.d("No ModeratorActionsRepository configured, mod/vip changes will not be recognized in chat")
            return
        }
        val currentUserId = loggedInUser.userId
        // A userId of 0 skips moderation observation.
        if (currentUserId != 0) {
            val channelId = connection.chatChannel.channelId
            if (channelId != null) {
                val modEventListenerJob = coroutineScope.launch {
                    chatModeratorActionsRepository
                        .observeModeratorActions(currentUserId.toString(), channelId.toString())
                        .collect(ModerationEventCollector(this, this@ChatConnectionManagerImpl, connection))
                }
                // This job is stored on the instance passed in; later state copies made by
                // setConnectionState carry it over. A job left from an earlier JOIN (e.g. after a
                // socket reconnect) is cancelled first.
                connection.modEventListenerJob?.cancel()
                connection.modEventListenerJob = modEventListenerJob
            } else {
                logger.d("channelId=null, unable to observe moderation events")
            }
        }
    }

    private fun observeWebSocketState() = coroutineScope.launch {
        ircWebSocket.observeStateChanges().collect { state -> handleWebSocketStateChange(state) }
    }

    internal fun processEventForChannelConnection(components: IrcEventComponents, connection: ChatConnection) {
        ircEventLogger?.logIrcEventReceived(
            channelId = connection.chatChannel.channelId ?: 0,
            connectionStateName = connection.connectionState.name,
            msgUuid = components.messageTags["id"],
            command = components.command,
            event = components.ctcpEvent
        )
        val event = ircReader.processInput(
            components = components,
            currentUser = loggedInUser,
            chatChannelProperties = connection.chatChannel.chatChannelProperties,
            config = bitsConfigStore.getBitsConfigForChannel(connection.chatChannel.channelId.toString()) ?: DefaultBitsConfig
        )
        handleIrcEvent(event, connection)
    }

    private fun pushChannelStateUpdate(
        channelName: String,
        state: ChannelState,
        code: ErrorCode = ErrorCode.TTV_EC_SUCCESS
    ) = channelStateReporter.pushChannelStateUpdate(loggedInUser.userId, channelName, state, code)

    internal fun pushChatEvent(event: ChatEvent) {
        coroutineScope.launch {
            // Skips the emit if the scope was cancelled before this coroutine started.
            ensureActive()
            eventDispatcher.emit(event)
        }
    }

    private fun retryChatConnections() {
        chatConnections.forEach { (_, connection) ->
            if (connection.connectionState == ConnectionState.CONNECT_REQUESTED) {
                logger.d("retrying connection to ${connection.chatChannel.channelName} (${connection.chatChannel.channelId})")
                connectInternal(connection)
            }
        }
    }

    private fun retryPendingConnections() {
        // Reconnects the socket if it is down. Otherwise only the channel joins are repeated,
        // because the socket is already connected.
        if (ircWebSocket.webSocketState != WebSocketState.Connected) {
            logger.d("Retrying connection to chat IRC web socket")
            tryConnectToIrc()
        } else {
            logger.d("Chat IRC web socket connection already established, retrying chat connections")
            retryChatConnections()
        }
    }

    private suspend fun sendMessageInternal(
        connection: ChatConnection,
        message: String
    ) {
        // Messages refused by the pacer are dropped without an error; sendMessage has already
        // returned Success.
        if (!chatMessagePacer.trackMessage()) {
            return
        }
        val username = loggedInUser.username
        val channelMessage = IrcSendMessage.Channel(
            loggedInUser.userId,
            username,
            connection.chatChannel.channelName,
            message,
            userEmoteSets,
            connection.chatChannel.chatChannelProperties.userBadges,
            connection.chatChannel.chatChannelProperties.userInfo
        )

        val output = ircWriter.processOutput(channelMessage)
        // A locally simulated echo is fed through the reader before the real send, so the sender
        // sees the message without waiting for the server. If split returns null, the non-local
        // return leaves sendMessageInternal, and the message is not sent either.
        output?.simulatedInput?.let { input ->
            handleIrcEvent(
                event = ircReader.processInput(
                    components = ircReader.split(input) ?: return,
                    currentUser = loggedInUser,
                    chatChannelProperties = connection.chatChannel.chatChannelProperties,
                    config = bitsConfigStore.getBitsConfigForChannel(connection.chatChannel.channelId.toString()) ?: DefaultBitsConfig,
                    replay = true
                ),
                connection = connection
            )
        }
        ircWebSocket.send(channelMessage)
    }


    // [ChatConnectionManager]

    override fun connect(channelName: String, channelId: Int?): ChatConnectionManager.Result {
        if (channelName.isEmpty()) {
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_INVALID_CHANNEL_ID)
        }

        val connection = addChatConnection(channelId, channelName)
        // Listener jobs are assigned on the instance returned by addChatConnection. Later
        // setConnectionState copies carry eventListenerJob, modEventListenerJob and
        // bitsConfigListenerJob over to the new entry.
        connection.eventListenerJob?.cancel()
        connection.eventListenerJob = listenForChannelUpdates(connection.chatChannel)

        setConnectionState(channelName, ConnectionState.CONNECT_REQUESTED)
        // With no connected socket, the join is deferred: the channel stays CONNECT_REQUESTED and
        // retryChatConnections joins it once the socket reports Connected. Success here means only
        // that the request was queued.
        if (ircWebSocket.webSocketState != WebSocketState.Connected) {
            tryConnectToIrc()
            return ChatConnectionManager.Result.Success
        }

        return connectInternal(connection)
    }

    override fun disconnect(channelName: String): ChatConnectionManager.Result {
        // Check if a connection exists for the specified ChatChannel
        val connection = chatConnections[channelName]
        if (connection == null) {
            logger.d("No chat connections found for the specified channel: $channelName")
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_CHAT_NOT_IN_CHANNEL)
        }

        // Mark the disconnect request, then check that the ChatChannel is not already leaving
        setConnectionState(connection.chatChannel.channelName, ConnectionState.DISCONNECT_REQUESTED)
        if (ircWebSocket.webSocketState != WebSocketState.Connected) {
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_SOCKET_ENOTCONN)
        }
        // This reads the connection captured before setConnectionState above, so it sees the state
        // from before DISCONNECT_REQUESTED was set.
        if (connection.connectionState == ConnectionState.DISCONNECTING) {
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_CHAT_LEAVING_CHANNEL)
        }

        // Disconnect from the ChatChannelImpl
        setConnectionState(connection.chatChannel.channelName, ConnectionState.DISCONNECTING)
        connection.chatChannel.disconnect()
        return ChatConnectionManager.Result.Success
    }

    private val disconnectTimer by lazy {
        timerFactory.getTimer("DisconnectTimer")
    }

    /*
     * Starts a timer that drops the IRC connection after 10 seconds, allowing
     * PART messages to be handled before the connection is closed. */
    private fun tryStartIrcDisconnectTimer() {
        // Only applies while the web socket is connected
        if (ircWebSocket.webSocketState != WebSocketState.Connected) {
            return
        }
        // continue only if all connections are DISCONNECTED (or no connections)
        if (chatConnections.isNotEmpty()) {
            chatConnections.forEach { (_, connection) ->
                if (connection.connectionState != ConnectionState.DISCONNECTED) {
                    return
                }
            }
        }
        // Stops any pending retry so that it cannot reconnect the socket this timer is about to
        // drop.
        cancelIrcConnectionRetry()
        // disconnectFromIrc runs once after 10 seconds, unless connectInternal or tryConnectToIrc
        // cancels disconnectTimer first.
        disconnectTimer.start(delay = 10_000L, period = 10_000L) {
            disconnectTimer.cancel()
            disconnectFromIrc()
        }
    }

    /**
     * Retry for connection should handle failure when connecting over web socket. (i.e.,
     * [ConnectionState.CONNECT_REQUESTED], [ConnectionState.CONNECTING],
     * [ConnectionState.CONNECTED]). Retries with the delay given by the retry policy
     * until max retries is reached.
     *
     * @return true if retry was scheduled, false if not
     */
    private fun tryScheduleConnectionRetry(): Boolean {
        val retries = connectionRetryState.numRetries

        return if (retries < connectionRetryState.retryPolicy.maxRetries) {
            retryTimer.cancel()
            val delayMS = connectionRetryState.retryPolicy
                .getRetryDelayMillis(retries)
            logger.d("Scheduling retry #${retries + 1} with $delayMS ms delay")

            // The timer fires once after delayMS. The tick increments numRetries and retries;
            // a further retry is only scheduled by the next recoverable error.
            retryTimer.start(
                delay = delayMS,
                period = delayMS
            ) {
                retryTimer.cancel()
                connectionRetryState.numRetries = connectionRetryState.numRetries + 1
                retryPendingConnections()
            }
            true
        } else {
            connectionRetryState.numRetries = 0

            logger.e("Reached the maximum number of retry attempts (${connectionRetryState.retryPolicy.maxRetries})")
            false
        }
    }

    private fun updateConnectionStatesOnError(code: ErrorCode, state: ChannelState) =
        chatConnections.forEach { (_, connection) ->
            when (connection.connectionState) {
                // Every active state falls back to CONNECT_REQUESTED, so a later socket Connected
                // event reconnects these channels.
                ConnectionState.CONNECT_REQUESTED,
                ConnectionState.CONNECTING,
                ConnectionState.CONNECTED -> {
                    setConnectionState(connection.chatChannel.channelName, ConnectionState.CONNECT_REQUESTED)
                }
                ConnectionState.DISCONNECT_REQUESTED,
                ConnectionState.DISCONNECTING,
                ConnectionState.DISCONNECTED -> {
                    // No state change
                }
            }
            // DISCONNECTED channels get no update; DISCONNECT_REQUESTED and DISCONNECTING channels
            // are still reported with the given state and code.
            if (connection.connectionState != ConnectionState.DISCONNECTED) {
                pushChannelStateUpdate(connection.chatChannel.channelName, state, code)
            }
        }

    override fun logIn(user: LoggedInUser) = setLoggedInUser(user)

    override fun observeChatEvents(): Flow<ChatEvent> {
        val localChatEvents = eventDispatcher.asSharedFlow()
        val remoteChatEvents = channelStateReporter.observeChannelStateUpdates()
            .map { it.toChatEvent() }
        return merge(localChatEvents, remoteChatEvents)
    }

    internal fun ChannelStateReporter.Event.toChatEvent() = ChatEvent(
        userId = loggedInUser.userId,
        channelName = channelName,
        event = ChannelEvent.ChatChannelStateChanged(state, errorCode)
    )

    /**
     * Sends a vanilla text message to the specified [channelName] with the provided [message]
     * content.
     * @param channelName The name of a channel for the current authenticated user
     */
    override fun sendMessage(channelName: String, message: String): ChatConnectionManager.Result {
        if (ircWebSocket.webSocketState != WebSocketState.Connected) {
            logger.e("Error sending message: Web socket is not connected")
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_NOT_INITIALIZED)
        }
        if (channelName.isEmpty()) {
            logger.e("Error sending message: Invalid channel name ($channelName)")
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_INVALID_CHANNEL_ID)
        }

        if (message.isEmpty()) {
            logger.e("Error sending message: Message is empty")
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_INVALID_ARG)
        }

        val connection = chatConnections[channelName]
        if (connection == null) {
            logger.e("Attempting to send an IRC message without an active connection")
            return ChatConnectionManager.Result.Failure(ErrorCode.TTV_EC_CHAT_NOT_IN_CHANNEL)
        }
        coroutineScope.launch {
            ensureActive()
            sendMessageInternal(connection, message)
        }
        return ChatConnectionManager.Result.Success
    }

    // Stores a copy of the channel's ChatConnection with the new ConnectionState
    private fun setConnectionState(channelName: String, state: ConnectionState) {
        // A channel name with no entry is silently ignored, so a state is never set for a
        // connection that was never added.
        val connection = chatConnections[channelName] ?: return
        // ChatConnection is an immutable data class, so a state change replaces the map entry with
        // a copy. Any ChatConnection reference captured before this call keeps the old
        // connectionState, though it shares the same chatChannel. Callers that read state
        // afterwards must look the entry up again from chatConnections. The listener jobs are
        // carried over to the copy.
        chatConnections[channelName] = connection.copy(connectionState = state).also {
            it.eventListenerJob = connection.eventListenerJob
            it.modEventListenerJob = connection.modEventListenerJob
            it.bitsConfigListenerJob = connection.bitsConfigListenerJob
        }
    }

    // If the specified LoggedInUser differs from the current one, disconnect from all
    // ChatChannels, update the IrcWebSocket credentials and the user's emote sets
    private fun setLoggedInUser(loggedInUser: LoggedInUser) {
        logger.d("Setting active user: ${loggedInUser.userId}")

        // Only a different user triggers the switch. Channels are disconnected before the field
        // changes, so disconnect work still sees the previous user.
        if (this.loggedInUser != loggedInUser) {
            // Disconnect from all channels of the previous user
            disconnectFromAll()

            // Update the IrcWebSocket with the new credentials
            ircWebSocket.setUserCredentials(loggedInUser.username, loggedInUser.oauthToken)

            // Observe the logged-in user's emote sets
            listenForEmoteSetsUpdates(loggedInUser.userId)

            // Update the current user
            this.loggedInUser = loggedInUser
        }
    }

    internal fun ChatChannelProperties.toUserInfo(
        userId: Int? = userInfo.userId,
        userName: String = userInfo.userName,
        displayName: String = userInfo.displayName,
        nameColorARGB: UInt = userInfo.nameColorARGB,
        userMode: ChatUserMode = userInfo.userMode
    ) = ChatUserInfo(
        userId = userId,
        userName = userName,
        displayName = displayName,
        nameColorARGB = nameColorARGB,
        userMode = userMode
    )

    // Starts listening for incoming IRC events, and tries to connect to IRC
    private fun tryConnectToIrc() {
        disconnectTimer.cancel()

        ircEventUpdates?.cancel()
        ircEventUpdates = listenForIrcEvents()

        webSocketStateUpdates?.cancel()
        webSocketStateUpdates = observeWebSocketState()

        ircWebSocket.connect()
    }

    internal fun tryHandleInvalidAuthNotice(components: IrcEventComponents) {
        // Only an exact match of the whole NOTICE text against one of the listed strings counts as
        // an invalid login.
        if (components.command == IrcCommand.NOTICE &&
            IRC_NOTICE_INVALID_CREDENTIALS.contains(components.content)
        ) {
            logger.e("Chat authentication error: ${components.content}")
            chatConnections.forEach { (_, connection) ->
                // Connections still waiting to connect fail with an invalid login
                if (connection.connectionState == ConnectionState.CONNECT_REQUESTED) {
                    markConnectionDisconnected(connection)
                    pushChatEvent(
                        ChatEvent(
                            userId = loggedInUser.userId,
                            channelName = connection.chatChannel.channelName,
                            event = ChannelEvent.ChatChannelStateChanged(
                                state = ChannelState.Disconnected,
                                errorCode = ErrorCode.TTV_EC_INVALID_LOGIN
                            )
                        )
                    )
                }
            }
            disconnectFromIrc()
        }
    }

    internal fun tryLogChat(chat: IrcEvent.Chat, connection: ChatConnection) {
        // Echoes built from simulatedInput are not logged as received chat.
        if (chat.wasGeneratedLocally) return
        ircEventLogger?.logChatEventPushed(
            channelId = connection.chatChannel.channelId ?: 0,
            connectionStateName = connection.connectionState.name,
            event = chat.event
        )
    }
}
