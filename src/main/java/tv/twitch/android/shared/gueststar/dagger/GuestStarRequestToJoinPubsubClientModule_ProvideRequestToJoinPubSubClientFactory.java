/*
 * Picks the IRequestToJoinPubSubClient by asking GuestStarRequestToJoinPubsubClientModule, steered
 * by an injected Boolean flag. get unwraps the flag but passes both client providers along
 * unresolved. The module then decides which one, if either, to call, and this factory builds
 * neither client itself. The static helper rejects a null from the module with an exception.
 */
package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinDebugPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinPubSubClient;

public final class GuestStarRequestToJoinPubsubClientModule_ProvideRequestToJoinPubSubClientFactory implements Factory<IRequestToJoinPubSubClient> {
    private final GuestStarRequestToJoinPubsubClientModule module;
    /**
     * Read on every get, so each call uses the value this provider returns at that moment.
     */
    private final Provider<Boolean> useDebugClientProvider;
    /**
     * Supplies RequestToJoinDebugPubSubClient instances and is passed to the module as its first
     * provider argument.
     */
    private final Provider<RequestToJoinDebugPubSubClient> providerProvider;
    /**
     * Supplies RequestToJoinPubSubClient instances and is passed to the module as its second
     * provider argument.
     */
    private final Provider<RequestToJoinPubSubClient> provider2Provider;

    public GuestStarRequestToJoinPubsubClientModule_ProvideRequestToJoinPubSubClientFactory(GuestStarRequestToJoinPubsubClientModule module, Provider<Boolean> useDebugClientProvider, Provider<RequestToJoinDebugPubSubClient> providerProvider, Provider<RequestToJoinPubSubClient> provider2Provider) {
        this.module = module;
        this.useDebugClientProvider = useDebugClientProvider;
        this.providerProvider = providerProvider;
        this.provider2Provider = provider2Provider;
    }

    @Override
    public IRequestToJoinPubSubClient get() {
        // Only the flag is resolved here. A null Boolean from its provider would throw a
        // NullPointerException while unboxing, before the module runs.
        return provideRequestToJoinPubSubClient(this.module, this.useDebugClientProvider.get(), this.providerProvider, this.provider2Provider);
    }

    public static GuestStarRequestToJoinPubsubClientModule_ProvideRequestToJoinPubSubClientFactory create(GuestStarRequestToJoinPubsubClientModule module, Provider<Boolean> useDebugClientProvider, Provider<RequestToJoinDebugPubSubClient> providerProvider, Provider<RequestToJoinPubSubClient> provider2Provider) {
        return new GuestStarRequestToJoinPubsubClientModule_ProvideRequestToJoinPubSubClientFactory(module, useDebugClientProvider, providerProvider, provider2Provider);
    }

    /**
     * Takes the flag as a plain boolean and the clients as providers, so a caller must resolve the
     * flag but not the clients.
     */
    public static IRequestToJoinPubSubClient provideRequestToJoinPubSubClient(GuestStarRequestToJoinPubsubClientModule guestStarRequestToJoinPubsubClientModule, boolean useDebugClient, Provider<RequestToJoinDebugPubSubClient> provider, Provider<RequestToJoinPubSubClient> provider2) {
        return Preconditions.checkNotNullFromProvides(guestStarRequestToJoinPubsubClientModule.provideRequestToJoinPubSubClient(useDebugClient, provider, provider2));
    }
}
