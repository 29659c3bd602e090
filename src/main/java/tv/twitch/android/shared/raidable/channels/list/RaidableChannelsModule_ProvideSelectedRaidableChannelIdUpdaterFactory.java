/*
 * Supplies Dagger with a DataUpdater for the selected raidable channel id by passing a
 * StateObserverRepository to the module's provideSelectedRaidableChannelIdUpdater. get() asks its
 * Provider for the repository on each call and forwards it, with the stored module, to the static
 * helper, which rejects a null result through Preconditions.checkNotNullFromProvides. Updates
 * written through the result are seen by the provider factory's DataProvider only when both are
 * given the same repository.
 */
package tv.twitch.android.shared.raidable.channels.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsModule_ProvideSelectedRaidableChannelIdUpdaterFactory implements Factory<DataUpdater<RaidableChannelsPresenter.SelectedRaidableChannelId>> {
    private final RaidableChannelsModule module;
    /**
     * Asked on every get(); this class holds no repository itself.
     */
    private final Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> selectedChannelRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsModule_ProvideSelectedRaidableChannelIdUpdaterFactory create(RaidableChannelsModule raidableChannelsModule, Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> provider) {
        return new RaidableChannelsModule_ProvideSelectedRaidableChannelIdUpdaterFactory(raidableChannelsModule, provider);
    }

    public static DataUpdater<RaidableChannelsPresenter.SelectedRaidableChannelId> provideSelectedRaidableChannelIdUpdater(RaidableChannelsModule raidableChannelsModule, StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId> stateObserverRepository) {
        // Throws if the module returns null instead of returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsModule.provideSelectedRaidableChannelIdUpdater(stateObserverRepository));
    }

    @Override
    public DataUpdater<RaidableChannelsPresenter.SelectedRaidableChannelId> get() {
        // Builds a new updater on each call and caches nothing.
        return provideSelectedRaidableChannelIdUpdater(this.module, this.selectedChannelRepositoryProvider.get());
    }

    private RaidableChannelsModule_ProvideSelectedRaidableChannelIdUpdaterFactory(RaidableChannelsModule raidableChannelsModule, Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> provider) {
        this.module = raidableChannelsModule;
        this.selectedChannelRepositoryProvider = provider;
    }
}
