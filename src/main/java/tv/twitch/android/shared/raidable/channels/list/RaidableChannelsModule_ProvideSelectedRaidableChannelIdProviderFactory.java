/*
 * Supplies Dagger with a DataProvider for the selected raidable channel id by passing a
 * StateObserverRepository to the module's provideSelectedRaidableChannelIdProvider. get() asks its
 * Provider for the repository on each call and hands it, with the stored module, to the static
 * helper. The helper passes the module's result through Preconditions.checkNotNullFromProvides, so
 * a null never reaches the consumer. This factory and the updater factory both take the repository
 * through a Provider, so readers and writers share state only when they receive the same
 * repository instance.
 */
package tv.twitch.android.shared.raidable.channels.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsModule_ProvideSelectedRaidableChannelIdProviderFactory implements Factory<DataProvider<RaidableChannelsPresenter.SelectedRaidableChannelId>> {
    private final RaidableChannelsModule module;
    /**
     * Asked on every get(), so this class keeps no repository of its own.
     */
    private final Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> selectedChannelRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsModule_ProvideSelectedRaidableChannelIdProviderFactory create(RaidableChannelsModule raidableChannelsModule, Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> provider) {
        return new RaidableChannelsModule_ProvideSelectedRaidableChannelIdProviderFactory(raidableChannelsModule, provider);
    }

    public static DataProvider<RaidableChannelsPresenter.SelectedRaidableChannelId> provideSelectedRaidableChannelIdProvider(RaidableChannelsModule raidableChannelsModule, StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId> stateObserverRepository) {
        // Throws if the module returns null instead of returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsModule.provideSelectedRaidableChannelIdProvider(stateObserverRepository));
    }

    @Override
    public DataProvider<RaidableChannelsPresenter.SelectedRaidableChannelId> get() {
        // Builds a new result on each call and caches nothing.
        return provideSelectedRaidableChannelIdProvider(this.module, this.selectedChannelRepositoryProvider.get());
    }

    private RaidableChannelsModule_ProvideSelectedRaidableChannelIdProviderFactory(RaidableChannelsModule raidableChannelsModule, Provider<StateObserverRepository<RaidableChannelsPresenter.SelectedRaidableChannelId>> provider) {
        this.module = raidableChannelsModule;
        this.selectedChannelRepositoryProvider = provider;
    }
}
