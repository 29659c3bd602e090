package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.GuestStarChannelPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.GuestStarDebugChannelPubSubClient;

/**
 * The module chooses between the debug and the normal channel client from useDebugClient; both
 * come as Providers, so the unused one can stay unbuilt.
 */
public final class ProdGuestStarChannelPubSubClientModule_ProvideGuestStarPubSubClientFactory implements Factory<IGuestStarChannelPubSubClient> {
    public static IGuestStarChannelPubSubClient provideGuestStarPubSubClient(ProdGuestStarChannelPubSubClientModule prodGuestStarChannelPubSubClientModule, boolean useDebugClient, Provider<GuestStarDebugChannelPubSubClient> provider, Provider<GuestStarChannelPubSubClient> provider2) {
        // A null from the module throws here, so callers always receive a client.
        return Preconditions.checkNotNullFromProvides(prodGuestStarChannelPubSubClientModule.provideGuestStarPubSubClient(useDebugClient, provider, provider2));
    }
}
