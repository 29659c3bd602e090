/*
 * Runs one event loop that drains a channel of PubSub commands, messages and errors and handles
 * each in arrival order, so subscription and protocol bookkeeping changes in a single consumer. A
 * new subscription is recorded in activeSubscriptions by topic, then placed on the first protocol
 * with room, or on a newly opened websocket protocol if fewer than maxConnectionsCount are still
 * active. Open failures and pending reconnect delays become DelayRetrySubscribe events, which come
 * back later as RetrySubscribe and are acted on only if that same subscription id is still active.
 * Each new protocol is created with this same channel and scope. When supervise exits, all
 * protocols are closed, the map is cleared and the channel is closed.
 */
package tv.twitch.android.core.pubsub.network

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.IPubSubTracker
import tv.twitch.android.core.pubsub.R
import tv.twitch.android.core.pubsub.experiment.PubSubApiLimitExperiment
import tv.twitch.android.core.pubsub.models.ProtocolId
import tv.twitch.android.core.pubsub.models.PubSubEvent
import tv.twitch.android.core.pubsub.models.Topic
import tv.twitch.android.network.websocket.WebSocketOpenFailureException
import tv.twitch.android.network.websocket.WebSocketReconnectPolicy
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketEngine
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketListener
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class PubSubSupervisor @Inject constructor(
    @JvmField
    internal val pubSubEventChannel: Channel<PubSubEvent>,
    private val reconnectPolicy: WebSocketReconnectPolicy,
    private val okHttpWebSocketEngine: OkHttpWebSocketEngine,
    @Named("PubSubSingleThreadCoroutineScope") private val singleThreadCoroutineScope: CoroutineScope,
    private val protocols: ConcurrentHashMap<ProtocolId, PubSubProtocol>,
    private val activeSubscriptions: ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe>,
    private val crashReporter: CrashReporterUtil,
    private val pubSubProtocolFactory: PubSubProtocolFactory,
    private val pubSubTracker: IPubSubTracker,
    private val coreDateUtil: CoreDateUtil,
    pubSubApiLimitExperiment: PubSubApiLimitExperiment,
) {
    /**
     * True only while supervise runs; delayed retry coroutines check it so they don't post to the
     * channel after the loop has ended and closed it.
     */
    internal var isSupervising: Boolean = false

    /**
     * Read once at construction, so a later change in the experiment does not affect this
     * instance.
     */
    private val maxConnectionsCount: Int = pubSubApiLimitExperiment.maxConnectionsCount

    /**
     * Handles one event at a time and has no normal exit: it ends only when receive or a handler
     * throws, for example on cancellation, a closed channel or the error raised in doSubscribe.
     */
    suspend fun supervise(host: String) {
        isSupervising = true

        try {
            while (true) {
                val event = pubSubEventChannel.receive()

                when (event) {
                    is PubSubEvent.Command -> handleCommand(host, event)
                    is PubSubEvent.Message -> handleMessage(event)
                    is PubSubEvent.PubSubError -> handleError(event)
                }
            }
        } finally {
            // Cleanup runs on any exit: protocols are closed and forgotten first, then the channel
            // is closed so later receives fail, and the flag is cleared last.
            for (protocol in protocols.values) {
                protocol.close()
            }
            protocols.clear()
            pubSubEventChannel.close()
            isSupervising = false
        }
    }

    private suspend fun handleCommand(host: String, command: PubSubEvent.Command) {
        when (command) {
            is PubSubEvent.Command.Subscribe -> onSubscribe(host, command)
            is PubSubEvent.Command.Unsubscribe -> onUnsubscribe(command)
            is PubSubEvent.Command.CleanupClosedProtocol -> protocols.remove(command.protocolId)
            is PubSubEvent.Command.DelayRetrySubscribe -> delayRetrySubscribe(command.subscribe)
            is PubSubEvent.Command.RetrySubscribe -> onRetrySubscribe(host, command.subscribe)
        }
    }

    private suspend fun handleError(error: PubSubEvent.PubSubError) {
        when (error) {
            is PubSubEvent.PubSubError.ApiLimitError -> {
                @Suppress("LogNotTimber")
                crashReporter.throwInDebug(
                    R.string.pubsub_hit_api_limit_error,
                    LogArg.Safe(error.subscription.topic.name),
                )
                // No retry is queued for this case; the listener is told the subscription failed.
                error.subscription.listener.onPubsubConnectionFailed(error.cause)
            }
            is PubSubEvent.PubSubError.OpenConnectionError -> {
                Logger.e(LogTag.PUB_SUB, "PubSub OpenConnectionError", error.cause)
                // Backoff was already advanced by onConnectionError in tryGetNewProtocol, so the
                // queued retry waits for the grown delay.
                pubSubEventChannel.send(PubSubEvent.Command.DelayRetrySubscribe(error.subscription))
            }
            is PubSubEvent.PubSubError.ConnectionLostError -> {
                Logger.e(LogTag.PUB_SUB, "PubSub ConnectionLostError", error.cause)
                // Only advances the backoff; nothing here resubscribes the topics of the lost
                // connection.
                reconnectPolicy.onConnectionError()
            }
            is PubSubEvent.PubSubError.SubscriptionError -> {
                Logger.e(LogTag.PUB_SUB, "PubSub SubscriptionError", error.cause)
                error.subscription.listener.onPubsubConnectionFailed(error.cause)
            }
            is PubSubEvent.PubSubError.UnsubscribeError -> {
                Logger.e(LogTag.PUB_SUB, "PubSub UnsubscribeError", error.cause)
            }
        }
        // Every error kind is reported to the tracker after its own handling.
        pubSubTracker.trackError(error.cause)
    }

    private fun handleMessage(message: PubSubEvent.Message) {
        // Any incoming message counts as a working connection, so the backoff resets and the next
        // doSubscribe goes straight to a protocol instead of deferring.
        reconnectPolicy.resetReconnectAttemptBackoff()

        if (message is PubSubEvent.Message.SubscriptionMessage) {
            message.subscription.listener.eventTopicData(message.message)
        } else if (message is PubSubEvent.Message.SubscriptionRequestSucceed) {
            Logger.d(LogTag.PUB_SUB, "Topic ${message.subscription.topic} subscribe successfully")
            message.subscription.listener.onPubsubConnectionSucceeded()
        } else if (message is PubSubEvent.Message.SubscriptionAuthRevoked) {
            val msg = "PubSub SubscriptionAuthRevoked, topic: ${message.subscription.topic}"
            Logger.d(LogTag.PUB_SUB, msg)
            message.subscription.listener.onPubsubConnectionFailed(Throwable(msg))
        }
    }

    private suspend fun onRetrySubscribe(host: String, subscribe: PubSubEvent.Command.Subscribe) {
        val activeSubscription = activeSubscriptions[subscribe.topic]

        // A retry applies only to the same subscription instance: if a topic is subscribed with id
        // 1, unsubscribed, then subscribed with id 2, the queued retry for id 1 is dropped here.
        if (activeSubscription != null && activeSubscription.id == subscribe.id) {
            Logger.d(
                LogTag.PUB_SUB,
                "Retry subscription[${subscribe.id}], topic: ${subscribe.topic}",
            )

            doSubscribe(host, subscribe)
        } else {
            Logger.d(
                LogTag.PUB_SUB,
                "Ignore retry subscription[${subscribe.id}], topic: ${subscribe.topic}. " +
                    "Active subscription[${activeSubscription?.id}], topic: ${activeSubscription?.topic}",
            )
        }
    }

    private suspend fun delayRetrySubscribe(subscription: PubSubEvent.Command.Subscribe) {
        val retrySubscription = PubSubEvent.Command.RetrySubscribe(subscription)

        val delayMillis = reconnectPolicy.getReconnectAttemptDelay()
        // A positive delay is waited out in a separate coroutine so the loop keeps draining events
        // meanwhile; with no delay the retry is queued at once.
        if (delayMillis > 0) {
            singleThreadCoroutineScope.launch {
                Logger.d(
                    LogTag.PUB_SUB,
                    "Delay $delayMillis millis retry subscription[${subscription.id}], topic: ${subscription.topic}",
                )

                delay(delayMillis)

                if (isSupervising) {
                    pubSubEventChannel.send(retrySubscription)
                }
            }
        } else {
            pubSubEventChannel.send(retrySubscription)
        }
    }

    private suspend fun onSubscribe(host: String, subscribe: PubSubEvent.Command.Subscribe) {
        // A duplicate subscribe is reported and dropped, and the first subscription for the topic
        // stays active.
        if (activeSubscriptions.containsKey(subscribe.topic)) {
            @Suppress("LogNotTimber")
            crashReporter.throwDebugAndLogProd(
                R.string.pubsub_already_subscribed_error,
                LogArg.Safe(subscribe.topic.name),
            )
            return
        }
        activeSubscriptions[subscribe.topic] = subscribe

        Logger.d(
            LogTag.PUB_SUB,
            "New subscription[${subscribe.id}] request, topic: ${subscribe.topic}",
        )

        doSubscribe(host, subscribe)
    }

    private suspend fun doSubscribe(host: String, subscribe: PubSubEvent.Command.Subscribe) {
        // No protocol should already hold the topic; if one does, error throws
        // IllegalStateException, which ends supervise and runs its cleanup.
        val subscribedProtocol = protocols.subscribedProtocol(subscribe.topic)

        if (subscribedProtocol != null) {
            error("${subscribe.topic} should not be a subscribed topic in protocol!")
        }

        // While a reconnect delay is pending, defer the subscription as a delayed retry
        if (reconnectPolicy.getReconnectAttemptDelay() > 0) {
            pubSubEventChannel.send(PubSubEvent.Command.DelayRetrySubscribe(subscribe))
        } else {
            (protocols.firstAvailableProtocol() ?: tryGetNewProtocol(host, subscribe))
                ?.subscribeTopic(subscribe)
        }
    }

    private fun onUnsubscribe(unsubscribe: PubSubEvent.Command.Unsubscribe) {
        // Removing the entry first also makes any queued retry for this topic ignored, since
        // onRetrySubscribe no longer finds a matching active subscription.
        val subscription = activeSubscriptions.remove(unsubscribe.topic)

        if (subscription == null) {
            @Suppress("LogNotTimber")
            crashReporter.throwDebugAndLogProd(
                R.string.pubsub_not_subscribed_error,
                LogArg.Safe(unsubscribe.topic.name),
            )
        } else {
            Logger.d(LogTag.PUB_SUB, "Unsubscribe request, topic: ${unsubscribe.topic}")

            // If no protocol holds the topic yet, for example while its retry is pending, only the
            // map removal happens.
            protocols.subscribedProtocol(unsubscribe.topic)
                ?.unsubscribeTopic(unsubscribe)
        }
    }

    private fun ConcurrentHashMap<ProtocolId, PubSubProtocol>.subscribedProtocol(topic: Topic): PubSubProtocol? {
        // Scans every protocol and returns the first that reports holding the topic, or null.
        return this@subscribedProtocol
            .entries
            .firstNotNullOfOrNull { entry ->
                if (entry.value.containsTopic(topic)) {
                    entry.value
                } else {
                    null
                }
            }
    }

    private fun ConcurrentHashMap<ProtocolId, PubSubProtocol>.firstAvailableProtocol(): PubSubProtocol? {
        // Picks the first protocol reporting room, in the map's iteration order.
        return this@firstAvailableProtocol
            .entries
            .firstNotNullOfOrNull { entry ->
                if (entry.value.hasRoom()) {
                    entry.value
                } else {
                    null
                }
            }
    }

    private suspend fun tryGetNewProtocol(host: String, subscribe: PubSubEvent.Command.Subscribe): PubSubProtocol? {
        // With a limit of 3, two open protocols plus one CLOSED protocol still awaiting cleanup
        // count as 2, so a new connection is allowed.
        if (protocols.activeProtocolsCount() >= maxConnectionsCount) {
            pubSubEventChannel.send(
                PubSubEvent.PubSubError.ApiLimitError(
                    subscribe,
                    Throwable("API limit error! Cannot subscribe topic: ${subscribe.topic.name}"),
                ),
            )
            return null
        } else {
            val connectStartMillis = coreDateUtil.getCurrentTimeInMillis()

            val webSocketConnection = try {
                // Opens with no extra headers and a listener on the shared single-thread scope;
                // failure is caught only as WebSocketOpenFailureException.
                okHttpWebSocketEngine.open(
                    host,
                    emptyList(),
                    OkHttpWebSocketListener(
                        singleThreadCoroutineScope,
                        LogTag.PUB_SUB,
                    ),
                )
            } catch (e: WebSocketOpenFailureException) {
                reconnectPolicy.onConnectionError()
                pubSubEventChannel.send(
                    PubSubEvent.PubSubError.OpenConnectionError(
                        e,
                        subscribe,
                    ),
                )
                return null
            }

            // Latency covers only the open call, measured from the time taken just before it.
            val connectLatency = coreDateUtil.getCurrentTimeInMillis() - connectStartMillis

            val protocol = pubSubProtocolFactory.create(
                webSocketConnection,
                pubSubEventChannel,
                singleThreadCoroutineScope,
            )
            // The protocol is stored under its id before start, so firstAvailableProtocol and
            // subscribedProtocol see it from then on; latency is tracked only after a successful
            // open.
            protocols[protocol.id] = protocol
            protocol.start()

            pubSubTracker.trackConnectLatency(connectLatency)
            return protocol
        }
    }

    private fun ConcurrentHashMap<ProtocolId, PubSubProtocol>.activeProtocolsCount(): Int {
        // Counts protocols whose state orders before CLOSED, so states declared at or after CLOSED
        // free a connection slot.
        return this
            .filterValues { protocol ->
                protocol.state < ProtocolState.CLOSED
            }
            .size
    }
}
