/*
 * Backs the community highlight event and state providers with fragment-scoped
 * StateObserverRepository instances. Each DataProvider binding returns the scoped repository of
 * its own type. Code that injects the repository to write and code that injects the DataProvider
 * to read therefore share one instance per fragment.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

@Module
class TheatreCommunityHighlightDataModule {

    @Provides
    fun provideTheatreCommunityHighlightEventProvider(repository: StateObserverRepository<TheatreCommunityHighlightEvent>): DataProvider<TheatreCommunityHighlightEvent> {
        return repository
    }

    /**
     * FragmentScoped is what makes the DataProvider binding above and any direct repository
     * injection resolve to the same object.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreCommunityHighlightEventRepository(): StateObserverRepository<TheatreCommunityHighlightEvent> {
        return StateObserverRepository()
    }

    @Provides
    fun provideTheatreCommunityHighlightStateProvider(repository: StateObserverRepository<TheatreCommunityHighlightState>): DataProvider<TheatreCommunityHighlightState> {
        return repository
    }

    /**
     * Same pairing as the event repository, but for the state type.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreCommunityHighlightStateRepository(): StateObserverRepository<TheatreCommunityHighlightState> {
        return StateObserverRepository()
    }
}
