/*
 * Creates a fragment-scoped stories repository and exposes it as both provider and updater.
 * Stories models written by one class in that fragment are then observed by others through the
 * same instance.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel

@Module
class DiscoveryFeedStoriesShelfModule {
    @Provides
    @FragmentScoped
    fun provideStoriesRepository(): StateObserverRepository<DiscoveryFeedStoriesModel> {
        return StateObserverRepository()
    }

    /**
     * The repository passed in is already fragment-scoped, so this binding needs no scope of its
     * own.
     */
    @Provides
    fun provideStoriesProvider(repository: StateObserverRepository<DiscoveryFeedStoriesModel>): DataProvider<DiscoveryFeedStoriesModel> = repository

    /**
     * Writers receive the same repository that readers observe.
     */
    @Provides
    fun provideStoriesUpdater(repository: StateObserverRepository<DiscoveryFeedStoriesModel>): DataUpdater<DiscoveryFeedStoriesModel> = repository
}
