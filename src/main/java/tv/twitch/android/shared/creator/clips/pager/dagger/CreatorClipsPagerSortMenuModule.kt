/*
 * Builds the sort popup menu presenter for each clip tab and wires it to that tab's sort and
 * trending-visibility repositories, using the same @Named keys the pager module declares. The
 * presenters are unscoped but the repositories are fragment-scoped, so a newly built presenter for
 * a tab still reads and writes that tab's shared state. The two tabs never share sort choices.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter

@Module
class CreatorClipsPagerSortMenuModule {
    @Provides
    @Named("clips_of_channel_sort_popup_menu_presenter")
    fun provideClipsOfChannelClipsSortPopupMenuPresenter(
        @Named("clips_of_channel_clips_sort_repository") clipsSortRepository: StateObserverRepository<ClipsSort>,
        @Named("clips_of_channel_trending_visibility_repository") trendingVisibilityRepository: StateObserverRepository<Boolean>
    ): CreatorClipsSortPopupMenuPresenter =
        CreatorClipsSortPopupMenuPresenter(clipsSortRepository, trendingVisibilityRepository)

    @Provides
    @Named("clips_curated_by_user_sort_popup_menu_presenter")
    fun provideClipsCuratedByUserClipsSortPopupMenuPresenter(
        @Named("clips_curated_by_user_clips_sort_repository") clipsSortRepository: StateObserverRepository<ClipsSort>,
        @Named("clips_curated_by_user_trending_visibility_repository") trendingVisibilityRepository: StateObserverRepository<Boolean>
    ): CreatorClipsSortPopupMenuPresenter =
        CreatorClipsSortPopupMenuPresenter(clipsSortRepository, trendingVisibilityRepository)

    companion object
}
