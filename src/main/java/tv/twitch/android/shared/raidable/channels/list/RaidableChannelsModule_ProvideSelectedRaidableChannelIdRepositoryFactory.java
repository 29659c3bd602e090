/*
 * Supplies Dagger with the StateObserverRepository that holds the selected raidable channel id, by
 * calling the module's provideSelectedRaidableChannelIdRepository with no inputs. The provider and
 * updater factories take this repository as their input, so it is the shared state the two of them
 * read and write.
 */
package tv.twitch.android.shared.raidable.channels.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsModule_ProvideSelectedRaidableChannelIdRepositoryFactory implements Factory<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> {
    private final RaidableChannelsModule module;

    public static RaidableChannelsModule_ProvideSelectedRaidableChannelIdRepositoryFactory create(RaidableChannelsModule raidableChannelsModule) {
        return new RaidableChannelsModule_ProvideSelectedRaidableChannelIdRepositoryFactory(raidableChannelsModule);
    }

    public static StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId> provideSelectedRaidableChannelIdRepository(RaidableChannelsModule raidableChannelsModule) {
        // Throws if the module returns null, so a null repository never reaches the factories that
        // depend on it.
        return Preconditions.checkNotNullFromProvides(raidableChannelsModule.provideSelectedRaidableChannelIdRepository());
    }

    @Override
    public StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId> get() {
        // Calls the module on every get() and caches nothing, so any single shared instance has to
        // come from how the binding is scoped.
        return provideSelectedRaidableChannelIdRepository(this.module);
    }

    private RaidableChannelsModule_ProvideSelectedRaidableChannelIdRepositoryFactory(RaidableChannelsModule raidableChannelsModule) {
        this.module = raidableChannelsModule;
    }
}
