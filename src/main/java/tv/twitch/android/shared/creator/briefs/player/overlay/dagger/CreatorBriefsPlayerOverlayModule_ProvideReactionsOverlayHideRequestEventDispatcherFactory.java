/*
 * Supplies the shared dispatcher whose events are plain Boolean values for the reactions overlay,
 * taken from the overlay module. create makes a factory around a module, and get calls the static
 * provide method, which fetches the dispatcher from the module and checks that it is not null.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class CreatorBriefsPlayerOverlayModule_ProvideReactionsOverlayHideRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<Boolean>> {
    /**
     * The only dependency; get goes through it on every call, so a module that returns a fresh
     * dispatcher each time gives each caller its own.
     */
    private final CreatorBriefsPlayerOverlayModule module;

    public CreatorBriefsPlayerOverlayModule_ProvideReactionsOverlayHideRequestEventDispatcherFactory(CreatorBriefsPlayerOverlayModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Boolean> get() {
        return provideReactionsOverlayHideRequestEventDispatcher(this.module);
    }

    public static CreatorBriefsPlayerOverlayModule_ProvideReactionsOverlayHideRequestEventDispatcherFactory create(CreatorBriefsPlayerOverlayModule module) {
        return new CreatorBriefsPlayerOverlayModule_ProvideReactionsOverlayHideRequestEventDispatcherFactory(module);
    }

    /**
     * A null module result throws NullPointerException here, so callers can use the returned
     * dispatcher without checking it.
     */
    public static SharedEventDispatcher<Boolean> provideReactionsOverlayHideRequestEventDispatcher(CreatorBriefsPlayerOverlayModule creatorBriefsPlayerOverlayModule) {
        return Preconditions.checkNotNullFromProvides(creatorBriefsPlayerOverlayModule.provideReactionsOverlayHideRequestEventDispatcher());
    }
}
