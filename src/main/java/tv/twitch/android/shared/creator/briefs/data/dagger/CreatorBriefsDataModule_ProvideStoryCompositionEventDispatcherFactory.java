/*
 * Provides a SharedEventDispatcher<Unit> from the module's provideStoryCompositionEventDispatcher
 * method. Events carry no data, and the type matches other Unit dispatchers in this package, so
 * which module method ran is the only difference between them. A null from the module is rejected.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class CreatorBriefsDataModule_ProvideStoryCompositionEventDispatcherFactory implements Factory<SharedEventDispatcher<Unit>> {
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoryCompositionEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Unit> get() {
        // Forwards to the static method, so both paths share the same check.
        return provideStoryCompositionEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<Unit> provideStoryCompositionEventDispatcher(CreatorBriefsDataModule module) {
        // A null module result becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideStoryCompositionEventDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideStoryCompositionEventDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideStoryCompositionEventDispatcherFactory(module);
    }
}
