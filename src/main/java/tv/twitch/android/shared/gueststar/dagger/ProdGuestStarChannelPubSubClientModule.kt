/*
 * Picks which Guest Star channel pubsub client is bound to IGuestStarChannelPubSubClient, using
 * the isGuestStarDebugEnabled flag.
 */
package tv.twitch.android.shared.gueststar.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient
import tv.twitch.android.shared.gueststar.pubsub.GuestStarChannelPubSubClient
import tv.twitch.android.shared.gueststar.pubsub.GuestStarDebugChannelPubSubClient

@Module
class ProdGuestStarChannelPubSubClientModule {
    /**
     * Taking Providers instead of instances means the client not chosen is never constructed.
     */
    @Provides
    fun provideGuestStarPubSubClient(
        @Named("isGuestStarDebugEnabled") isDebug: Boolean,
        debugGuestStarPubSubClient: Provider<GuestStarDebugChannelPubSubClient>,
        guestStarPubSubClient: Provider<GuestStarChannelPubSubClient>
    ): IGuestStarChannelPubSubClient {
        // When the flag is true the debug client is bound; otherwise the channel client is, with
        // !! throwing on a null result.
        return if (isDebug) {
            debugGuestStarPubSubClient.get()!!
        } else {
            guestStarPubSubClient.get()!!
        }
    }
}
