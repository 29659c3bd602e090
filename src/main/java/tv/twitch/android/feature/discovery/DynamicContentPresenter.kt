/*
 * Drives a discovery feed: it fetches sections of dynamic content, inserts a row of
 * browse-vertical selectors near the top, binds the sections to a list adapter and routes taps on
 * cards to theatre, category, profile, browse or vertical screens. attachViewDelegate wires the
 * list view, pull-to-refresh, scroll paging, live previews, impression tracking and recommendation
 * feedback. onActive then either starts a fresh fetch or, when cached content is still usable,
 * only records the page view. Every fetch result goes through onFeaturedContentSucceeded or
 * onFeaturedContentFailed, which update the list, the latency timers and availability tracking.
 * The view delegate stays null until attached, and the pageViewTracked flag limits page-view
 * tracking to once per active period.
 */
package tv.twitch.android.feature.discovery

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.Discover
import tv.twitch.android.models.DynamicContentItem
import tv.twitch.android.models.DynamicContentSection
import tv.twitch.android.models.DynamicContentSectionStyle
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.BrowseVerticalsRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter
import tv.twitch.android.shared.recommendations.DiscoveryContentTracker
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents
import tv.twitch.android.shared.recommendations.RecommendationFeedbackPresenter
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayCoordinator
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.verticals.api.VerticalSelectorsFetcher
import tv.twitch.android.shared.verticals.tracker.VerticalSelectorTracker
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.util.ToastUtil

class DynamicContentPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val adapterBinder: DynamicContentAdapterBinder,
    private val fetcher: DiscoveryContentFetcher,
    private val theatreRouter: TheatreRouter,
    private val profileRouter: ProfileRouter,
    private val categoryRouter: CategoryRouter,
    private val browseRouter: BrowseRouter,
    private val tracker: DiscoveryContentTracker,
    private val impressionTracker: ImpressionTracker,
    private val userEducationPresenter: UserEducationPresenter?,
    private val discoveryApi: IDiscoverApi,
    internal val toastUtil: ToastUtil,
    private val recommendationFeedbackPresenter: RecommendationFeedbackPresenter,
    private val requestIdHolder: RequestIdHolder,
    private val appLaunchLatencyTracker: AppLaunchLatencyTracker,
    private val livePreviewController: LivePreviewController,
    private val verticalSelectorsFetcher: VerticalSelectorsFetcher,
    private val verticalSelectorTracker: VerticalSelectorTracker,
    private val availabilityTracker: AvailabilityTracker,
    private val streamAutoPlayCoordinator: StreamAutoPlayCoordinator,
    private val browseVerticalsRouter: BrowseVerticalsRouter,
) : BasePresenter() {

    init {
        // Registering these two objects ties their lifecycle callbacks to this presenter's.
        registerInternalObjectForLifecycleEvents(recommendationFeedbackPresenter, streamAutoPlayCoordinator)
        // Click events are subscribed at construction, before any view is attached; onAdapterEvent
        // never touches contentListViewDelegate, so it works even while that is null.
        directSubscribe(adapterBinder.adapterEventObserver, onNext = this::onAdapterEvent)
    }

    companion object {
        /**
         * Index where the browse-verticals section is inserted; with 1 it lands right after the
         * first fetched section.
         */
        private const val STICKY_HEADER_POSITION = 1
    }

    /**
     * Set only by attachViewDelegate; every other use is null-safe, so fetch callbacks that arrive
     * before attaching still update the adapter and trackers.
     */
    private var contentListViewDelegate: ContentListViewDelegate? = null
    /**
     * Cleared in onInactive, so each active period records at most one page view.
     */
    private var pageViewTracked = false

    /**
     * Also returns true for an empty list, so zero sections shows the no-results view. For
     * example, sections with 0 and 2 items return false as soon as the second is reached.
     */
    private fun allSectionsEmpty(sections: List<DynamicContentSection>): Boolean {
        sections.forEach {
            if (it.items.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    private fun bindContent(sections: List<DynamicContentSection>) {
        // Contents arrive so let's update the UI.
        contentListViewDelegate?.setRefreshing(false)
        contentListViewDelegate?.hideProgress()

        // On an initial fetch the inserted browse-verticals section counts here too, so a
        // non-empty selector list keeps the no-results view hidden even when every fetched section
        // is empty. When all sections are empty, the adapter is not rebound.
        if (allSectionsEmpty(sections)) {
            contentListViewDelegate?.setNoResultsVisible(true)
        } else {
            adapterBinder.bindSections(sections, impressionTrackerListener)
            contentListViewDelegate?.setNoResultsVisible(false)
        }
    }

    private fun fetchInitial() {
        // Each call generates a new request id. The doOnSubscribe work runs when the request
        // actually starts, so a refresh clears old items and starts the timer only at that point.
        // Only this initial fetch injects the selector row, so the row appears once, at the top.
        val fetcherObservable = fetcher.fetchInitial(requestIdHolder.generateRequestId())
            .doOnSubscribe {
                adapterBinder.clear()
                tracker.startFetchContentLatencyTimer()
            }
            .injectBrowseVerticalSelectors()

        asyncSubscribe(fetcherObservable, this::onFeaturedContentSucceeded, this::onFeaturedContentFailed)
    }

    private fun fetchMore() {
        // Unlike fetchInitial, this does not clear the adapter and adds no selector row; results
        // reach the same success and failure handlers.
        val fetcherObservable = fetcher.fetchMore(requestIdHolder.generateRequestId())
            .doOnSubscribe {
                tracker.startFetchContentLatencyTimer()
            }
        asyncSubscribe(fetcherObservable, this::onFeaturedContentSucceeded, this::onFeaturedContentFailed)
    }

    /**
     * zipWith emits only once both sources have produced a value. Errors from the content fetch
     * still reach onFeaturedContentFailed, but selector errors become an empty list, so a selector
     * failure never fails the feed; an empty browse_verticals section is then inserted.
     */
    private fun Maybe<List<DynamicContentSection>>.injectBrowseVerticalSelectors(): Maybe<List<DynamicContentSection>> {
        val verticalSelectorsMaybe = verticalSelectorsFetcher
            .fetch()
            .onErrorReturn { emptyList() }
            .toMaybe()

        return this.zipWith(verticalSelectorsMaybe) { dynamicContent, verticalSelectors ->
            dynamicContent.toMutableList().apply {
                // Clamping keeps add() in range: with zero fetched sections the row goes at index
                // 0, and with sections [S0, S1, S2] the result is [S0, verticals, S1, S2].
                val index = minOf(dynamicContent.size, STICKY_HEADER_POSITION)
                // This lambda's index shadows the outer one; it is the selector's position within
                // the row and becomes itemPosition. Each item gets a fresh random tracking id.
                val contentItems = verticalSelectors.mapIndexed { index, verticalSelector ->
                    val adapterItemTrackingInfo = ItemImpressionTrackingInfo(
                        itemTrackingId = UUID.randomUUID().toString(),
                        section = "",
                        itemPosition = index,
                        contentType = ContentType.BROWSE_VERTICAL_SELECTOR,
                        rowName = verticalSelector.trackingRowName,
                        navTag = Discover.VerticalSelector,
                    )
                    DynamicContentItem(
                        adapterItemTrackingInfo,
                        verticalSelector,
                    )
                }
                add(
                    index,
                    DynamicContentSection(
                        id = "browse_verticals",
                        sectionType = null,
                        sectionStyle = DynamicContentSectionStyle.BROWSE_VERTICALS,
                        items = contentItems,
                    ),
                )
            }
        }
    }

    /**
     * Stops the overall latency timer as successful, tracks the page view and reports the app
     * fully loaded, all at most once per active period.
     */
    private fun maybeTrackPageViewed() {
        if (!pageViewTracked) {
            pageViewTracked = true
            tracker.stopLatencyTimer(isPropertyPresent = true)
            tracker.trackPageViewed()
            appLaunchLatencyTracker.reportAppFullyLoaded("discover")
        }
    }

    @VisibleForTesting
    internal fun onAdapterEvent(adapterEvent: DynamicContentAdapterEvent) {
        // Each branch records the click with its tap-target type before navigating.
        when (adapterEvent) {
            is DynamicContentAdapterEvent.PlayableContentClicked -> {
                tracker.onItemClicked(adapterEvent.trackingInfo, TapTargetType.VIDEO_THUMBNAIL)

                val navTag = adapterEvent.trackingInfo.navTag

                theatreRouter.show(
                    activity,
                    adapterEvent.theatreItem,
                    tracker.createTheatreTrackingBundle(
                        adapterEvent.trackingInfo,
                        adapterEvent.displayedTags,
                    ),
                    adapterEvent.transitionView,
                    navTag,
                )
            }
            is DynamicContentAdapterEvent.GameClicked -> {
                // The isNewGame flag goes only into the click tracking; the bundle and the router
                // below still use the original trackingInfo.
                val trackingInfo = adapterEvent.trackingInfo.copy(isNewGame = adapterEvent.game.showNewPill)
                tracker.onItemClicked(trackingInfo, TapTargetType.GAME_BOXART)
                // Passes the row name and item tracking id on to the category screen.
                val bundle = Bundle().apply {
                    putParcelable(
                        "parcelablevideoPlayArgsBundle",
                        VideoPlayArgBundle(adapterEvent.trackingInfo.rowName),
                    )
                    putString("trackingId", adapterEvent.trackingInfo.itemTrackingId)
                }
                categoryRouter.showCategory(activity, adapterEvent.game.gameModel, adapterEvent.trackingInfo.navTag, bundle)
            }
            is DynamicContentAdapterEvent.ChannelAvatarClicked -> {
                tracker.onItemClicked(adapterEvent.trackingInfo, TapTargetType.USER_THUMBNAIL)
                profileRouter.showProfile(activity, adapterEvent.channelName, navTag = adapterEvent.trackingInfo.navTag)
            }
            is DynamicContentAdapterEvent.TagClicked -> {
                tracker.onItemClicked(adapterEvent.trackingInfo, TapTargetType.TAG, adapterEvent.tag)
                browseRouter.showBrowse(activity, adapterEvent.contentType, adapterEvent.tag, initialNavTag = adapterEvent.trackingInfo.navTag)
            }
            is DynamicContentAdapterEvent.MoreOptionsBottomSheetRequested -> {
                recommendationFeedbackPresenter.showBottomSheet(adapterEvent.recommendation)
            }
            is DynamicContentAdapterEvent.BrowseVerticalClicked -> {
                // Vertical selector clicks go to their own tracker rather than
                // tracker.onItemClicked.
                verticalSelectorTracker.trackVerticalSelectorClicked(
                    rowName = adapterEvent.verticalSelectorModel.trackingRowName,
                    source = "discover",
                )
                // A new Discover() nav tag is used here instead of the item's trackingInfo navTag.
                browseVerticalsRouter.showBrowseVertical(
                    activity = activity,
                    verticalId = adapterEvent.verticalSelectorModel.verticalId,
                    categoryId = adapterEvent.verticalSelectorModel.categoryId,
                    title = adapterEvent.verticalSelectorModel.displayTitle.toString(),
                    itemPage = adapterEvent.verticalSelectorModel.itemPage,
                    navTag = Discover(),
                    videoPlayArgsBundle = null,
                    extrasBundle = null,
                )
            }
        }
    }

    @VisibleForTesting
    internal fun onFeaturedContentFailed(throwable: Throwable) {
        // if we failed, show error
        contentListViewDelegate?.setNoResultsVisible(true)
        contentListViewDelegate?.showError()
        tracker.stopLatencyTimer(isPropertyPresent = false)
        availabilityTracker.trackAvailability(
            AvailabilityComponent.DiscoverTab,
            Availability.Unavailable(throwable.message),
        )
    }

    @VisibleForTesting
    internal fun onFeaturedContentSucceeded(fetchedSections: List<DynamicContentSection>) {
        bindContent(fetchedSections)
        userEducationPresenter?.maybeShowUserEducation()
        maybeTrackPageViewed()
        tracker.stopFetchContentLatencyTimer()
        availabilityTracker.trackAvailability(AvailabilityComponent.DiscoverTab, Availability.Available)
    }

    @VisibleForTesting
    private fun setupRecommendationsFeedback(contentListViewDelegate: ContentListViewDelegate) {
        directSubscribe(recommendationFeedbackPresenter.recommendationFeedbackSubject) {
            when (it) {
                is RecommendationFeedbackEvents.ImplementRemoveItemEvent -> {
                    // Returns null when no item matches the identifier; nothing was removed then,
                    // so no snackbar is shown.
                    val removedInfo = adapterBinder.removeItemByIdentifier(it.recommendationInfo.itemIdentifier)
                    removedInfo?.let { info ->
                        recommendationFeedbackPresenter.showUndoSnackBarAndHidePersistentBanner(
                            it.recommendationInfo,
                            info,
                            it.info,
                            contentListViewDelegate.contentView,
                        )
                    }
                }
                is RecommendationFeedbackEvents.UndoRecommendationEvent -> {
                    // The undo click is tracked before the API call is made.
                    tracker.recFeedbackClick(
                        DiscoveryContentTracker.ClickStep.POST_SUBMIT,
                        it.recommendationInfo,
                        DiscoveryContentTracker.FeedbackAction.UNDO,
                        it.info.feedbackType,
                        it.info.sourceItemId,
                        it.info.feedbackReason,
                    )
                    // On success, the removed item is put back into its section and the whole
                    // adapter is refreshed. On failure, a generic toast is shown and the item
                    // stays removed.
                    asyncSubscribe(discoveryApi.undoRecommendationFeedback(
                        it.info.feedbackId,
                        it.recommendationInfo.sourceTrackingId,
                        requestIdHolder.requestId,
                        it.recommendationInfo.trackingInfo?.section,
                    ),
                    { _ ->
                        it.itemRemoved.addItemBackToSection()
                        adapterBinder.adapter.notifyDataSetChanged()
                    },
                    {
                        toastUtil.showToast(R.string.something_went_wrong)
                    })
                }
                is RecommendationFeedbackEvents.RemoveItemFromCache -> { /* no-op */
                }
            }
        }
    }

    /**
     * Scroll results are ignored while the presenter is inactive, and only
     * DynamicContentRecyclerItem entries are recorded as carousel views; other adapter items are
     * skipped.
     */
    private val impressionTrackerListener: ImpressionTracker.Listener = object : ImpressionTracker.Listener {

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            if (!isActive()) {
                return
            }

            viewedItems.forEach {
                (it.recyclerAdapterItem as? DynamicContentRecyclerItem)?.let { dynamicContentRecyclerItem ->
                    tracker.maybeRecordCarouselItemView(dynamicContentRecyclerItem.item.trackingInfo)
                }
            }
        }
    }

    fun attachViewDelegate(contentListViewDelegate: ContentListViewDelegate) {
        // The grid id, adapter and impression tracker are set before the listeners that can
        // trigger fetches.
        contentListViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.dynamic_content_gridview)
        contentListViewDelegate.setAdapter(adapterBinder.adapter)
        contentListViewDelegate.addImpressionTracker(impressionTracker)
        // Pull-to-refresh clears the viewed-card history so impressions count again for the
        // reloaded content.
        contentListViewDelegate.setOnRefreshListener {
            // User pulled to refresh
            tracker.resetViewedCards()
            fetchInitial()
        }
        contentListViewDelegate.enableStickyHeaders()
        // Scroll callbacks request the next page through fetchMore.
        contentListViewDelegate.setOnScrollListener {
            fetchMore()
        }
        // Stored before the preview and feedback setup below, so later callbacks can reach the
        // view.
        this.contentListViewDelegate = contentListViewDelegate

        livePreviewController.configureForRecyclerView(contentListViewDelegate.gridView, 1)
        val activeVideoHolderFlowable = livePreviewController.activeActivatableObjectObservable
        // The stream of active preview holders is handed to the autoplay coordinator, which
        // decides what plays.
        streamAutoPlayCoordinator.attachActivatableObjectFlowable(activeVideoHolderFlowable)
        impressionTracker.setListener(impressionTrackerListener)
        // This adds a new feedback subscription on every call.
        setupRecommendationsFeedback(contentListViewDelegate)
    }

    override fun onActive() {
        super.onActive()
        // A fetch starts when the fetcher requests a refresh or holds no cached content. Otherwise
        // the existing items stay and only the page view is recorded. The progress shown here is
        // hidden in bindContent.
        if (fetcher.shouldRefresh() || fetcher.getCachedContent().isEmpty()) {
            tracker.startLatencyTimer()
            contentListViewDelegate?.showProgress()
            tracker.resetViewedCards()
            fetchInitial()
        } else {
            maybeTrackPageViewed()
        }
        // Previews are re-enabled on every activation, whether or not a fetch started.
        livePreviewController.setActive(true)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        contentListViewDelegate?.onConfigurationChanged()
        // Forces every row to rebind after the configuration change.
        adapterBinder.adapter.notifyDataSetChanged()
    }

    override fun onInactive() {
        super.onInactive()
        // Lets the next onActive record a fresh page view.
        pageViewTracked = false
        livePreviewController.setActive(false)
    }

    fun scrollToTop() {
        // Does nothing until a view delegate has been attached.
        contentListViewDelegate?.scrollToTop()
    }
}
