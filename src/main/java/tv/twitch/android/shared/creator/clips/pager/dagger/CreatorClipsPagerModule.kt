/*
 * Supplies the per-fragment state shared by the creator clips pager. One repository holds the
 * current page and is exposed through separate read (DataProvider) and write (DataUpdater)
 * bindings. Each of the two clip tabs also gets its own sort-order repository and its own
 * trending-visibility repository, told apart by @Named qualifiers. Fragment scoping gives every
 * consumer in one fragment the same instance, so a change pushed by one is observed by the others.
 * The module also exposes the stories experiment's edited-clips flag.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

@Module
class CreatorClipsPagerModule {
    @Provides
    @FragmentScoped
    fun provideCurrentPageRepository() = StateObserverRepository<CreatorClipsPage>()

    @Provides
    fun provideCurrentPageDataProvider(repository: StateObserverRepository<CreatorClipsPage>) =
        repository as DataProvider<CreatorClipsPage>

    // Seeds the repository with the first page before handing out the updater
    @Provides
    fun provideCurrentPageUpdater(repository: StateObserverRepository<CreatorClipsPage>) =
        repository.apply {
            // values().first() is ClipsOfUserChannel; this provider is unscoped, so each injection
            // of the updater pushes it again.
            CreatorClipsPage.values().first().run(::pushUpdate)
        } as DataUpdater<CreatorClipsPage>

    @Provides
    @FragmentScoped
    @Named("clips_of_channel_clips_sort_repository")
    fun provideClipsOfChannelClipsSortRepository() = StateObserverRepository<ClipsSort>(ClipsSort.MostRecent)

    @Provides
    @FragmentScoped
    @Named("clips_curated_by_user_clips_sort_repository")
    fun provideClipsCuratedByUserClipsSortRepository() =
        StateObserverRepository<ClipsSort>(ClipsSort.MostRecent)

    @Provides
    @FragmentScoped
    @Named("clips_of_channel_trending_visibility_repository")
    fun provideClipsOfChannelTrendingVisibilityRepository() = StateObserverRepository<Boolean>(false)

    @Provides
    @FragmentScoped
    @Named("clips_curated_by_user_trending_visibility_repository")
    fun provideCuratedByUserTrendingVisibilityRepository() = StateObserverRepository<Boolean>(false)

    @Provides
    @Named("edited_clips_enabled")
    fun provideEditedClipsEnabled(storiesExperiment: StoriesExperiment): Boolean =
        storiesExperiment.storiesEditedClipsEnabled()

    companion object
}
