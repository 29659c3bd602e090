/*
 * Hands out the SharedEventDispatcher for BriefsOverlayDeleteEvent by forwarding to the module.
 * get() is a thin instance wrapper over the static method, which can also be called directly with
 * a module, and both routes share the same null check.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.BriefsOverlayDeleteEvent;

public final class CreatorBriefsDataModule_ProvideOverlayDeleteEventDispatcherFactory implements Factory<SharedEventDispatcher<BriefsOverlayDeleteEvent>> {
    /**
     * Held for the factory's whole life; never replaced.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideOverlayDeleteEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<BriefsOverlayDeleteEvent> get() {
        return provideOverlayDeleteEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<BriefsOverlayDeleteEvent> provideOverlayDeleteEventDispatcher(CreatorBriefsDataModule module) {
        // A null from the module turns into a NullPointerException here instead of failing later
        // at the injection site.
        return Preconditions.checkNotNullFromProvides(module.provideOverlayDeleteEventDispatcher());
    }

    /**
     * Static creation helper; same effect as calling the constructor.
     */
    public static CreatorBriefsDataModule_ProvideOverlayDeleteEventDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideOverlayDeleteEventDispatcherFactory(module);
    }
}
