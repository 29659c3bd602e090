/*
 * Supplies a StateObserverRepository<ChannelModel> straight from the module's
 * provideChatChannelModelRepository, with no other dependencies. create just captures the module.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideChatChannelModelRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
    private final ChannelModelModule module;

    public ChannelModelModule_ProvideChatChannelModelRepositoryFactory(ChannelModelModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<ChannelModel> get() {
        // Each call asks the module again. Any sharing of one repository comes from the injector's
        // scoping, not from this class.
        return provideChatChannelModelRepository(module);
    }

    public static ChannelModelModule_ProvideChatChannelModelRepositoryFactory create(ChannelModelModule module) {
        return new ChannelModelModule_ProvideChatChannelModelRepositoryFactory(module);
    }

    public static StateObserverRepository<ChannelModel> provideChatChannelModelRepository(ChannelModelModule instance) {
        // The repository must not be null, or checkNotNullFromProvides throws at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideChatChannelModelRepository());
    }
}
