/*
 * Provides a SharedEventDispatcher<Unit> from the module's providePublishRequestedDispatcher
 * method, re-asking the module on every get() and null-checking the result. Events carry no
 * payload, and the type is the same as other Unit dispatchers here, so the module method, not the
 * type, tells them apart.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class CreatorBriefsDataModule_ProvidePublishRequestedDispatcherFactory implements Factory<SharedEventDispatcher<Unit>> {
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvidePublishRequestedDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<Unit> get() {
        // No caching in this class; repeated calls reach the module each time.
        return providePublishRequestedDispatcher(this.module);
    }

    public static SharedEventDispatcher<Unit> providePublishRequestedDispatcher(CreatorBriefsDataModule module) {
        // A null module result fails fast with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePublishRequestedDispatcher());
    }

    public static CreatorBriefsDataModule_ProvidePublishRequestedDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvidePublishRequestedDispatcherFactory(module);
    }
}
