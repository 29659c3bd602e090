/*
 * Builds the DataProvider for leaderboard header state for Dagger. get fetches a
 * StateObserverRepository from its provider on every call and passes it to the module, which
 * builds the DataProvider from it; a null result from the module is rejected. The updater factory
 * takes a provider of the same repository type, and
 * LeaderboardsModule_ProvideStateObserverRepositoryFactory produces that type.
 */
package tv.twitch.android.shared.leaderboards.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState;

public final class LeaderboardsModule_ProvideLeaderboardHeaderStateProviderFactory implements Factory<DataProvider<LeaderboardHeaderState>> {
    private final LeaderboardsModule module;
    /**
     * Queried inside get, not in the constructor, so a repository is only obtained when a
     * DataProvider is actually requested.
     */
    private final Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider;

    public LeaderboardsModule_ProvideLeaderboardHeaderStateProviderFactory(LeaderboardsModule module, Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<LeaderboardHeaderState> get() {
        return provideLeaderboardHeaderStateProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static LeaderboardsModule_ProvideLeaderboardHeaderStateProviderFactory create(LeaderboardsModule module, Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider) {
        return new LeaderboardsModule_ProvideLeaderboardHeaderStateProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<LeaderboardHeaderState> provideLeaderboardHeaderStateProvider(LeaderboardsModule leaderboardsModule, StateObserverRepository<LeaderboardHeaderState> stateObserverRepository) {
        DataProvider<LeaderboardHeaderState> dataProvider = leaderboardsModule.provideLeaderboardHeaderStateProvider(stateObserverRepository);
        // A null DataProvider from the module throws here.
        Preconditions.checkNotNullFromProvides(dataProvider);
        return dataProvider;
    }
}
