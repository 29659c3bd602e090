/*
 * Supplies one fragment-scoped StateObserverRepository of LeaderboardHeaderState and exposes that
 * same instance under both its reading interface, DataProvider, and its writing interface,
 * DataUpdater, so code that writes header state and code that reads it within one fragment share
 * it.
 */
package tv.twitch.android.shared.leaderboards.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState

@Module
class LeaderboardsModule {
    /**
     * FragmentScoped keeps one repository per fragment; without it each injection would build a
     * new instance and updates would never reach readers.
     */
    @Provides
    @FragmentScoped
    fun provideStateObserverRepository(): StateObserverRepository<LeaderboardHeaderState> {
        return StateObserverRepository()
    }

    @Provides
    fun provideLeaderboardHeaderStateProvider(repository: StateObserverRepository<LeaderboardHeaderState>): DataProvider<LeaderboardHeaderState> {
        return repository
    }

    @Provides
    fun provideLeaderboardHeaderStateUpdater(repository: StateObserverRepository<LeaderboardHeaderState>): DataUpdater<LeaderboardHeaderState> {
        return repository
    }
}
