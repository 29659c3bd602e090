/*
 * Supplies pubsub dependencies to Dagger: concurrent maps for protocols and active subscriptions,
 * the websocket endpoint URL, a shared event channel and a named coroutine scope. The channel and
 * scope are singletons, so every consumer shares one instance of each.
 */
package tv.twitch.android.core.pubsub.dagger

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.pubsub.models.ProtocolId
import tv.twitch.android.core.pubsub.models.PubSubEvent
import tv.twitch.android.core.pubsub.models.Topic
import tv.twitch.android.core.pubsub.network.PubSubProtocol

@Module
class PubSubModule {

    @Provides
    fun provideProtocolsMap() = ConcurrentHashMap<ProtocolId, PubSubProtocol>()

    @Provides
    fun providePubSubActiveSubscriptionMap() = ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe>()

    @Provides
    @Named("PubSubEndpointUrl")
    fun providePubSubEndpointUrl(@Named("debugPrefs") debugPrefsProvider: Provider<SharedPreferences>) : String {
        // Provider.get runs only in the debug branch, so other builds never open the debug
        // preferences; an unset key falls back to the default URL.
        return if (BuildConfigUtil.isDebugConfigEnabled()) {
            // A custom endpoint is only honoured in debug config builds
            debugPrefsProvider.get().getString("CUSTOM_PUB_SUB_ENDPOINT", null) ?: "wss://pubsub-edge.twitch.tv"
        } else {
            "wss://pubsub-edge.twitch.tv"
        }
    }

    @Provides
    @Singleton
    fun providePubSubEventChannel(): Channel<PubSubEvent> {
        // UNLIMITED capacity means send never suspends, but buffered events can grow without
        // bound.
        return Channel(capacity = Channel.UNLIMITED)
    }

    /**
     * Hands out the same instance as the SingleThreadCoroutineScope binding under a
     * pubsub-specific name.
     */
    @Provides
    @Singleton
    @Named("PubSubSingleThreadCoroutineScope")
    fun provideThePubSubSingleThreadCoroutineScope(
        @Named("SingleThreadCoroutineScope") singleThreadCoroutineScope: CoroutineScope
    ): CoroutineScope = singleThreadCoroutineScope
}
