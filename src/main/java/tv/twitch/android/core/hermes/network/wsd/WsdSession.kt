/*
 * Manages one WebSocket session: start opens the socket, launches one coroutine that parses and
 * dispatches server messages and another that waits for a socket error, then arms a keep-alive
 * timer. Each parsed message re-arms that timer, updates the last seen message id, and may
 * complete the session id, forward a notification, or trigger a reconnect. Errors, timer expiry
 * and session-id timeouts all go through handleConnectionError, which reports on
 * hermesEventChannel, may request a reconnect, and then closes the session. The state transitions
 * in atomicState decide which start, reconnect and close calls go ahead, and the topic-keyed
 * subscription map is shared by all of these paths.
 */
package tv.twitch.android.core.hermes.network.wsd

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.SessionId
import tv.twitch.android.core.hermes.models.SessionInstanceId
import tv.twitch.android.core.hermes.models.Topic
import tv.twitch.android.core.hermes.models.WsdCloseCode
import tv.twitch.android.core.hermes.models.WsdProtocolMessage
import tv.twitch.android.core.hermes.models.WsdSessionIdNotAvailableException
import tv.twitch.android.core.hermes.models.WsdSettings
import tv.twitch.android.network.websocket.ConnectionState
import tv.twitch.android.network.websocket.WebSocketErrorException
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketListener
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Represents a WebSocket session.
 * The [WsdSession] works by:
 * 1. starting the transport layer by invoking the [start] function with the server url,
 * 2. receiving the raw WebSocket messages from the server,
 * 3. parsing the raw messages once the WebSocket connection has been opened in step 1,
 * 4. handling the parsed protocol messages with the [handleServerMessage] function,
 * 5. sending Hermes events based on the [WsdCloseCode].
 */
class WsdSession(
    private val wsdWebSocketEngine: WsdWebSocketEngine,
    private val hermesEventChannel: Channel<HermesEvent>,
    private val singleThreadCoroutineScope: CoroutineScope,
    activeSubscriptionsSet: Set<HermesEvent.Command.ProspectiveConnect.Subscribe>,
    private val wsdSettings: WsdSettings,
    private val sessionIdTimeoutMillis: Long = DEFAULT_SESSION_ID_TIMEOUT_MILLIS,
    @Volatile private var keepAliveTimeoutMillis: Long = DEFAULT_CONNECTION_TIMEOUT_MILLIS,
) {
    /**
     * Set in start; performClose cancels it, so close is expected only after start has run.
     */
    @Volatile
    private lateinit var serverMessagesJob: Job

    @Volatile
    private lateinit var connectionErrorJob: Job

    /**
     * Current keep-alive timer, or null when none is armed; it is replaced each time a server
     * message arrives.
     */
    @Volatile
    private var connectionTimeout: Job? = null

    @Volatile
    internal var wsdConnection: WsdConnection? = null

    /**
     * Last message id seen on Welcome, KeepAlive, Notification or Reconnect messages; it is passed
     * to wsdSettings.getUrl when a reconnect URL is built.
     */
    @Volatile
    private var mostRecentMessageId: String? = null

    /**
     * Taken only from the first Welcome; it stays null until then, and a null value makes
     * reconnect fall back to re-subscribing topic by topic.
     */
    @Volatile
    private var recoveryUrlInWelcomeMessage: String? = null

    private val atomicState = AtomicWsdSessionState()

    /**
     * Keyed by topic, so if the initial set holds two subscriptions for one topic, associateBy
     * keeps the later one.
     */
    private val activeSubscriptions =
        ConcurrentHashMap(activeSubscriptionsSet.associateBy { it.topic })

    val instanceId = SessionInstanceId()

    /**
     * Completed at most once, by the first Welcome; getSessionId waits on it.
     */
    private val sessionIdCompletableDeferred = CompletableDeferred<SessionId>()

    /**
     * Maps the close code to an error event and a recovery path, then always calls close with the
     * same code. For example, ReconnectGraceTimeExpired sends nothing and does not reconnect, but
     * it still closes the session.
     */
    private suspend fun handleConnectionError(e: WebSocketErrorException) {
        Logger.e(LogTag.HERMES, "[$instanceId]handle connection error", e)
        when (WsdCloseCode.fromCode(e.code)) {
            WsdCloseCode.ReconnectGraceTimeExpired -> {}
            // Reports the error but does not reconnect.
            WsdCloseCode.Reconnected -> {
                hermesEventChannel.send(
                    HermesEvent.HermesError.UnexpectedCloseError(e),
                )
            }

            // These codes recover by re-subscribing each topic rather than by using a recovery
            // URL.
            WsdCloseCode.InvalidReconnect,
            WsdCloseCode.ConnectionUnused,
            -> {
                hermesEventChannel.send(
                    HermesEvent.HermesError.UnexpectedCloseError(e),
                )
                fallbackReconnect()
            }

            // Reconnects through the Welcome recovery URL, or topic by topic if no Welcome has
            // arrived.
            WsdCloseCode.ClientSentInboundTraffic -> {
                hermesEventChannel.send(
                    HermesEvent.HermesError.UnexpectedCloseError(e),
                )
                reconnect(recoveryUrlInWelcomeMessage)
            }
            // Try to reconnect if it is possible
            WsdCloseCode.CloseAbnormal,
            WsdCloseCode.InternalServerError,
            WsdCloseCode.ClientFailedPingPong,
            WsdCloseCode.NetworkTimeout,
            WsdCloseCode.NetworkError,
            is WsdCloseCode.Unknown,
            -> {
                // Reported as a lost connection rather than an unexpected close, then recovered
                // the same way as the case above.
                hermesEventChannel.send(
                    HermesEvent.HermesError.ConnectionLostError(e),
                )
                reconnect(recoveryUrlInWelcomeMessage)
            }
        }
        // the session is closed once the error has been handled
        close(e.code, e.reason.orEmpty())
    }

    /**
     * Returns early when atomicState refuses the move to reconnecting, so a second request that is
     * refused emits no retries.
     */
    private suspend fun fallbackReconnect() {
        if (!atomicState.tryReconnecting()) return

        performFallbackReconnect()
    }

    /**
     * Every parsed message first re-arms the keep-alive timer, including the types that fall
     * through to the ignored branch.
     */
    private suspend fun handleServerMessage(message: WsdProtocolMessage) {
        onServerMessageReceived()
        when (message) {
            is WsdProtocolMessage.Welcome -> {
                Logger.d(LogTag.HERMES, "[$instanceId]Received Welcome message from the server!")
                val sessionId = SessionId(message.payload.session.id)
                // complete returns false when a session id is already set, so only the first
                // Welcome sets the recovery URL, the timeout and the message id.
                if (sessionIdCompletableDeferred.complete(sessionId)) {
                    recoveryUrlInWelcomeMessage = message.payload.session.recoveryUrl
                    // Server keep-alive plus the 2000 ms buffer; for example, 10 seconds gives
                    // 12000 ms. The new value applies from the next timer that is armed.
                    keepAliveTimeoutMillis =
                        TimeUnit.SECONDS.toMillis(message.payload.session.keepAliveTimeoutSeconds) + NETWORK_DELAY_BUFFER
                    mostRecentMessageId = message.wsdMetadata.messageId
                } else {
                    // A repeated Welcome leaves the session unchanged and is only reported as a
                    // duplicate.
                    val cause =
                        Throwable("Duplicated welcome message with session id $sessionId")
                    hermesEventChannel.send(
                        HermesEvent.HermesError.DuplicateMessageError(
                            cause,
                            "session_welcome",
                        ),
                    )
                }
            }

            is WsdProtocolMessage.KeepAlive -> {
                Logger.d(LogTag.HERMES, "[$instanceId]Received KeepAlive message from the server!")
                mostRecentMessageId = message.wsdMetadata.messageId
            }

            is WsdProtocolMessage.Notification -> {
                Logger.v(
                    LogTag.HERMES,
                    "[$instanceId]Received notification message $message",
                )
                mostRecentMessageId = message.wsdMetadata.messageId
                val topic = Topic("clock-experiment-v1.experiment-1")
                // A null lookup means the topic is not in the active map, which is reported rather
                // than forwarded.
                val subscription = activeSubscriptions[topic]
                if (subscription != null) {
                    hermesEventChannel.send(
                        HermesEvent.Message.NotificationMessage(
                            subscription,
                            message.wsdMetadata,
                            message.rawString,
                        ),
                    )
                } else {
                    // This may wait up to sessionIdTimeoutMillis; on timeout it closes the session
                    // and throws.
                    val sessionId = getSessionId()
                    val msg =
                        "Unexpected notification for $topic in session[$sessionId], maybe unsubscribe failed!"
                    val cause = Throwable(msg)
                    hermesEventChannel.send(
                        HermesEvent.HermesError.NotificationOfUnsubscribedTopicError(
                            cause,
                            topic,
                        ),
                    )
                }
            }

            is WsdProtocolMessage.Reconnect -> {
                Logger.d(
                    LogTag.HERMES,
                    "[$instanceId]Received Reconnect message from the server!",
                )
                mostRecentMessageId = message.wsdMetadata.messageId
                // reconnection is triggered
                val reconnectUrl = message.payload.session.reconnectUrl
                // The server-provided URL is used as given, without adding the last message id.
                reconnect(reconnectUrl, false)
            }

            else -> {
                // other messages are ignored
            }
        }
    }

    /**
     * Cancels the pending timer so its delay is interrupted, and re-arms it only while the session
     * is available, so a closed session is left with no timer.
     */
    private fun onServerMessageReceived() {
        Logger.d(LogTag.HERMES, "[$instanceId]connection is alive!")
        connectionTimeout?.cancel()
        connectionTimeout = null
        if (isAvailable()) {
            startConnectionTimeoutMonitorJob()
        }
    }

    /**
     * Stops both observer jobs and the socket, drops all subscriptions, and announces
     * SessionClosed with this session's instance id so listeners can tell sessions apart.
     */
    private suspend fun performClose(
        code: Int,
        reason: String,
    ) {
        serverMessagesJob.cancel()
        connectionErrorJob.cancel()
        wsdConnection?.close()
        activeSubscriptions.clear()
        hermesEventChannel.send(
            HermesEvent.Command.SessionClosed(
                sessionInstanceId = instanceId,
                code = code,
                reason = reason,
            ),
        )
        connectionTimeout?.cancel()
        connectionTimeout = null
        Logger.d(LogTag.HERMES, "[$instanceId]Session closed!")
    }

    /**
     * Emits one RetryProspectiveConnect per active subscription, so each topic is re-established
     * on its own.
     */
    private suspend fun performFallbackReconnect() {
        val activeTopics = Collections.list(activeSubscriptions.keys())
        Logger.d(LogTag.HERMES, "[$instanceId]Fallback reconnecting session with topics: $activeTopics")
        activeSubscriptions.values.forEach {
            hermesEventChannel.send(
                HermesEvent.Command.RetryProspectiveConnect(it),
            )
        }
    }

    /**
     * A null url means no recovery URL is known, which falls back to per-topic retries. Otherwise
     * one Reconnect command carries a snapshot of every active subscription.
     */
    private suspend fun reconnect(
        url: String?,
        withMessageId: Boolean = true,
    ) {
        if (!atomicState.tryReconnecting()) return
        val activeTopics = Collections.list(activeSubscriptions.keys())
        Logger.d(LogTag.HERMES, "[$instanceId]Reconnecting session with topics: $activeTopics")
        if (url == null) {
            // fallback to Topic based reconnection
            performFallbackReconnect()
        } else {
            // withMessageId is true by default for recovery URLs and false for server Reconnect
            // messages.
            val reconnectUrl =
                if (withMessageId) {
                    wsdSettings.getUrl(
                        url,
                        mostRecentMessageId,
                    )
                } else {
                    url
                }
            hermesEventChannel.send(
                HermesEvent.Command.ProspectiveConnect.Reconnect(
                    url = reconnectUrl,
                    subscriptions = activeSubscriptions.values.toSet(),
                ),
            )
        }
    }

    /**
     * Runs on the single-thread scope and reports a 1006 (WebSocket abnormal closure) error if no
     * message arrives within keepAliveTimeoutMillis.
     */
    private fun startConnectionTimeoutMonitorJob() {
        Logger.d(LogTag.HERMES, "[$instanceId]start connection timeout job!")
        connectionTimeout =
            singleThreadCoroutineScope.launch {
                // the coroutine will be canceled when onServerMessageReceived function is called,
                // which will cancel the delay immediately, preventing the WebSocketError to be sent.
                delay(keepAliveTimeoutMillis)
                // Stops here if the timer was cancelled at the moment the delay ended, so a late
                // message still prevents the timeout error.
                ensureActive()
                Logger.d(LogTag.HERMES, "[$instanceId]connection timed out!")
                handleConnectionError(WebSocketErrorException(1006, "Connection timeout"))
            }
    }

    /**
     * Only the first call that atomicState accepts performs the close; later calls do nothing.
     */
    suspend fun close(
        code: Int = 1000,
        reason: String = "CLOSE NORMAL",
    ) {
        if (atomicState.tryClose()) {
            performClose(code = code, reason = reason)
        }
    }

    @Synchronized
    fun containsTopic(topic: Topic): Boolean {
        return activeSubscriptions.containsKey(topic)
    }

    /**
     * Waits at most sessionIdTimeoutMillis (5000 ms by default) for the first Welcome. A timeout
     * is handled as a 1006 connection error, which closes the session and may trigger a reconnect,
     * and is then rethrown as WsdSessionIdNotAvailableException.
     */
    suspend fun getSessionId(): SessionId {
        try {
            return withTimeout(sessionIdTimeoutMillis) {
                sessionIdCompletableDeferred.await()
            }
        } catch (ex: TimeoutCancellationException) {
            val exception = WsdSessionIdNotAvailableException(ex)
            val wsdError =
                WebSocketErrorException(exception, 1006)
            handleConnectionError(wsdError)
            throw exception
        }
    }

    fun isAvailable(): Boolean = atomicState.isAvailableState()

    /**
     * Throws IllegalStateException when the session is not available, and IllegalArgumentException
     * when the topic is already present.
     */
    @Synchronized
    fun onSubscribe(subscription: HermesEvent.Command.ProspectiveConnect.Subscribe) {
        check(isAvailable()) { "Session unavailable for subscribe, the state of the session is ${atomicState.get()}!" }
        require(!containsTopic(subscription.topic)) {
            "${subscription.topic} has been subscribed in this session, unsubscribe it before subscribe again!"
        }
        activeSubscriptions[subscription.topic] = subscription
    }

    /**
     * Throws IllegalArgumentException if the topic is not active.
     */
    @Synchronized
    fun onUnsubscribe(unsubscribe: HermesEvent.Command.Unsubscribe) {
        require(containsTopic(unsubscribe.topic)) {
            "${unsubscribe.topic} is not subscribed in this protocol!"
        }
        activeSubscriptions.remove(unsubscribe.topic)
    }

    /**
     * Throws if atomicState refuses the start transition, so a session can be started once.
     */
    suspend fun start(
        url: String,
        state: ConnectionState = ConnectionState(),
    ) {
        if (!atomicState.tryStarted()) {
            throw IllegalStateException(
                "The state of the session is ${atomicState.get()}, cannot start messages and error observation!",
            )
        }
        // UNDISPATCHED runs the coroutine at once on the calling thread until it first suspends,
        // so message collection is already under way before the socket is opened below.
        serverMessagesJob =
            singleThreadCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                Logger.i(LogTag.HERMES, "[$instanceId] Socket messages observation started")
                state.observeSocketMessages()
                    .collect { rawMessage ->
                        val wsdMessage = requireNotNull(wsdConnection).parse(rawMessage)
                        if (wsdMessage != null) {
                            handleServerMessage(wsdMessage)
                        }
                    }
            }
        // observeError suspends until the connection reports an error; ensureActive stops a
        // cancelled job from handling it.
        connectionErrorJob =
            singleThreadCoroutineScope.launch {
                val e = state.observeError()
                ensureActive()
                handleConnectionError(e)
            }

        val listener =
            OkHttpWebSocketListener(
                connectionState = state,
                messageFlowCoroutineScope = singleThreadCoroutineScope,
                logTag = LogTag.HERMES,
            )
        // The listener feeds the ConnectionState that both observer jobs read, so the jobs must be
        // launched before this call.
        wsdConnection = wsdWebSocketEngine.open(url, emptyList(), listener)
        // The keep-alive timer is armed only after the move to connected succeeds, because
        // onServerMessageReceived re-arms it only while the session is available.
        check(atomicState.tryConnected()) {
            "The state of the session is ${atomicState.get()}, cannot start connection timeout monitoring!"
        }
        Logger.v(LogTag.HERMES, "[$instanceId]Websocket connection opened")
        startConnectionTimeoutMonitorJob()
    }

    companion object {
        /**
         * 5000 ms.
         */
        private val DEFAULT_SESSION_ID_TIMEOUT_MILLIS =
            TimeUnit.SECONDS.toMillis(5L)

        private val NETWORK_DELAY_BUFFER = TimeUnit.SECONDS.toMillis(2L)

        /**
         * 10000 ms plus the 2000 ms buffer, giving 12000 ms, which is used until a Welcome sets
         * the server's value.
         */
        private val DEFAULT_CONNECTION_TIMEOUT_MILLIS =
            TimeUnit.SECONDS.toMillis(10L) + NETWORK_DELAY_BUFFER
    }
}
