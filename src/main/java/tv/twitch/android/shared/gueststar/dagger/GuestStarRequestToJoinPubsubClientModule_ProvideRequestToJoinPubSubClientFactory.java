package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinDebugPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinPubSubClient;

/**
 * The module picks the client from useDebugClient; both choices arrive as Providers, so the class
 * that is not chosen can be left unbuilt.
 */
public final class GuestStarRequestToJoinPubsubClientModule_ProvideRequestToJoinPubSubClientFactory implements Factory<IRequestToJoinPubSubClient> {
    public static IRequestToJoinPubSubClient provideRequestToJoinPubSubClient(GuestStarRequestToJoinPubsubClientModule guestStarRequestToJoinPubsubClientModule, boolean useDebugClient, Provider<RequestToJoinDebugPubSubClient> provider, Provider<RequestToJoinPubSubClient> provider2) {
        // A null from the module throws here, so callers always receive a client.
        return Preconditions.checkNotNullFromProvides(guestStarRequestToJoinPubsubClientModule.provideRequestToJoinPubSubClient(useDebugClient, provider, provider2));
    }
}
