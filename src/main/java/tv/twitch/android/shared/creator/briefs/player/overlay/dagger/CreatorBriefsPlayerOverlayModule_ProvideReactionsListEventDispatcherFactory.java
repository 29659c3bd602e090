/*
 * Supplies the shared dispatcher for ReactionsListEvent values by asking the overlay module for
 * it. create builds a factory around a module, get delegates to the static provide method, and
 * that method returns the module's dispatcher after a non-null check.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent;

public final class CreatorBriefsPlayerOverlayModule_ProvideReactionsListEventDispatcherFactory implements Factory<SharedEventDispatcher<ReactionsListEvent>> {
    /**
     * Held for the factory's lifetime and read again on every get call.
     */
    private final CreatorBriefsPlayerOverlayModule module;

    public CreatorBriefsPlayerOverlayModule_ProvideReactionsListEventDispatcherFactory(CreatorBriefsPlayerOverlayModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<ReactionsListEvent> get() {
        return provideReactionsListEventDispatcher(this.module);
    }

    public static CreatorBriefsPlayerOverlayModule_ProvideReactionsListEventDispatcherFactory create(CreatorBriefsPlayerOverlayModule module) {
        return new CreatorBriefsPlayerOverlayModule_ProvideReactionsListEventDispatcherFactory(module);
    }

    /**
     * Rejects a null from the module with NullPointerException, so a missing dispatcher fails at
     * injection time instead of at first publish.
     */
    public static SharedEventDispatcher<ReactionsListEvent> provideReactionsListEventDispatcher(CreatorBriefsPlayerOverlayModule creatorBriefsPlayerOverlayModule) {
        return Preconditions.checkNotNullFromProvides(creatorBriefsPlayerOverlayModule.provideReactionsListEventDispatcher());
    }
}
