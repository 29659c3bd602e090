package tv.twitch.android.feature.theatre.dagger.module.highlights

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

/**
 * The event and state repositories are separate, so they are updated independently. Each provider
 * hands out its own repository under the read-only type.
 */
class TheatreCommunityHighlightDataModule {

    fun provideTheatreCommunityHighlightEventProvider(repository: StateObserverRepository<TheatreCommunityHighlightEvent>): DataProvider<TheatreCommunityHighlightEvent> {
        return repository
    }

    fun provideTheatreCommunityHighlightEventRepository(): StateObserverRepository<TheatreCommunityHighlightEvent> {
        return StateObserverRepository()
    }

    fun provideTheatreCommunityHighlightStateProvider(repository: StateObserverRepository<TheatreCommunityHighlightState>): DataProvider<TheatreCommunityHighlightState> {
        return repository
    }

    fun provideTheatreCommunityHighlightStateRepository(): StateObserverRepository<TheatreCommunityHighlightState> {
        return StateObserverRepository()
    }
}
