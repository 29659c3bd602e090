/*
 * Keeps the theatre's player override state in one fragment-scoped StateObserverRepository,
 * created with a default TheatrePlayerOverrideState. That same repository is bound as both the
 * DataProvider and the DataUpdater. The abstract @Binds methods need a module interface, so the
 * concrete @Provides for the repository lives in the companion object.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState

@Module
interface TheatrePlayerOverrideStateModule {

    @Binds
    fun bindTheatrePlayerOverrideStateProvider(source: StateObserverRepository<TheatrePlayerOverrideState>): DataProvider<TheatrePlayerOverrideState>

    @Binds
    fun bindTheatrePlayerOverrideStateUpdater(source: StateObserverRepository<TheatrePlayerOverrideState>): DataUpdater<TheatrePlayerOverrideState>

    companion object {
        @Provides
        @FragmentScoped
        fun providePlayableContentStateObserver(): StateObserverRepository<TheatrePlayerOverrideState> {
            return StateObserverRepository(TheatrePlayerOverrideState())
        }
    }
}
