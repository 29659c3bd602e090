/*
 * Picks the IGuestStarChannelPubSubClient by asking ProdGuestStarChannelPubSubClientModule,
 * steered by an injected Boolean flag. get resolves only the flag and hands both client providers
 * to the module unresolved. Whether a GuestStarDebugChannelPubSubClient or a
 * GuestStarChannelPubSubClient gets built therefore rests with the module. The module's result is
 * checked against null before it is returned.
 */
package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.GuestStarChannelPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.GuestStarDebugChannelPubSubClient;

public final class ProdGuestStarChannelPubSubClientModule_ProvideGuestStarPubSubClientFactory implements Factory<IGuestStarChannelPubSubClient> {
    private final ProdGuestStarChannelPubSubClientModule module;
    /**
     * Queried on every get, so the flag's current value from this provider applies to each call.
     */
    private final Provider<Boolean> useDebugClientProvider;
    /**
     * Supplies GuestStarDebugChannelPubSubClient instances and is passed as the module's first
     * provider argument.
     */
    private final Provider<GuestStarDebugChannelPubSubClient> providerProvider;
    /**
     * Supplies GuestStarChannelPubSubClient instances and is passed as the module's second
     * provider argument.
     */
    private final Provider<GuestStarChannelPubSubClient> provider2Provider;

    public ProdGuestStarChannelPubSubClientModule_ProvideGuestStarPubSubClientFactory(ProdGuestStarChannelPubSubClientModule module, Provider<Boolean> useDebugClientProvider, Provider<GuestStarDebugChannelPubSubClient> providerProvider, Provider<GuestStarChannelPubSubClient> provider2Provider) {
        this.module = module;
        this.useDebugClientProvider = useDebugClientProvider;
        this.providerProvider = providerProvider;
        this.provider2Provider = provider2Provider;
    }

    @Override
    public IGuestStarChannelPubSubClient get() {
        // Unboxing the flag here means a null Boolean from its provider throws a
        // NullPointerException before the module is asked.
        return provideGuestStarPubSubClient(this.module, this.useDebugClientProvider.get(), this.providerProvider, this.provider2Provider);
    }

    public static ProdGuestStarChannelPubSubClientModule_ProvideGuestStarPubSubClientFactory create(ProdGuestStarChannelPubSubClientModule module, Provider<Boolean> useDebugClientProvider, Provider<GuestStarDebugChannelPubSubClient> providerProvider, Provider<GuestStarChannelPubSubClient> provider2Provider) {
        return new ProdGuestStarChannelPubSubClientModule_ProvideGuestStarPubSubClientFactory(module, useDebugClientProvider, providerProvider, provider2Provider);
    }

    /**
     * Static form of the choice; the caller supplies a resolved boolean and the two unresolved
     * client providers.
     */
    public static IGuestStarChannelPubSubClient provideGuestStarPubSubClient(ProdGuestStarChannelPubSubClientModule prodGuestStarChannelPubSubClientModule, boolean useDebugClient, Provider<GuestStarDebugChannelPubSubClient> provider, Provider<GuestStarChannelPubSubClient> provider2) {
        return Preconditions.checkNotNullFromProvides(prodGuestStarChannelPubSubClientModule.provideGuestStarPubSubClient(useDebugClient, provider, provider2));
    }
}
