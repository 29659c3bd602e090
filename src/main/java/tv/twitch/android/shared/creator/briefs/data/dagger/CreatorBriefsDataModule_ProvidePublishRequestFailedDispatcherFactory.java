/*
 * Provides a SharedEventDispatcher<Unit> from the module's providePublishRequestFailedDispatcher
 * method. Its events carry kotlin Unit and so no data, only the fact that an event happened. The
 * declared type matches other factories in this package, so the type alone does not show which
 * module method produced a dispatcher.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class CreatorBriefsDataModule_ProvidePublishRequestFailedDispatcherFactory implements Factory<SharedEventDispatcher<Unit>> {
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvidePublishRequestFailedDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Unit> get() {
        // Routes through the static method so both entry points share one null check.
        return providePublishRequestFailedDispatcher(this.module);
    }

    public static SharedEventDispatcher<Unit> providePublishRequestFailedDispatcher(CreatorBriefsDataModule module) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.providePublishRequestFailedDispatcher());
    }

    public static CreatorBriefsDataModule_ProvidePublishRequestFailedDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvidePublishRequestFailedDispatcherFactory(module);
    }
}
