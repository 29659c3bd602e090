/*
 * Shows a paged, filterable list of live streams and sends taps on its cards to the theatre, the
 * profile screen or tag filtering. attachViewDelegate wires the adapter, the scroll and refresh
 * listeners and impression tracking, then rebinds any cached streams. onActive either starts a
 * fresh fetch or only tracks the page view. applyTags changes the filter state, stores the sort
 * preference and fetches again. Results from either fetch path reach onStreamsLoaded or onError,
 * which update the progress, error and empty states along with tracking. selectedTag,
 * selectedLanguages, customSortOption and navTag are shared by the fetches, the click listener and
 * the impression listener, and each reads them when it runs.
 */
package tv.twitch.android.shared.streams.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.Browse
import tv.twitch.android.models.Game
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentProvider
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.tags.search.TagSearchSessionIdProvider
import tv.twitch.android.shared.tags.util.TagBundleHelper
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayCoordinator
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItem
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.util.Optional

/**
 * gameName being present marks a category context: it picks the default nav tag and decides which
 * saved sort slot manageSavedUserSortPreference writes to.
 */
class StreamsListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val streamsListFetcher: StreamsListFetcher,
    private val streamsListAdapterBinder: StreamsListAdapterBinder,
    private val streamsListTracker: StreamsListTracker,
    private val impressionTracker: ImpressionTracker,
    private val livePreviewController: LivePreviewController,
    @Named("game_name") private val gameName: Optional<String>,
    private val profileRouter: ProfileRouter,
    private val theatreRouter: TheatreRouter,
    private val tagBundleHelper: TagBundleHelper,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    @Named("previous_tracking_id") private val previousTrackingId: String?,
    private val streamsListSortMethodProvider: StreamsListSortMethodProvider,
    private val tagSearchSessionIdProvider: TagSearchSessionIdProvider,
    private val availabilityTracker: AvailabilityTracker,
    private val streamAutoPlayCoordinator: StreamAutoPlayCoordinator
) : BasePresenter(), FilterableContentProvider {

    /**
     * Tags tapped on cards are only emitted to observers of onTagClickSubject; the filter changes
     * only when applyTags is called.
     */
    private val tagClickSubject = PublishSubject.create<Tag>()
    private val pageViewEventDispatcher: EventDispatcher<Unit> = EventDispatcher()
    private var viewDelegate: ContentListViewDelegate? = null
    private var selectedTag: Tag? = null
    /**
     * Set by trackPageView and cleared in onInactive, so a page view is tracked at most once per
     * active period.
     */
    private var trackedPageView = false
    private var navTag: NavTag = getDefaultNavTag()
    private var selectedLanguages: List<BroadcasterLanguage> = emptyList()
    /**
     * applyTags falls back to this value when the chosen method is null or not a BrowseSortMethod.
     */
    private var customSortOption: BrowseSortMethod = BrowseSortMethod.ViewerHighToLow
    /**
     * Holds only the latest initial fetch, so a new fetchInitialData can dispose the one still in
     * flight; subscriptions from fetchMore are not kept here.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * Handed to the adapter binder on every bind; each handler reads the presenter's filter state
     * at tap time, not at bind time.
     */
    private val streamClickedListener: StreamClickedListener = object : StreamClickedListener {
        override fun onStreamClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            position: Int,
            sharedViews: View,
            displayedTags: List<Tag>
        ) {
            val streamModel = streamAndTrackingInfoProvider.streamModel
            streamsListTracker.trackTapStream(
                streamModel,
                hasActiveFilters(),
                position,
                previousTrackingId,
                customSortOption,
                getSelectedFreeformTagFilter(),
                streamAndTrackingInfoProvider.guestStarTrackingDetails
            )
            // The bundle returned here is then given extra keys before it is passed to the theatre
            // router.
            val theatreArgs = tagBundleHelper.getContentTagId(displayedTags, selectedTag)

            // When the selected tag is the one last picked through tag autocomplete, the bundle is
            // copied with the current search session id. Otherwise the injected bundle is used as
            // is, and if that is null no parcelable is added.
            val videoPlayArgBundleLocal =
                if (selectedTag != null && selectedTag == tagSearchSessionIdProvider.lastAutoCompletedTag) {
                    videoPlayArgBundle?.copy(
                        searchSessionId = tagSearchSessionIdProvider.currentSessionId
                    )
                } else {
                    videoPlayArgBundle
                }
            videoPlayArgBundleLocal?.run {
                theatreArgs.putParcelable("parcelablevideoPlayArgsBundle", this)
            }

            // Only StreamModel instances carry an item tracking id; for any other stream type a
            // null string is stored.
            val trackingId = (streamModel as? StreamModel)?.trackingInfo?.itemTrackingId
            theatreArgs.putString("trackingId", trackingId)

            theatreRouter.show(activity, streamModel, theatreArgs, sharedViews, maybeAppendNavTag(navTag))
        }

        override fun onChannelAvatarClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            channel: ChannelModel?,
            adapterPosition: Int
        ) {
            val streamModel = streamAndTrackingInfoProvider.streamModel
            streamsListTracker.trackTapProfile(
                streamModel,
                hasActiveFilters(),
                adapterPosition,
                previousTrackingId,
                customSortOption,
                streamAndTrackingInfoProvider.guestStarTrackingDetails
            )
            // Shadows the field so the nav tag is worked out once for both profile branches.
            val navTag = maybeAppendNavTag(navTag)
            // With no channel model, the profile is opened by the stream's channel name instead.
            channel?.let {
                profileRouter.showProfile(
                    activity = activity,
                    channelInfo = channel,
                    navTag = navTag
                )
            } ?: run {
                profileRouter.showProfile(
                    activity = activity,
                    channelName = streamModel.channelName,
                    navTag = navTag
                )
            }
        }

        override fun onTagClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            tag: Tag,
            adapterPosition: Int
        ) {
            val streamModel = streamAndTrackingInfoProvider.streamModel
            streamsListTracker.trackTapTag(
                streamModel,
                tag,
                hasActiveFilters(),
                adapterPosition,
                streamAndTrackingInfoProvider.guestStarTrackingDetails
            )
            // Tracking runs before the tag is emitted, so the tap is recorded even if no one
            // observes the subject.
            tagClickSubject.onNext(tag)
        }
    }

    /**
     * Emits once each time trackPageView actually records a page view.
     */
    val pageViewEventObserver: Flowable<Unit> = pageViewEventDispatcher.eventObserver()

    init {
        // Lets the autoplay coordinator receive the same lifecycle events as this presenter.
        registerSubPresenterForLifecycleEvents(streamAutoPlayCoordinator)
    }

    override fun attachViewDelegate(contentListViewDelegate: ContentListViewDelegate) {
        contentListViewDelegate.setIsHeaderDelegate(streamsListAdapterBinder)
        contentListViewDelegate.setAdapter(streamsListAdapterBinder.adapter)
        // Scrolling asks for the next page and pull-to-refresh reruns the initial fetch, both with
        // the current tag, sort and languages.
        contentListViewDelegate.setOnScrollListener { requestMoreStreams() }

        contentListViewDelegate.setOnRefreshListener { fetchInitialData() }
        contentListViewDelegate.addImpressionTracker(impressionTracker)
        // Must be assigned before configureForRecyclerView, because getNumRows reads the
        // delegate's items per row and otherwise falls back to 1.
        this.viewDelegate = contentListViewDelegate
        livePreviewController.configureForRecyclerView(contentListViewDelegate.gridView, getNumRows())

        streamAutoPlayCoordinator.attachActivatableObjectFlowable(
            livePreviewController.activeActivatableObjectObservable
        )

        impressionTracker.setListener(object : ImpressionTracker.Listener {
            override fun onScrollFinished(items: Set<ImpressionTracker.Item>) {
                // Impressions reported while the presenter is inactive are dropped.
                if (!isActive()) {
                    return
                }
                for (item in items) {
                    (item.recyclerAdapterItem as? StreamRecyclerItem)?.run {
                        streamsListTracker.trackStreamViewed(
                            streamModel = model.streamModel,
                            isFeatured = (selectedTag != null),
                            position = item.position,
                            context = previousTrackingId,
                            filterableContentSortType = customSortOption,
                            sessionId = getSelectedFreeformTagFilter(),
                            streamGuestStarTrackingModel = model.guestStarDetailsModel?.trackingInfo
                        )
                    }
                }
            }
        })

        // Clearing before rebinding the cache avoids duplicate cards when a view is attached
        // again. With an empty cache the progress state is left unchanged for a later fetch to
        // settle.
        streamsListAdapterBinder.clear()
        val existingStreams = streamsListFetcher.getCachedContent()

        if (existingStreams.isNotEmpty()) {
            viewDelegate?.hideProgress()
            streamsListAdapterBinder.bindFilteredStreams(existingStreams, streamClickedListener)
        }
        // Runs even when nothing was bound, so the empty state reflects the fetcher straight after
        // attach.
        updateNoContentVisibility()
    }

    override val onTagClickSubject: Observable<Tag>
        get() = tagClickSubject

    override fun supportsFilterByTag(): Boolean {
        return true
    }

    override val sortMethods: List<FilterableContentSortMethod>
        get() = streamsListSortMethodProvider.getSortMethods()

    override val listViewConfig: ListViewDelegateConfig
        get() = ListViewDelegateConfig.cardsInListOrGrid(activity)

    override val globalDefaultSortMethod: FilterableContentSortMethod
        get() = streamsListSortMethodProvider.getGlobalDefaultSortMethod()

    override val userSavedDefaultSortMethod: FilterableContentSortMethod?
        get() = streamsListSortMethodProvider.getUserSavedDefaultSortMethod()

    /**
     * Passing null restores the default, which is Game.Live in a category context and
     * Browse.Popular otherwise.
     */
    override fun setNavTag(navTag: NavTag?) {
        this.navTag = navTag ?: getDefaultNavTag()
    }

    private fun fetchInitialData(
        tags: List<Tag> = selectedTag?.let { listOf(it) } ?: listOf(),
        languages: List<BroadcasterLanguage> = selectedLanguages
    ) {
        // Returning early means a pull-to-refresh while inactive does nothing.
        if (!isActive()) {
            return
        }

        // The fetcher, the previews and the adapter are all reset before the spinner appears, so
        // the old list is never mixed with new results.
        streamsListFetcher.reset()
        livePreviewController.clearActiveView()
        streamsListAdapterBinder.clear()
        viewDelegate?.showProgress()

        // Disposing the previous initial fetch stops a stale response from binding into the list
        // that was just cleared.
        fetchDisposable?.dispose()

        val streamsStream = streamsListFetcher.fetchInitial(
            StreamListArgBundle(
                tags = tags,
                sort = customSortOption,
                languages = languages
            )
        )
        fetchDisposable = streamsStream.subscribe({ this.onStreamsLoaded(it) }, { this.onError(it) })
        addDisposable(fetchDisposable!!)
    }

    private fun requestMoreStreams(
        tags: List<Tag> = selectedTag?.let { listOf(it) } ?: listOf(),
        languages: List<BroadcasterLanguage> = selectedLanguages
    ) {
        // Uses the same filter state as fetchInitialData, so later pages match the query of the
        // first page.
        val moreStreamsMaybe = streamsListFetcher.fetchMore(
            StreamListArgBundle(
                tags = tags,
                sort = customSortOption,
                languages = languages
            )
        )
        val disposable =
            moreStreamsMaybe.subscribe({ streamModelsWithGuestStarModels ->
                this.onStreamsLoaded(
                    streamModelsWithGuestStarModels
                )
            }, { this.onError(it) })
        addDisposable(disposable)
    }

    private fun trackPageView() {
        if (!trackedPageView) {
            trackedPageView = true
            streamsListTracker.trackPageViewed()
            // true marks a successful load; onError stops the same timers with false.
            streamsListTracker.stopLatencyTimers(true)
            pageViewEventDispatcher.pushEvent(Unit)
        }
    }

    internal fun onStreamsLoaded(
        streamModelsWithGuestStarModels: List<StreamModelWithGuestStarInfoModel>?
    ) {
        // Progress and refresh are always ended. A null list binds nothing but still counts as a
        // load: it tracks the page view and reports the list as available.
        viewDelegate?.hideProgress()
        viewDelegate?.setRefreshing(false)

        streamModelsWithGuestStarModels?.let {
            streamsListAdapterBinder.bindFilteredStreams(it, streamClickedListener)
        }
        updateNoContentVisibility()
        trackPageView()
        availabilityTracker.trackAvailability(AvailabilityComponent.StreamsList, Availability.Available)
    }

    /**
     * The error view is shown, yet updateNoContentVisibility still runs, so the empty state can
     * appear next to it if nothing is bound.
     */
    internal fun onError(throwable: Throwable) {
        viewDelegate?.showError()
        updateNoContentVisibility()
        streamsListTracker.stopLatencyTimers(false)
        availabilityTracker.trackAvailability(AvailabilityComponent.StreamsList, Availability.Unavailable(throwable.message))
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        viewDelegate?.onConfigurationChanged()
        // Items per row can change on rotation, so the preview controller is configured again with
        // the new count.
        livePreviewController.configureForRecyclerView(viewDelegate?.gridView, getNumRows())
    }

    override fun onActive() {
        super.onActive()

        // Latency timers start only when a real fetch begins; onStreamsLoaded or onError stops
        // them. With no refresh, only the page view is tracked.
        if (streamsListFetcher.shouldRefresh()) {
            streamsListTracker.startLatencyTimers()
            fetchInitialData()
        } else {
            trackPageView()
        }

        livePreviewController.setActive(true)
    }

    override fun applyTags(
        selectedTag: Tag?,
        method: FilterableContentSortMethod?,
        selectedLanguages: List<BroadcasterLanguage>
    ) {
        // Refetches only when the tag, the sort or the languages differ; for example, reapplying
        // the same tag, sort and languages does nothing.
        if (selectedTag != this.selectedTag || method != customSortOption || this.selectedLanguages != selectedLanguages) {
            this.selectedTag = selectedTag
            this.selectedLanguages = selectedLanguages
            customSortOption = (method as? BrowseSortMethod) ?: BrowseSortMethod.ViewerHighToLow
            // Stores the method as passed, not the ViewerHighToLow fallback chosen above.
            manageSavedUserSortPreference(method)
            fetchInitialData(selectedTag?.let { listOf(it) } ?: listOf(), selectedLanguages)
        }
    }

    private fun manageSavedUserSortPreference(filterableContentSortMethod: FilterableContentSortMethod?) {
        // Picking the global default saves null; any other method is saved by its toString.
        val sortOptionName =
            if (filterableContentSortMethod == globalDefaultSortMethod) null else filterableContentSortMethod?.toString()
        if (gameName.isPresent) {
            streamsListSortMethodProvider.saveCategoryLiveSortOption(sortOptionName)
        } else {
            streamsListSortMethodProvider.saveBrowseLiveSortOption(sortOptionName)
        }
    }

    private fun getDefaultNavTag(): NavTag {
        return if (gameName.isPresent) {
            Game.Live
        } else {
            Browse.Popular()
        }
    }

    private fun getSelectedFreeformTagFilter(): String? {
        return (selectedTag as? FreeformTag)?.trackingString
    }

    private fun maybeAppendNavTag(navTag: NavTag): NavTag {
        // The Tag segment is added only when a tag is selected and the current nav tag's content
        // does not already end in "tag". This stops the segment from being appended twice.
        return if (selectedTag != null && !this.navTag.content().endsWith("tag")) {
            navTag.append(tv.twitch.android.models.Tag)
        } else navTag
    }

    private fun hasActiveFilters(): Boolean {
        return selectedTag != null
    }

    override fun onInactive() {
        super.onInactive()
        livePreviewController.setActive(false)
        // Resetting the flag lets the next onActive track a fresh page view.
        trackedPageView = false
    }

    private fun getNumRows(): Int {
        // Falls back to 1 before any view delegate is attached.
        return viewDelegate?.getItemsPerRow() ?: 1
    }

    private fun updateNoContentVisibility() {
        // The empty state shows only when the adapter holds nothing and the fetcher reports no
        // more pages, so an empty first page with more to come does not show it.
        val hasNoContent = !streamsListAdapterBinder.hasContent() && !streamsListFetcher.hasMoreContent()
        viewDelegate?.setNoResultsVisible(hasNoContent)
    }
}
