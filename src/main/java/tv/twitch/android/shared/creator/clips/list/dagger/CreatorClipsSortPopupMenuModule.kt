/*
 * Supplies fragment-scoped state for the clips sort menu: the selected sort, starting at Trending,
 * and a trending-visibility flag, starting false. Each is held in an observer repository made once
 * per fragment. Each repository is handed out again through provider or updater views, so a value
 * written through the repository or an updater reaches observers of its provider.
 */
package tv.twitch.android.shared.creator.clips.list.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.clips.ClipsSort

@Module
class CreatorClipsSortPopupMenuModule {
    @Provides
    @FragmentScoped
    fun provideSelectedClipsSortRepository(): StateObserverRepository<ClipsSort> {
        return StateObserverRepository(ClipsSort.PublicSort.Trending)
    }

    @Provides
    fun provideSelectedClipsSortProvider(repository: StateObserverRepository<ClipsSort>): DataProvider<ClipsSort> {
        return repository
    }

    /**
     * The name qualifier keeps this Boolean repository apart from any other Boolean binding in the
     * graph.
     */
    @Provides
    @FragmentScoped
    @Named("trendingVisibility")
    fun provideClipsSortTrendingVisibilityRepository(): StateObserverRepository<Boolean> {
        return StateObserverRepository(false)
    }

    @Provides
    @Named("trendingVisibility")
    fun provideClipsSortTrendingVisibilityProvider(@Named("trendingVisibility") repository: StateObserverRepository<Boolean>): DataProvider<Boolean> {
        return repository
    }

    @Provides
    @Named("trendingVisibility")
    fun provideClipsSortTrendingVisibilityUpdater(@Named("trendingVisibility") repository: StateObserverRepository<Boolean>): DataUpdater<Boolean> {
        return repository
    }
}
