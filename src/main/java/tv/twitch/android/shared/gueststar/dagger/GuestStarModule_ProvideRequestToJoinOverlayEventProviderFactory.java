/*
 * Builds the request-to-join overlay's DataProvider of Unit events from a GuestStarModule and an
 * injected dispatcher provider. Each get first pulls a SharedEventDispatcher from that provider
 * and then passes it to the module's provide method. The static helper turns a null result into an
 * exception. This factory and the updater factory see the same dispatcher only when the injected
 * provider returns one shared instance.
 */
package tv.twitch.android.shared.gueststar.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class GuestStarModule_ProvideRequestToJoinOverlayEventProviderFactory implements Factory<DataProvider<Unit>> {
    private final GuestStarModule module;
    private final Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider;

    public GuestStarModule_ProvideRequestToJoinOverlayEventProviderFactory(GuestStarModule module, Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider) {
        this.module = module;
        this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
    }

    @Override
    public DataProvider<Unit> get() {
        // The dispatcher is resolved here at get time, not in the constructor, so creating the
        // factory never creates a dispatcher.
        return provideRequestToJoinOverlayEventProvider(this.module, this.sharedEventDispatcherProvider.get());
    }

    public static GuestStarModule_ProvideRequestToJoinOverlayEventProviderFactory create(GuestStarModule module, Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider) {
        return new GuestStarModule_ProvideRequestToJoinOverlayEventProviderFactory(module, sharedEventDispatcherProvider);
    }

    /**
     * Takes an already resolved dispatcher, so this method can be called without any Provider.
     */
    public static DataProvider<Unit> provideRequestToJoinOverlayEventProvider(GuestStarModule guestStarModule, SharedEventDispatcher<Unit> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(guestStarModule.provideRequestToJoinOverlayEventProvider(sharedEventDispatcher));
    }
}
