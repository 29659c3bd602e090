/*
 * Dagger module that supplies the shared objects of the Hermes websocket layer: settings, a
 * coroutine scope, session and subscription maps, an event channel, the endpoint URL and a
 * response flow. Providers marked Singleton hand every consumer the same instance, while the
 * unscoped map providers build a fresh empty map for each injection point.
 */
package tv.twitch.android.core.hermes.dagger

import dagger.Module
import dagger.Provides
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.HermesResponse
import tv.twitch.android.core.hermes.models.SessionInstanceId
import tv.twitch.android.core.hermes.models.Topic
import tv.twitch.android.core.hermes.models.WsdSettings
import tv.twitch.android.core.hermes.network.wsd.WsdSession

@Module
class HermesModule {

    @Singleton
    @Provides
    fun provideWsdSettings(): WsdSettings = WsdSettings(true, true)

    @Singleton
    @Provides
    @Named("HermesSingleThreadCoroutineScope")
    fun provideTheHermesSingleThreadCoroutineScope(
        @Named("SingleThreadCoroutineScope") singleThreadCoroutineScope: CoroutineScope
    ): CoroutineScope = singleThreadCoroutineScope

    /**
     * Unscoped, so each consumer receives its own empty map rather than a shared one.
     */
    @Provides
    fun provideWsdSessionMap(): ConcurrentHashMap<SessionInstanceId, WsdSession> = ConcurrentHashMap<SessionInstanceId, WsdSession>()

    @Provides
    fun provideHermesTopicSubscriptionCountMap(): HashMap<Topic, Int> = HashMap<Topic, Int>()

    @Singleton
    @Provides
    fun provideHermesEventChannel(): Channel<HermesEvent> = Channel(Channel.UNLIMITED)

    @Provides
    @Named("WsdEndpointUrl")
    fun provideWsdEndpointUrl(): String = "wss://gql.wss.twitch.tv/ws"

    @Provides
    fun provideHermesActiveSubscriptionMap(): ConcurrentHashMap<Topic, HermesEvent.Command.ProspectiveConnect.Subscribe> =
        ConcurrentHashMap<Topic, HermesEvent.Command.ProspectiveConnect.Subscribe>()

    @Singleton
    @Provides
    fun provideHermesResponseFlow(): MutableSharedFlow<HermesResponse> = MutableSharedFlow()
}
