/*
 * Builds one WsdSession per call from the subscriptions passed in. The event channel,
 * single-thread scope, settings and engine are injected once and passed to every session it
 * creates.
 */
package tv.twitch.android.core.hermes.network.wsd

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.WsdSettings

/**
 * Qualifier of the single-thread scope the sessions run on: the one HermesModule provides.
 */
internal const val SINGLE_THREAD_CORE_COROUTINE_SCOPE_FOR_BROADCAST = "HermesSingleThreadCoroutineScope"

class WsdSessionFactory @Inject constructor(
    private val hermesEventChannel: Channel<HermesEvent>,
    @Named(SINGLE_THREAD_CORE_COROUTINE_SCOPE_FOR_BROADCAST)
    private val singleThreadCoroutineScope: CoroutineScope,
    private val wsdSettings: WsdSettings,
    private val wsdWebSocketEngine: WsdWebSocketEngine,
) {

    /**
     * The subscription set is the only input that changes per call. Every returned session gets
     * the same channel and scope instances.
     */
    fun create(
        activeSubscriptions: Set<HermesEvent.Command.ProspectiveConnect.Subscribe>,
    ): WsdSession {
        return WsdSession(
            wsdWebSocketEngine,
            hermesEventChannel,
            singleThreadCoroutineScope,
            activeSubscriptions,
            wsdSettings,
        )
    }
}
