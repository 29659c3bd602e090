/*
 * Supplies the request-to-join overlay's SharedEventDispatcher of Unit events by asking a
 * GuestStarModule for it. get delegates to the static provide method. That method passes the
 * module's result through Preconditions.checkNotNullFromProvides, so a null surfaces as an
 * exception at lookup time and not as a null handed on to consumers.
 */
package tv.twitch.android.shared.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class GuestStarModule_ProvideRequestToJoinOverlayEventDispatcherFactory implements Factory<SharedEventDispatcher<Unit>> {
    private final GuestStarModule module;

    public GuestStarModule_ProvideRequestToJoinOverlayEventDispatcherFactory(GuestStarModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Unit> get() {
        // Calls the module afresh on every get, because this factory caches nothing.
        return provideRequestToJoinOverlayEventDispatcher(this.module);
    }

    public static GuestStarModule_ProvideRequestToJoinOverlayEventDispatcherFactory create(GuestStarModule module) {
        return new GuestStarModule_ProvideRequestToJoinOverlayEventDispatcherFactory(module);
    }

    /**
     * Static, so other code can get the value from a module without building a factory.
     */
    public static SharedEventDispatcher<Unit> provideRequestToJoinOverlayEventDispatcher(GuestStarModule guestStarModule) {
        return Preconditions.checkNotNullFromProvides(guestStarModule.provideRequestToJoinOverlayEventDispatcher());
    }
}
