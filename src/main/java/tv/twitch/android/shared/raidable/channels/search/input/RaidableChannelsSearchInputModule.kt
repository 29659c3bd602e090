package tv.twitch.android.shared.raidable.channels.search.input

import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.streams.StreamModel

/**
 * The text and result channels each expose one shared instance through both a provider and an
 * updater, so readers and writers see the same stream.
 */
class RaidableChannelsSearchInputModule {

    /**
     * Query text is kept as observable state, so the presenter's reader observes what the view
     * last pushed.
     */
    @Named
    fun provideSearchInputQueryTextRepository(): StateObserverRepository<String> =
        StateObserverRepository()

    @Named
    fun provideSearchInputQueryTextProvider(
        @Named
        repository: StateObserverRepository<String>
    ): DataProvider<String> = repository

    @Named
    fun provideSearchInputQueryTextUpdater(
        @Named
        repository: StateObserverRepository<String>
    ): DataUpdater<String> = repository

    /**
     * Results go through an event dispatcher rather than state; each finished search is pushed as
     * a new list.
     */
    @Named
    fun provideSearchInputQueryResultRepository(): SharedEventDispatcher<List<StreamModel>> =
        SharedEventDispatcher()

    @Named
    fun provideSearchInputQueryResultProvider(
        @Named
        repository: SharedEventDispatcher<List<StreamModel>>
    ): DataProvider<List<StreamModel>> = repository

    @Named
    fun provideSearchInputQueryResultUpdater(
        @Named
        repository: SharedEventDispatcher<List<StreamModel>>
    ): DataUpdater<List<StreamModel>> = repository

    companion object
}
