package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

/**
 * Builds the read side of the overlay event from the dispatcher, so the dispatcher has to be
 * provided before this runs.
 */
public final class GuestStarModule_ProvideRequestToJoinOverlayEventProviderFactory implements Factory<DataProvider<Unit>> {
    public static DataProvider<Unit> provideRequestToJoinOverlayEventProvider(GuestStarModule guestStarModule, SharedEventDispatcher<Unit> sharedEventDispatcher) {
        // A null from the module throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(guestStarModule.provideRequestToJoinOverlayEventProvider(sharedEventDispatcher));
    }
}
