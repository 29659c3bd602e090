/*
 * Creates CreatorClipsListPresenter instances. Dependencies shared by every presenter (the
 * fetcher, view-delegate factory, experiment helper, list config and tracker) are injected once.
 * Per-screen arguments such as the adapter binder, repositories, updaters and filter flags are
 * supplied on each call.
 */
package tv.twitch.android.shared.creator.clips.list

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.feature.creator.content.tracking.CreatorClipsListTracker
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.clips.list.ClipsFeedFetcher
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

class CreatorClipsListPresenterFactory @Inject constructor(
    private val clipsFetcher: ClipsFeedFetcher,
    private val viewDelegateFactory: CreatorClipsListViewDelegateFactory,
    private val experimentHelper: ExperimentHelper,
    private val listConfig: ListConfig,
    private val tracker: CreatorClipsListTracker
) {
    /**
     * Arguments reach the presenter by position, in an order that differs from this method's: the
     * binder, fetcher and sort repository lead, and the trending updater goes last. The four
     * Boolean flags keep the same relative order on both sides, so keep them aligned when either
     * signature changes.
     */
    @Suppress("LongParameterList")
    fun createPresenter(
        adapterBinder: CreatorClipsListAdapterBinder,
        clipsSortRepository: StateObserverRepository<ClipsSort>,
        editedClipsEnabled: Boolean,
        filterClipsOfChannel: Boolean,
        filterClipsCuratedByUser: Boolean,
        filterFeaturedClips: Boolean,
        listEventUpdater: DataUpdater<ClipsListEvent>,
        trendingVisibilityUpdater: DataUpdater<Boolean>,
        clipsListRepository: StateObserverRepository<List<ClipModel>>
    ) = CreatorClipsListPresenter(
        adapterBinder,
        clipsFetcher,
        clipsSortRepository,
        listEventUpdater,
        viewDelegateFactory,
        experimentHelper,
        listConfig,
        tracker,
        clipsListRepository,
        editedClipsEnabled,
        filterClipsOfChannel,
        filterClipsCuratedByUser,
        filterFeaturedClips,
        trendingVisibilityUpdater
    )
}
