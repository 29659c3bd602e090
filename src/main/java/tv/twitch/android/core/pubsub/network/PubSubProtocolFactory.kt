/*
 * Assembles a PubSubProtocol for one WebSocket connection. It wraps the connection in a
 * PubSubConnection and passes along the injected user, crash, tracking and experiment
 * dependencies. The ping interval and per-connection topic limit are read from experiments at
 * creation time, so each protocol keeps the values it was built with.
 */
package tv.twitch.android.core.pubsub.network

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.IPubSubTracker
import tv.twitch.android.core.pubsub.experiment.PubSubApiLimitExperiment
import tv.twitch.android.core.pubsub.experiment.PubSubPingIntervalExperiment
import tv.twitch.android.core.pubsub.models.PubSubEvent
import tv.twitch.android.core.user.UserAccountProvider
import tv.twitch.android.network.websocket.WebSocketConnection

class PubSubProtocolFactory @Inject constructor(
    private val userAccountProvider: UserAccountProvider,
    private val crashReporter: CrashReporterUtil,
    private val pubSubConnectionFactory: PubSubConnectionFactory,
    private val pubSubPingIntervalExperiment: PubSubPingIntervalExperiment,
    private val pubSubTracker: IPubSubTracker,
    private val pubSubApiLimitExperiment: PubSubApiLimitExperiment
) {
    fun create(
        webSocketConnection: WebSocketConnection,
        pubSubEventChannel: Channel<PubSubEvent>,
        singleThreadCoroutineScope: CoroutineScope
    ): PubSubProtocol {
        // Each protocol gets a fresh PubSubConnection, so its nonce map and Gson are not shared
        // with other protocols.
        val pubSubConnection = pubSubConnectionFactory.create(webSocketConnection)
        return PubSubProtocol(
            pubSubConnection,
            pubSubEventChannel,
            userAccountProvider,
            singleThreadCoroutineScope,
            crashReporter,
            pubSubPingIntervalExperiment.pingInterval,
            pubSubTracker,
            pubSubApiLimitExperiment.maxTopicsPerConnection
        )
    }
}
