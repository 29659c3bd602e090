/*
 * Supplies the StateObserverRepository for leaderboard header state, the type that the provider
 * and updater factories both take. The module creates it with no inputs; get and the static method
 * share one path and reject null.
 */
package tv.twitch.android.shared.leaderboards.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState;

public final class LeaderboardsModule_ProvideStateObserverRepositoryFactory implements Factory<StateObserverRepository<LeaderboardHeaderState>> {
    /**
     * Asked anew on each get; this factory caches nothing.
     */
    private final LeaderboardsModule module;

    public LeaderboardsModule_ProvideStateObserverRepositoryFactory(LeaderboardsModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<LeaderboardHeaderState> get() {
        return provideStateObserverRepository(this.module);
    }

    public static LeaderboardsModule_ProvideStateObserverRepositoryFactory create(LeaderboardsModule module) {
        return new LeaderboardsModule_ProvideStateObserverRepositoryFactory(module);
    }

    public static StateObserverRepository<LeaderboardHeaderState> provideStateObserverRepository(LeaderboardsModule module) {
        StateObserverRepository<LeaderboardHeaderState> stateObserverRepository = module.provideStateObserverRepository();
        // A null repository from the module throws here.
        Preconditions.checkNotNullFromProvides(stateObserverRepository);
        return stateObserverRepository;
    }
}
