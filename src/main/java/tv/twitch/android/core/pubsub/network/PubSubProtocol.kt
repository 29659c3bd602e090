/*
 * Manages one PubSub websocket connection, tracks its topic subscriptions, keeps it alive with
 * pings and closes it when it fails or goes idle. start() moves the state to CONNECTED, starts
 * collectors for server messages and connection errors, and sends the first ping; each pong
 * schedules the next ping. Subscribe and unsubscribe calls update subscriptionMap and send
 * requests, and an empty map schedules an idle close. Ping timeout, a server Reconnect or a
 * connection error closes the protocol and re-emits every stored subscription as RetrySubscribe on
 * pubSubEventChannel. State changes go through the try methods of AtomicPubSubProtocolState, and a
 * false result makes the calling path skip its work.
 */
package tv.twitch.android.core.pubsub.network

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.IPubSubTracker
import tv.twitch.android.core.pubsub.R
import tv.twitch.android.core.pubsub.models.ProtocolId
import tv.twitch.android.core.pubsub.models.PubSubEvent
import tv.twitch.android.core.pubsub.models.PubSubRequest
import tv.twitch.android.core.pubsub.models.PubSubServerMessage
import tv.twitch.android.core.pubsub.models.Topic
import tv.twitch.android.core.pubsub.models.toProtocolRequest
import tv.twitch.android.core.user.UserAccountProvider
import tv.twitch.android.network.websocket.WebSocketErrorException
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * These aliases only label which job each field below holds.
 */
private typealias IdleJob = Job
private typealias NextPingJob = Job
private typealias PingTimeoutJob = Job
private typealias ServerMessagesJob = Job
private typealias ConnectionErrorJob = Job

class PubSubProtocol(
    private val pubSubConnection: PubSubConnection,
    private val pubSubEventChannel: Channel<PubSubEvent>,
    private val userAccountProvider: UserAccountProvider,
    private val singleThreadCoroutineScope: CoroutineScope,
    private val crashReporter: CrashReporterUtil,
    pingInterval: Long,
    private val pubSubTracker: IPubSubTracker,
    private val subscriptionsLimitPerConnection: Int
) {
    /**
     * Prefixes every log line and identifies this protocol in CleanupClosedProtocol.
     */
    internal val id = ProtocolId()
    private val subscriptionMap = ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe>()
    private val atomicState = AtomicPubSubProtocolState()

    /**
     * The delay after a pong before the next ping, clamped to one to five minutes: a pingInterval
     * of 240000 gives 230000, while 30000 gives 20000, which is raised to 60000.
     */
    private val pingIntervalAfterPong = max(min(pingInterval - PING_TIMEOUT, PING_INTERVAL_MAX), PING_INTERVAL_MIN)
    /**
     * Assigned only in start(); performClose cancels it, so closing must follow start.
     */
    @Volatile private lateinit var serverMessagesJob: ServerMessagesJob
    @Volatile private var nextPingJob: NextPingJob? = null
    @Volatile private var pingTimeoutJob: PingTimeoutJob? = null
    @Volatile private var idleJob: IdleJob? = null
    @Volatile private lateinit var connectionErrorJob: ConnectionErrorJob

    val state: ProtocolState
        get() = atomicState.get()

    /**
     * Returns false once the state reaches CLOSED, even while subscriptionMap still holds entries.
     */
    @Synchronized
    fun containsTopic(topic: Topic) =
        state < ProtocolState.CLOSED && subscriptionMap.containsKey(topic)

    @Synchronized
    fun hasRoom() = state < ProtocolState.CLOSED
            && subscriptionMap.size < subscriptionsLimitPerConnection

    /**
     * Succeeds only if the state can move forward to CONNECTED; otherwise it throws.
     */
    fun start() {
        if (!atomicState.tryForwardState(ProtocolState.CONNECTED)) {
            throw IllegalStateException("The state of the protocol is $state, cannot start watching connection!")
        }

        // Messages that parse returns null for are dropped.
        serverMessagesJob = singleThreadCoroutineScope.launch {
            pubSubConnection.observeSocketMessages().collect { msgString ->
                pubSubConnection.parse(msgString)?.let {
                    handleServerMessage(it)
                }
            }
        }
        // observeError suspends until the connection fails; ensureActive skips the reconnect if
        // performClose cancelled this job first.
        connectionErrorJob = singleThreadCoroutineScope.launch {
            val error = pubSubConnection.observeError()
            ensureActive()
            Logger.e(LogTag.PUB_SUB, "[$id]Got connection lost error", error)
            closeAndReconnect("connection lost", PubSubEvent.PubSubError.ConnectionLostError(error))
        }
        // Starts the ping cycle: ping, pong, wait pingIntervalAfterPong, ping again.
        sendPing()
    }

    @Synchronized
    fun subscribeTopic(subscribe: PubSubEvent.Command.Subscribe) {
        // Fails with IllegalStateException after close, and the require below fails with
        // IllegalArgumentException on a duplicate topic.
        if (state >= ProtocolState.CLOSED) {
            throw IllegalStateException("The state of the protocol is $state, cannot subscribe topic ${subscribe.topic}!")
        }
        require(!containsTopic(subscribe.topic)) {
            "${subscribe.topic} has been subscribed in this protocol, unsubscribe it before subscribe again!"
        }
        // When the idle state can't be cancelled, the subscription is sent back to be retried.
        if (atomicState.tryCancelIdle()) {
            // A pending idle close is dropped because the connection has a subscription again.
            idleJob?.let {
                it.cancel()
                Logger.d(LogTag.PUB_SUB, "[$id]scheduled idle job cancelled")
            }
            idleJob = null
            // The entry is stored before sending so that the response handler can find this topic.
            subscriptionMap[subscribe.topic] = subscribe
            pubSubConnection.sendRequest(request = subscribe.toProtocolRequest(userAccountProvider))
            Logger.d(LogTag.PUB_SUB, "[$id]send subscribe request, topic: ${subscribe.topic}")
        } else {
            // Sent from a coroutine because this method doesn't suspend and the channel send does.
            singleThreadCoroutineScope.launch {
                pubSubEventChannel.send(PubSubEvent.Command.RetrySubscribe(subscribe))
            }
        }
    }

    @Synchronized
    fun unsubscribeTopic(unsubscribe: PubSubEvent.Command.Unsubscribe) {
        // Also fails after close, since containsTopic is then false.
        require(containsTopic(unsubscribe.topic)) { "${unsubscribe.topic} is not subscribed in this protocol!" }
        subscriptionMap.remove(unsubscribe.topic)
        pubSubConnection.sendRequest(request = unsubscribe.toProtocolRequest(userAccountProvider))
        Logger.d(LogTag.PUB_SUB, "[$id]send unsubscribe request, topic: ${unsubscribe.topic}")
        // Removing the last topic starts the idle countdown instead of closing at once.
        if (subscriptionMap.isEmpty()) {
            scheduleIdleJob()
        }
    }

    /**
     * 1000 is the websocket normal closure code; only the call that moves the state to CLOSED runs
     * performClose, and later calls do nothing.
     */
    suspend fun close(code: Int = 1000, reason: String = "CLOSE NORMAL") {
        if (atomicState.tryForwardState(ProtocolState.CLOSED)) {
            performClose(code, reason)
        }
    }

    private suspend fun closeAndReconnect(
        reason: String,
        connectionLostError: PubSubEvent.PubSubError.ConnectionLostError? = null
    ) {
        // When a connection error exists, its code and reason become the close code and reason.
        connectionLostError?.let {
            close(it.error.code, it.error.reason.orEmpty())
        } ?: close()
        connectionLostError?.let { pubSubEventChannel.send(it) }
        // If the state can't move to RECONNECT_SCHEDULED, no subscription is re-emitted.
        if (!atomicState.tryForwardState(ProtocolState.RECONNECT_SCHEDULED)) {
            return
        }
        Logger.d(LogTag.PUB_SUB, "[$id]Reconnecting PubSub topics: ${subscriptionMap.keys().toList()}")
        // The map is copied and then cleared so each subscription is emitted once; with three
        // topics, three RetrySubscribe events go out and trackReconnect gets topicCount 3.
        val subscriptions = ConcurrentHashMap(subscriptionMap)
        subscriptionMap.clear()
        subscriptions.values.forEach { subscription ->
            pubSubEventChannel.send(PubSubEvent.Command.RetrySubscribe(subscription))
        }
        pubSubTracker.trackReconnect(topicCount = subscriptions.size, reconnectReason = reason)
    }

    private suspend fun handleProtocolMessageResponse(response: PubSubServerMessage.PubSubResponse) {
        Logger.d(LogTag.PUB_SUB, "[$id]Received response!")
        // Matches the response to the request that was sent with this nonce, and ignores unknown
        // nonces; a blank error means success.
        pubSubConnection.popRequestByNonce(response.nonce)?.let { request ->
            val hasError = response.error.isNotBlank()
            when(request) {
                is PubSubRequest.Listen -> {
                    // Each topic in a Listen request yields an error or success event; topics
                    // removed since the request was sent are logged and skipped.
                    request.data.topics
                        .mapNotNull { subscriptionMap[Topic(it)].let { subscribe ->
                            when {
                                subscribe != null -> {
                                    if (hasError) {
                                        PubSubEvent.PubSubError.SubscriptionError(
                                            cause = Throwable(response.error),
                                            subscription = subscribe
                                        )
                                    } else {
                                        PubSubEvent.Message.SubscriptionRequestSucceed(
                                            subscription = subscribe,
                                        )
                                    }
                                }
                                else -> {
                                    Logger.e(LogTag.PUB_SUB, "[$id]Topic $it has been removed from the subscriptionMap, current state: ${this.state}")
                                    null
                                }
                            }
                        }}.forEach {
                            pubSubEventChannel.send(it)
                        }
                }
                is PubSubRequest.Unlisten -> {
                    // Unlisten failures are reported, and successes are only logged.
                    if (hasError) {
                        pubSubEventChannel.send(PubSubEvent.PubSubError.UnsubscribeError(Throwable(response.error)))
                    } else {
                        Logger.d(LogTag.PUB_SUB, "[$id]Topics: ${request.data.topics} unsubscribe successfully")
                    }
                }
            }
        }
    }

    private suspend fun performClose(code: Int, reason: String) {
        // Both collectors are cancelled before the connection closes, so that closing can't
        // trigger a second connection-lost reconnect.
        serverMessagesJob.cancel()
        connectionErrorJob.cancel()
        pubSubConnection.close()
        // The consumer of this event removes this protocol using id.
        pubSubEventChannel.send(PubSubEvent.Command.CleanupClosedProtocol(id, code, reason))
        nextPingJob?.cancel()
        nextPingJob = null
        Logger.d(LogTag.PUB_SUB, "[$id]Protocol closed!")
    }

    /**
     * Schedules only if the state moves to IDLE_SCHEDULED; after 30 seconds, tryIdling decides
     * between this job and a subscribeTopic whose tryCancelIdle got there first.
     */
    private fun scheduleIdleJob() {
        if (atomicState.tryForwardState(ProtocolState.IDLE_SCHEDULED)) {
            Logger.d(LogTag.PUB_SUB, "[$id]scheduling idle job")
            idleJob = singleThreadCoroutineScope.launch {
                delay(DELAY_CLOSE_TIMEOUT_MILLIS)
                ensureActive()
                if (atomicState.tryIdling()) {
                    Logger.d(LogTag.PUB_SUB, "[$id]idling")
                    // Closes directly rather than through close(), so nothing is re-subscribed.
                    performClose(1000, "connection idle")
                }
            }
        }
    }

    private suspend fun handleServerMessage(message: PubSubServerMessage) {
        when (message) {
            is PubSubServerMessage.PubSubResponse -> handleProtocolMessageResponse(message)
            is PubSubServerMessage.PubSubMessage -> {
                // A message for a topic missing from subscriptionMap triggers an unsubscribe
                // request to the server instead of an event.
                val topic = Topic(message.data.topic)
                Logger.v(LogTag.PUB_SUB, "[$id]Received PubSubMessage of topic: $topic")
                subscriptionMap[topic]?.let {
                    pubSubEventChannel.send(
                        PubSubEvent.Message.SubscriptionMessage(
                            subscription = it,
                            message = message.data.message
                        )
                    )
                } ?: pubSubConnection.sendRequest(
                    PubSubEvent.Command.Unsubscribe(topic = topic).toProtocolRequest(userAccountProvider)
                )
            }
            is PubSubServerMessage.PubSubAuthRevoked -> {
                Logger.d(LogTag.PUB_SUB, "[$id]Received AuthRevoked on topics: ${message.data.topics}")
                // Revoked topics are removed and reported one by one, and a topic not held here
                // goes to the crash reporter.
                message.data.topics.forEach { topic ->
                    subscriptionMap.remove(Topic(topic))?.let {
                        pubSubEventChannel.send(PubSubEvent.Message.SubscriptionAuthRevoked(it))
                    } ?: crashReporter.throwDebugAndLogProd(R.string.pubsub_server_topic_mismatch_error, LogArg.Safe(topic))
                }
            }
            is PubSubServerMessage.Pong -> {
                Logger.d(LogTag.PUB_SUB, "[$id]Received Pong!")
                // A pong cancels the pending timeout and schedules the next ping only while the
                // protocol is still open.
                pingTimeoutJob?.cancel()
                pingTimeoutJob = null
                if (state < ProtocolState.CLOSED) {
                    nextPingJob = singleThreadCoroutineScope.launch {
                        delay(pingIntervalAfterPong)
                        ensureActive()
                        sendPing()
                    }
                }
            }
            is PubSubServerMessage.Reconnect -> {
                Logger.d(LogTag.PUB_SUB, "[$id]Received Reconnect from server!")
                // The server asks for a reconnect: this closes normally and re-emits all
                // subscriptions.
                closeAndReconnect(reason = "reconnect_command")
            }
        }
    }

    /**
     * Each ping arms its own timeout; if no pong cancels it within PING_TIMEOUT, a 1006
     * abnormal-closure error is built and the protocol reconnects.
     */
    private fun sendPing() {
        Logger.d(LogTag.PUB_SUB, "[$id]Sending Ping!")
        pubSubConnection.sendPing()
        pingTimeoutJob = singleThreadCoroutineScope.launch {
            delay(PING_TIMEOUT)
            ensureActive()
            Logger.d(LogTag.PUB_SUB, "[$id]Ping timed out!")
            closeAndReconnect(
                reason = "ping_timeout",
                connectionLostError = PubSubEvent.PubSubError.ConnectionLostError(
                    error = WebSocketErrorException(
                        cause = null,
                        code = 1006,
                        reason = "Ping timed out"
                    )
                )
            )
        }
    }

    companion object {
        /**
         * Ten seconds to wait for a pong, also subtracted from pingInterval for
         * pingIntervalAfterPong.
         */
        internal val PING_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
        private val PING_INTERVAL_MAX = TimeUnit.MINUTES.toMillis(5)
        private val PING_INTERVAL_MIN = TimeUnit.MINUTES.toMillis(1)
        /**
         * Thirty seconds without subscriptions before an idle connection closes.
         */
        internal val DELAY_CLOSE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }
}
