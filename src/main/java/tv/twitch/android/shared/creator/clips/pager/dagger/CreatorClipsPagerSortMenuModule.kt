package tv.twitch.android.shared.creator.clips.pager.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter

@Module
class CreatorClipsPagerSortMenuModule {
    /**
     * The two presenters differ only in which named sort and trending repositories they are given;
     * the qualifiers must match the ones in CreatorClipsPagerModule.
     */
    @Provides
    @Named
    fun provideClipsOfChannelClipsSortPopupMenuPresenter(
        @Named clipsSortRepository: StateObserverRepository<ClipsSort>,
        @Named trendingVisibilityRepository: StateObserverRepository<Boolean>
    ): CreatorClipsSortPopupMenuPresenter =
        CreatorClipsSortPopupMenuPresenter(clipsSortRepository, trendingVisibilityRepository)

    @Provides
    @Named
    fun provideClipsCuratedByUserClipsSortPopupMenuPresenter(
        @Named clipsSortRepository: StateObserverRepository<ClipsSort>,
        @Named trendingVisibilityRepository: StateObserverRepository<Boolean>
    ): CreatorClipsSortPopupMenuPresenter =
        CreatorClipsSortPopupMenuPresenter(clipsSortRepository, trendingVisibilityRepository)

    companion object
}
