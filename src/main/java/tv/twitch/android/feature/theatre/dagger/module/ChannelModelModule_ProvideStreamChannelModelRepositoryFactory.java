/*
 * Supplies a StateObserverRepository<ChannelModel> from the module's
 * provideStreamChannelModelRepository, taking no other dependencies. create only stores the
 * module.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideStreamChannelModelRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
    private final ChannelModelModule module;

    public ChannelModelModule_ProvideStreamChannelModelRepositoryFactory(ChannelModelModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<ChannelModel> get() {
        // The module method is invoked on every call. Caching, if any, is left to the injector's
        // scope for this binding.
        return provideStreamChannelModelRepository(module);
    }

    public static ChannelModelModule_ProvideStreamChannelModelRepositoryFactory create(ChannelModelModule module) {
        return new ChannelModelModule_ProvideStreamChannelModelRepositoryFactory(module);
    }

    public static StateObserverRepository<ChannelModel> provideStreamChannelModelRepository(ChannelModelModule instance) {
        // A null repository from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelRepository());
    }
}
