/*
 * Runs one event loop that reads Hermes events from a channel and dispatches commands, incoming
 * messages and errors to handlers one at a time. A subscribe request is recorded in
 * activeSubscriptions, then placed on an available WebSocket session or on a newly started one,
 * and the topic is registered through the GQL client with that session's id. A failed connection
 * comes back through the channel as an OpenConnectionError. That error becomes a
 * DelayRetryProspectiveConnect and then a RetryProspectiveConnect, paced by the reconnect policy,
 * and retries drop subscriptions that are no longer active. Messages reset the backoff and are
 * republished on hermesResponseFlow; queued events are only handled once supervise has been
 * called.
 */
package tv.twitch.android.core.hermes

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.HermesEvent.Command
import tv.twitch.android.core.hermes.models.HermesEvent.Command.DelayRetryProspectiveConnect
import tv.twitch.android.core.hermes.models.HermesEvent.Command.ProspectiveConnect
import tv.twitch.android.core.hermes.models.HermesEvent.Command.RetryProspectiveConnect
import tv.twitch.android.core.hermes.models.HermesEvent.Command.SessionClosed
import tv.twitch.android.core.hermes.models.HermesEvent.Command.Unsubscribe
import tv.twitch.android.core.hermes.models.HermesEvent.HermesError
import tv.twitch.android.core.hermes.models.HermesResponse
import tv.twitch.android.core.hermes.models.SessionId
import tv.twitch.android.core.hermes.models.SessionInstanceId
import tv.twitch.android.core.hermes.models.Topic
import tv.twitch.android.core.hermes.models.WsdSessionIdNotAvailableException
import tv.twitch.android.core.hermes.models.WsdSettings
import tv.twitch.android.core.hermes.network.HermesGqlClient
import tv.twitch.android.core.hermes.network.wsd.WsdSession
import tv.twitch.android.core.hermes.network.wsd.WsdSessionFactory
import tv.twitch.android.network.websocket.WebSocketOpenFailureException
import tv.twitch.android.network.websocket.WebSocketReconnectPolicy
import tv.twitch.android.shared.analytics.SyntheticClockTestTracker
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

internal class HermesSupervisor @Inject constructor(
    @Named("WsdEndpointUrl") private val theWsdEndpointUrl: String,
    private val hermesEventChannel: Channel<HermesEvent>,
    private val wsdSessions: ConcurrentHashMap<SessionInstanceId, WsdSession>,
    private val wsdSessionFactory: WsdSessionFactory,
    private val hermesGqlClient: HermesGqlClient,
    private val reconnectPolicy: WebSocketReconnectPolicy,
    @Named("SingleThreadCoroutineScope") private val singleThreadCoroutineScope: CoroutineScope,
    private val activeSubscriptions: ConcurrentHashMap<Topic, ProspectiveConnect.Subscribe>,
    private val crashReporter: CrashReporterUtil,
    private val wsdSettings: WsdSettings,
    private val hermesResponseFlow: MutableSharedFlow<HermesResponse>,
    private val syntheticClockTestTracker: SyntheticClockTestTracker
) {
    @Volatile
    private var isSupervising = false

    /**
     * A positive delay is waited out in a separate launched coroutine, so the event loop keeps
     * handling other events meanwhile. For example, with a 2000 ms delay, other events still flow
     * and the retry arrives about two seconds later, when retryProspectiveConnect filters its
     * subscriptions again. A delay of zero or less posts the retry at once.
     */
    private suspend fun delayRetryProspectiveConnect(prospectiveConnect: ProspectiveConnect) {
        val retryCommand = RetryProspectiveConnect(prospectiveConnect)
        val reconnectAttemptDelay = reconnectPolicy.getReconnectAttemptDelay()
        if (reconnectAttemptDelay > 0) {
            singleThreadCoroutineScope.launch {
                Logger.d(
                    LogTag.HERMES,
                    "Delay $reconnectAttemptDelay millis retry prospectiveConnect: " +
                            "$prospectiveConnect"
                )
                delay(reconnectAttemptDelay)
                if (isSupervising) {
                    hermesEventChannel.send(retryCommand)
                }
            }
        } else {
            hermesEventChannel.send(retryCommand)
        }
    }

    /**
     * Returns the first session whose isAvailable is true, in the map's iteration order, or null
     * when none is available or the map is empty.
     */
    private fun ConcurrentHashMap<SessionInstanceId, WsdSession>.firstAvailableSession():
            WsdSession? {
        return entries.firstNotNullOfOrNull { (_, session) ->
            if (session.isAvailable()) session else null
        }
    }

    private suspend fun handleCommand(command: Command) {
        when (command) {
            is ProspectiveConnect -> handleProspectiveConnect(command)
            is RetryProspectiveConnect -> retryProspectiveConnect(command.prospectiveConnect)
            is DelayRetryProspectiveConnect -> delayRetryProspectiveConnect(
                command.prospectiveConnect
            )

            is Unsubscribe -> onUnsubscribe(command)
            is SessionClosed -> onSessionClosed(command)
        }
    }

    /**
     * Every error is logged before it is handled. An open failure is turned back into a command on
     * the channel rather than retried inline, so it goes through the same backoff path as any
     * other delayed retry.
     */
    private suspend fun handleError(error: HermesEvent.HermesError) {
        Logger.e(LogTag.HERMES, error.categoryName, error.cause)
        when (error) {
            is HermesError.OpenConnectionError -> {
                hermesEventChannel.send(DelayRetryProspectiveConnect(error.prospectiveConnect))
            }

            is HermesError.SubscriptionError -> {
                hermesResponseFlow.emit(
                    HermesResponse.SubscribeUnsuccessful(error.topic, error.cause)
                )
            }

            is HermesError.ConnectionLostError -> {
                // The failure is recorded with the policy before the GQL client is disposed, so
                // the next getReconnectAttemptDelay reflects this error.
                reconnectPolicy.onConnectionError()
                hermesGqlClient.dispose()
            }

            is HermesError.UnexpectedCloseError -> {
                hermesGqlClient.dispose()
            }

            is HermesError.DuplicateMessageError,
            is HermesError.NotificationOfUnsubscribedTopicError -> { /* NOOP */
            }
        }
    }

    /**
     * Any delivered message shows the connection works, so the backoff is reset before the message
     * is republished to collectors.
     */
    private suspend fun handleMessage(message: HermesEvent.Message) {
        reconnectPolicy.resetReconnectAttemptBackoff()
        when (message) {
            is HermesEvent.Message.SubscriptionSuccessful -> {
                hermesResponseFlow.emit(HermesResponse.SubscribeSuccessful(message.topic))
            }

            is HermesEvent.Message.NotificationMessage -> {
                hermesResponseFlow.emit(
                    HermesResponse.NotificationMessage(
                        message.subscription.topic,
                        message.metadata,
                        message.content
                    )
                )
            }
        }
    }

    /**
     * A fresh Subscribe takes the first-time path that records it. A Reconnect goes straight to
     * the retry path, which keeps only its still-active subscriptions.
     */
    private suspend fun handleProspectiveConnect(prospectiveConnect: ProspectiveConnect) {
        when (prospectiveConnect) {
            is ProspectiveConnect.Subscribe -> onSubscribe(prospectiveConnect)
            is ProspectiveConnect.Reconnect -> retryProspectiveConnect(prospectiveConnect)
        }
    }

    /**
     * A retry counts only if the topic's current active subscription is the very same request,
     * matched by id. Example: subscribe id 1 fails, the topic is unsubscribed, then subscribed
     * again as id 2; the pending retry of id 1 finds id 2, logs the mismatch and returns false.
     */
    private fun isStillActive(subscribe: ProspectiveConnect.Subscribe): Boolean {
        val subscribedTopic = activeSubscriptions[subscribe.topic]
        return if(subscribedTopic != null && subscribedTopic.id == subscribe.id) {
            Logger.d(LogTag.HERMES, "Retry subscription[${subscribe.id}], " +
                    "topic: ${subscribe.topic}")
            true
        } else {
            Logger.d(LogTag.HERMES, "Ignore retry subscription[${subscribe.id}], " +
                    "topic: ${subscribe.topic}. Active subscription[${subscribedTopic?.id}], " +
                    "topic: ${subscribedTopic?.topic}")
            false
        }
    }

    /**
     * Removing the session from the pool keeps firstAvailableSession and subscribedSession from
     * choosing it later; the close code and reason go only to the tracker.
     */
    private fun onSessionClosed(close: SessionClosed) {
        wsdSessions.remove(close.sessionInstanceId)
        syntheticClockTestTracker.trackRRTClientDisconnect("wsd", close.code, close.reason)
    }

    /**
     * A second subscribe for a topic already present is ignored, so the first request and its id
     * stay authoritative.
     */
    private suspend fun onSubscribe(subscribe: ProspectiveConnect.Subscribe) {
        if (activeSubscriptions.containsKey(subscribe.topic)) {
            Logger.d(LogTag.HERMES, "${subscribe.topic} topic is already " +
                    "subscribed in Hermes!")
            return
        }
        // Written before any connect attempt, so isStillActive accepts retries of this request
        // while it waits for a session.
        activeSubscriptions[subscribe.topic] = subscribe
        Logger.d(LogTag.HERMES, "New subscription[${subscribe.id}] request, " +
                "topic: ${subscribe.topic}")
        // A topic missing from activeSubscriptions but still held by a session breaks the pairing
        // between the two maps. The exception propagates out of handleCommand and ends the
        // launched event loop.
        throwIfSubscribedInSession(subscribe)
        processProspectiveConnectWithDelayCheck(subscribe)
    }

    /**
     * Removing the entry also makes any pending retry for this topic fail isStillActive and be
     * dropped. An unknown topic is reported through crashReporter. If no session holds the topic
     * yet, removing the map entry is all that happens.
     */
    private fun onUnsubscribe(unsubscribe: Unsubscribe) {
        val subscription = activeSubscriptions.remove(unsubscribe.topic)
        if (subscription == null) {
            crashReporter.throwDebugAndLogProd(
                R.string.hermes_topic_not_subscribed_error,
                LogArg.Safe(unsubscribe.topic.name)
            )
        } else {
            Logger.d(LogTag.HERMES, "Unsubscribe request, topic: ${unsubscribe.topic}")
            val session = wsdSessions.subscribedSession(subscription)
            session?.onUnsubscribe(unsubscribe)
        }
    }

    /**
     * A Subscribe reuses the first available session, which is handed the request, or else starts
     * a new session seeded with the request's subscriptions. A null session means starting failed
     * and an OpenConnectionError has already been queued. Registration with GQL needs the session
     * id; if it is not available yet, the topic is not registered here.
     */
    private suspend fun processProspectiveConnect(prospectiveConnect: ProspectiveConnect) {
        when (prospectiveConnect) {
            is ProspectiveConnect.Subscribe -> {
                val session = wsdSessions.firstAvailableSession()
                    ?.apply {
                        onSubscribe(prospectiveConnect)
                    }
                    ?: tryCreateWsdSession(
                        wsdSettings.getUrl(theWsdEndpointUrl),
                        prospectiveConnect
                    )
                if (session != null) {
                    val sessionId: SessionId
                    try {
                        sessionId = session.getSessionId()
                    } catch (e: WsdSessionIdNotAvailableException) {
                        // No session id available, skip subscribing the topic.
                        return
                    }
                    hermesGqlClient.subscribeTopicWithSessionId(
                        prospectiveConnect.topic,
                        sessionId
                    )
                }

            }

            is ProspectiveConnect.Reconnect -> tryCreateWsdSession(
                prospectiveConnect.url,
                prospectiveConnect
            )
        }
    }

    /**
     * While the policy reports a positive delay, even a brand-new subscribe is deferred through
     * the channel. Each retry passes through this check again, so a request keeps being deferred
     * as long as the delay stays positive.
     */
    private suspend fun processProspectiveConnectWithDelayCheck(
        prospectiveConnect: ProspectiveConnect
    ) {
        if (reconnectPolicy.getReconnectAttemptDelay() > 0) {
            hermesEventChannel.send(DelayRetryProspectiveConnect(prospectiveConnect))
        } else {
            processProspectiveConnect(prospectiveConnect)
        }
    }

    /**
     * If no subscription survives the filter, the retry is dropped without any event.
     */
    private suspend fun retryProspectiveConnect(prospectiveConnect: ProspectiveConnect) {
        prospectiveConnect.subscriptions
            .filter { isStillActive(it) }
            .toSet()
            .takeIf { it.isNotEmpty() }
            ?.let {
                val retryProspectiveConnect = when (prospectiveConnect) {
                    is ProspectiveConnect.Subscribe -> {
                        // The same consistency check as in onSubscribe; a session already holding
                        // the topic raises an exception.
                        throwIfSubscribedInSession(prospectiveConnect)
                        prospectiveConnect
                    }

                    is ProspectiveConnect.Reconnect -> prospectiveConnect.copy(subscriptions = it)
                }
                processProspectiveConnectWithDelayCheck(retryProspectiveConnect)
            }
    }

    /**
     * Returns the first session whose containsTopic is true for the request's topic, or null if no
     * session holds it.
     */
    private fun ConcurrentHashMap<SessionInstanceId, WsdSession>.subscribedSession(
        subscribe: ProspectiveConnect.Subscribe
    ): WsdSession? {
        return entries.firstNotNullOfOrNull { (_, session) ->
            if (session.containsTopic(subscribe.topic)) session else null
        }
    }

    private fun throwIfSubscribedInSession(subscribe: ProspectiveConnect.Subscribe) {
        if (wsdSessions.subscribedSession(subscribe) != null) {
            throw IllegalStateException("${subscribe.topic} should not be a subscribed topic " +
                    "in session!")
        }
    }

    /**
     * The session is built from the request's subscriptions, and the connect attempt is tracked
     * before start. Only a session whose start succeeds is stored under its instanceId.
     */
    private suspend fun tryCreateWsdSession(
        url: String,
        prospectiveConnect: ProspectiveConnect
    ): WsdSession? {
        val wsdSession = wsdSessionFactory.create(prospectiveConnect.subscriptions)
        syntheticClockTestTracker.trackRRTClientConnect("wsd")
        try {
            wsdSession.start(url)
        } catch (ex: WebSocketOpenFailureException) {
            // On open failure, the policy is notified and OpenConnectionError is queued, which
            // handleError turns into a delayed retry. The session is closed with code 1006 and
            // never added to the pool, and null tells the caller no session exists.
            reconnectPolicy.onConnectionError()
            hermesEventChannel.send(HermesError.OpenConnectionError(ex, prospectiveConnect))
            wsdSession.close(1006, "Open connection failed")
            return null
        }
        wsdSessions[wsdSession.instanceId] = wsdSession
        return wsdSession
    }

    /**
     * Launches the loop on the injected scope and returns its Job so the caller can cancel it.
     * Because each handler is awaited before the next receive, events are handled strictly in the
     * order they are received.
     */
    fun supervise(): Job {
        return singleThreadCoroutineScope.launch {
            isSupervising = true
            while (true) {
                // receive suspends until an event is queued. An exception thrown by a handler ends
                // this coroutine and with it all further event handling.
                when (val event = hermesEventChannel.receive()) {
                    is HermesEvent.Command -> handleCommand(event)
                    is HermesEvent.Message -> handleMessage(event)
                    is HermesEvent.HermesError -> handleError(event)
                }
            }

            wsdSessions.forEach { (_, session) ->
                session.close()
            }
            wsdSessions.clear()
            hermesEventChannel.close()
            isSupervising = false
        }
    }

    companion object
}
