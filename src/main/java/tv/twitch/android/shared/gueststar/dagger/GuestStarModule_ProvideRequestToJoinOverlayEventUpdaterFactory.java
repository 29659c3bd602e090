/*
 * Builds the request-to-join overlay's DataUpdater of Unit events from a GuestStarModule and an
 * injected dispatcher provider. Each get pulls a SharedEventDispatcher and passes it to the
 * module's provide method, and a null result is turned into an exception. Updates reach the
 * overlay event provider only if both factories receive the same dispatcher instance from their
 * providers.
 */
package tv.twitch.android.shared.gueststar.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class GuestStarModule_ProvideRequestToJoinOverlayEventUpdaterFactory implements Factory<DataUpdater<Unit>> {
    private final GuestStarModule module;
    private final Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider;

    public GuestStarModule_ProvideRequestToJoinOverlayEventUpdaterFactory(GuestStarModule module, Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider) {
        this.module = module;
        this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
    }

    @Override
    public DataUpdater<Unit> get() {
        // The dispatcher is fetched at get time, so each call may see a new dispatcher or the same
        // one, depending on how the injected provider is scoped.
        return provideRequestToJoinOverlayEventUpdater(this.module, this.sharedEventDispatcherProvider.get());
    }

    public static GuestStarModule_ProvideRequestToJoinOverlayEventUpdaterFactory create(GuestStarModule module, Provider<SharedEventDispatcher<Unit>> sharedEventDispatcherProvider) {
        return new GuestStarModule_ProvideRequestToJoinOverlayEventUpdaterFactory(module, sharedEventDispatcherProvider);
    }

    /**
     * Static form of the lookup, usable with a dispatcher already in hand.
     */
    public static DataUpdater<Unit> provideRequestToJoinOverlayEventUpdater(GuestStarModule guestStarModule, SharedEventDispatcher<Unit> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(guestStarModule.provideRequestToJoinOverlayEventUpdater(sharedEventDispatcher));
    }
}
