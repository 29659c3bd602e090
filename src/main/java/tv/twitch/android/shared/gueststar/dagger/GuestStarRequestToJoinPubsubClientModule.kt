/*
 * Picks which request-to-join pubsub client is bound to IRequestToJoinPubSubClient, based on the
 * isGuestStarDebugEnabled flag.
 */
package tv.twitch.android.shared.gueststar.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinDebugPubSubClient
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinPubSubClient

@Module
class GuestStarRequestToJoinPubsubClientModule {
    /**
     * Both clients come as Providers, so only the chosen one is ever created; the other is never
     * requested.
     */
    @Provides
    fun provideRequestToJoinPubSubClient(
        @Named("isGuestStarDebugEnabled") isDebug: Boolean,
        debugRequestToJoinPubSubClient: Provider<RequestToJoinDebugPubSubClient>,
        requestToJoinPubSubClient: Provider<RequestToJoinPubSubClient>,
    ): IRequestToJoinPubSubClient {
        return if (isDebug) {
            // The !! throws if the Provider returns null instead of binding null to the interface.
            debugRequestToJoinPubSubClient.get()!!
        } else {
            requestToJoinPubSubClient.get()!!
        }
    }
}
