/*
 * Dagger bindings for the raid channel search input, split under two @Named keys:
 * "searchQueryText" for a StateObserverRepository<String> and "searchQueryResults" for a
 * SharedEventDispatcher<List<StreamModel>>. Each store has its own provider method and is then
 * re-exposed as a DataProvider for the read side and a DataUpdater for the write side. Consumers
 * therefore depend only on the interface they use.
 */
package tv.twitch.android.shared.raidable.channels.search.input

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.streams.StreamModel

@Module
class RaidableChannelsSearchInputModule {

    @Provides
    @Named("searchQueryText")
    fun provideSearchInputQueryTextRepository(): StateObserverRepository<String> =
        StateObserverRepository()

    @Provides
    @Named("searchQueryText")
    fun provideSearchInputQueryTextProvider(
        @Named("searchQueryText")
        repository: StateObserverRepository<String>
    ): DataProvider<String> = repository

    @Provides
    @Named("searchQueryText")
    fun provideSearchInputQueryTextUpdater(
        @Named("searchQueryText")
        repository: StateObserverRepository<String>
    ): DataUpdater<String> = repository

    /**
     * Results use SharedEventDispatcher rather than StateObserverRepository, under their own key,
     * so result lists travel separately from the query text.
     */
    @Provides
    @Named("searchQueryResults")
    fun provideSearchInputQueryResultRepository(): SharedEventDispatcher<List<StreamModel>> =
        SharedEventDispatcher()

    @Provides
    @Named("searchQueryResults")
    fun provideSearchInputQueryResultProvider(
        @Named("searchQueryResults")
        repository: SharedEventDispatcher<List<StreamModel>>
    ): DataProvider<List<StreamModel>> = repository

    @Provides
    @Named("searchQueryResults")
    fun provideSearchInputQueryResultUpdater(
        @Named("searchQueryResults")
        repository: SharedEventDispatcher<List<StreamModel>>
    ): DataUpdater<List<StreamModel>> = repository

    companion object
}
