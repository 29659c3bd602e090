/*
 * Builds the DataUpdater for leaderboard header state for Dagger. Each get pulls a
 * StateObserverRepository from the injected provider, hands it to the module and rejects a null
 * updater. The static provideLeaderboardHeaderStateUpdater lets callers skip the factory when they
 * already hold both the module and a repository.
 */
package tv.twitch.android.shared.leaderboards.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState;

public final class LeaderboardsModule_ProvideLeaderboardHeaderStateUpdaterFactory implements Factory<DataUpdater<LeaderboardHeaderState>> {
    private final LeaderboardsModule module;
    /**
     * Read once per get call; whether successive updaters see one repository depends on how this
     * provider is scoped, not on this class.
     */
    private final Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider;

    public LeaderboardsModule_ProvideLeaderboardHeaderStateUpdaterFactory(LeaderboardsModule module, Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<LeaderboardHeaderState> get() {
        return provideLeaderboardHeaderStateUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static LeaderboardsModule_ProvideLeaderboardHeaderStateUpdaterFactory create(LeaderboardsModule module, Provider<StateObserverRepository<LeaderboardHeaderState>> stateObserverRepositoryProvider) {
        return new LeaderboardsModule_ProvideLeaderboardHeaderStateUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<LeaderboardHeaderState> provideLeaderboardHeaderStateUpdater(LeaderboardsModule leaderboardsModule, StateObserverRepository<LeaderboardHeaderState> stateObserverRepository) {
        DataUpdater<LeaderboardHeaderState> dataUpdater = leaderboardsModule.provideLeaderboardHeaderStateUpdater(stateObserverRepository);
        // Stops a null updater from the module before it reaches any consumer.
        Preconditions.checkNotNullFromProvides(dataUpdater);
        return dataUpdater;
    }
}
