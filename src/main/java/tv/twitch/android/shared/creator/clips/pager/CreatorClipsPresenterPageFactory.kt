/*
 * Builds the list presenter for each clips page. Both pages share the list config, the
 * edited-clips flag, the list event updater and the clips list repository. Each page gets its own
 * named sort repository, its own trending visibility repository, its own adapter binder and a
 * different filter. Because the event updater is shared, list events from either page go through
 * the same updater.
 */
package tv.twitch.android.shared.creator.clips.pager

import android.content.Context
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.CreatorClipsListAdapterBinder
import tv.twitch.android.shared.creator.clips.list.CreatorClipsListPresenterFactory
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.models.ListConfig
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

/**
 * createPresenterPage is its only public entry point, and CreatorClipsPageProvider calls it once
 * for each page.
 */
class CreatorClipsPresenterPageFactory @Inject constructor(
    private val context: Context,
    private val creatorClipsListPresenterFactory: CreatorClipsListPresenterFactory,
    private val listConfig: ListConfig,
    private val sharedClipsListEventUpdater: DataUpdater<ClipsListEvent>,
    private val clipsListRepository: StateObserverRepository<List<ClipModel>>,
    @Named("clips_of_channel_clips_sort_repository")
    private val clipsOfChannelClipsSortRepository: StateObserverRepository<ClipsSort>,
    @Named("clips_curated_by_user_clips_sort_repository")
    private val clipsCuratedByUserClipsSortRepository: StateObserverRepository<ClipsSort>,
    @Named("clips_of_channel_trending_visibility_repository")
    private val clipsOfChannelTrendingVisibilityUpdater: StateObserverRepository<Boolean>,
    @Named("clips_curated_by_user_trending_visibility_repository")
    private val clipsCuratedByUserTrendingVisibilityUpdater: StateObserverRepository<Boolean>,
    @Named("edited_clips_enabled")
    private val editedClipsEnabled: Boolean
) {

    /**
     * Called once per page, so each page gets its own binder and its own TwitchSectionAdapter, and
     * the pages do not share an adapter.
     */
    private fun createAdapterBinder(): CreatorClipsListAdapterBinder {
        return CreatorClipsListAdapterBinder(listConfig, context, TwitchSectionAdapter())
    }

    /**
     * The when has no else branch, so a new CreatorClipsPage value needs a branch here. Both
     * branches set filterFeaturedClips to false. They differ only in which of the channel or
     * curated filters is on and which sort and trending repositories they are given.
     */
    fun createPresenterPage(page: CreatorClipsPage): BasePresenter {
        return when (page) {
            // Channel page: the clips of the user's channel.
            CreatorClipsPage.ClipsOfUserChannel ->
                creatorClipsListPresenterFactory.createPresenter(
                    adapterBinder = createAdapterBinder(),
                    clipsSortRepository = clipsOfChannelClipsSortRepository,
                    editedClipsEnabled = editedClipsEnabled,
                    filterClipsOfChannel = true,
                    filterClipsCuratedByUser = false,
                    filterFeaturedClips = false,
                    listEventUpdater = sharedClipsListEventUpdater,
                    trendingVisibilityUpdater = clipsOfChannelTrendingVisibilityUpdater,
                    clipsListRepository = clipsListRepository
                )

            // Curated page: the clips the user made; otherwise the same inputs as the channel page.
            CreatorClipsPage.ClipsCuratedByUser ->
                creatorClipsListPresenterFactory.createPresenter(
                    adapterBinder = createAdapterBinder(),
                    clipsSortRepository = clipsCuratedByUserClipsSortRepository,
                    editedClipsEnabled = editedClipsEnabled,
                    filterClipsOfChannel = false,
                    filterClipsCuratedByUser = true,
                    filterFeaturedClips = false,
                    listEventUpdater = sharedClipsListEventUpdater,
                    trendingVisibilityUpdater = clipsCuratedByUserTrendingVisibilityUpdater,
                    clipsListRepository = clipsListRepository
                )
        }
    }
}
