/*
 * Shows a paged, auto-playing list of clips, either for one channel (when channelInfo is non-null)
 * or for a category, and sends user actions to theatre, profile, report and sort panels. Clicks
 * from ClipsFeedAdapterBinder are dispatched by event type. Scrolling, pull-to-refresh, applyTags,
 * sort changes and the featured toggle all end in requestMoreContent, whose success or error
 * callback finishes in finishRequest. finishRequest hides progress, updates the empty state and
 * redraws the sort header. filterOptions, allClipsReceived and initialRequestCompleted are shared
 * by these paths, and list UI calls only reach the screen once attachViewDelegate has stored
 * listViewDelegate.
 */
package tv.twitch.android.shared.clips.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.Game
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Profile
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsTypeFilter
import tv.twitch.android.models.clips.TopClipFilterOptionsViewModel
import tv.twitch.android.models.clips.TopClipSortViewModel
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.ItemImpressionTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.api.pub.clips.GetClipsResponse
import tv.twitch.android.shared.filterable.content.FilterableContentProvider
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.ui.cards.autoplay.AutoActivateScrollListener
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.elements.bottomsheet.moderation.BottomSheetModerationViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * The FilterableContentProvider part of this class returns fixed empty values, and of its methods
 * only applyTags does any work. Sorting and filtering go through this presenter's own bottom-sheet
 * panel instead.
 */
open class ClipsFeedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: ClipsFeedAdapterBinder,
    private val clipsFeedConfiguration: ClipsFeedConfiguration,
    private val clipsFetcher: ClipsFeedFetcher,
    protected val clipsTracker: ClipsFeedListTracker,
    private val extraViewContainer: ExtraViewContainer,
    private val profileRouter: ProfileRouter,
    @Named("gameName") private val gameName: String?,
    private val channelInfo: ChannelInfo?,
    private val livePreviewController: LivePreviewController,
    private val clipsFeedBottomSheetHelper: ClipsFeedBottomSheetHelper,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val theatreRouter: TheatreRouter,
    private val reportDialogRouter: ReportDialogRouter,
    private val availabilityTracker: AvailabilityTracker,
    private val featuredClipsExperiment: FeaturedClipsExperiment,
    @Named("screenName") private val screenName: String,
    private val clipAutoPlayCoordinator: ClipAutoPlayCoordinator,
    private val featuredClipsTracker: FeaturedClipsTracker,
    private val impressionTrackerProvider: Provider<ImpressionTracker>,
    private val itemImpressionTracker: ItemImpressionTracker
) : BasePresenter(), FilterableContentProvider {

    private var listViewDelegate: ContentListViewDelegate? = null
    /**
     * Chosen only by whether gameName is null: null gives Profile.Clips, anything else gives
     * Game.Clips. The tag is then passed to the theatre and profile routers.
     */
    private val navTag: NavTag = when (gameName) {
        null -> Profile.Clips
        else -> Game.Clips
    }
    /**
     * Built during construction from channelInfo, which is already assigned as a constructor
     * property. It is mutated later by the sort panel and the featured toggle, and every request
     * reads its current sort and clipsType.
     */
    internal val filterOptions: TopClipFilterOptionsViewModel = getFilterOptions()
    /**
     * Set when a page binds zero clips or has no cursor, and reset only by clearBasicClipContent.
     * It decides whether the loading footer stays after each page.
     */
    private var allClipsReceived = false
    /**
     * Stays false until the first finishRequest. The first load tracks view events inside
     * finishRequest, and later onActive calls track them here instead.
     */
    private var initialRequestCompleted = false
    private var firstPlay = true

    /**
     * Both registrations happen once at construction, so the autoplay coordinator follows this
     * presenter's lifecycle and adapter clicks are routed to onAdapterEvent.
     */
    init {
        registerSubPresenterForLifecycleEvents(clipAutoPlayCoordinator)

        directSubscribe(adapterBinder.observeEvents(), onNext = ::onAdapterEvent)
    }

    /**
     * Each adapter event maps to one handler. The item click carries the playback position and
     * thumbnail needed for the theatre transition.
     */
    private fun onAdapterEvent(event: ClipsFeedAdapterBinder.Event) {
        when(event) {
            is ClipsFeedAdapterBinder.Event.ClipItemClicked -> {
                onClipTheatreModeClicked(
                    event.clipModel,
                    event.posInMs,
                    event.thumbnail,
                    event.adapterPosition,
                    event.trackingInfo,
                )
            }
            is ClipsFeedAdapterBinder.Event.ClipTitleClicked -> {
                onTitleClicked(event.clipModel, event.adapterPosition)
            }
            is ClipsFeedAdapterBinder.Event.ModerationButtonClicked -> {
                onModerationButtonClicked(event.clip)
            }
        }
    }


    /**
     * Reports each itemTrackingId at most once for this presenter's lifetime, because trackedItems
     * is never cleared here and refreshes do not report the same clip again. Items that are not
     * ItemImpressionTrackingInfoProvider are skipped, and scroll reports that arrive while
     * inactive are dropped.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        private val trackedItems = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            if (!isActive()) return
            viewedItems.forEach { viewedItem ->
                val trackingInfoProvider = (viewedItem.recyclerAdapterItem as? ItemImpressionTrackingInfoProvider)
                if (trackingInfoProvider != null &&
                    trackedItems.contains(trackingInfoProvider.trackingInfo.itemTrackingId) == false
                ) {
                    itemImpressionTracker.trackItemImpression(trackingInfoProvider.trackingInfo)
                    trackedItems.add(trackingInfoProvider.trackingInfo.itemTrackingId!!)
                }
            }
        }
    }

    /**
     * View events are tracked here only after the first load has finished, since the first load
     * tracks them itself. The presenter then either refetches when the fetcher asks for it or just
     * re-evaluates the empty state from the current adapter contents, and autoplay is resumed
     * last.
     */
    override fun onActive() {
        super.onActive()

        listViewDelegate?.allowOverlayingNoContentOntoContent(true)

        // Ensure that bottom sheet views are attached
        extraViewContainer.addExtraView(clipsFeedBottomSheetHelper.bottomSheetViewDelegate.contentView)

        if (initialRequestCompleted) {
            trackViewEvents()
        }
        if (clipsFetcher.shouldRefresh()) {
            refreshContent()
        } else {
            updateView()
        }
        this.resumeAutoPlay()
    }

    /**
     * Undoes onActive: autoplay stops and the bottom-sheet views are detached so they do not stay
     * in the shared container while this screen is inactive.
     */
    override fun onInactive() {
        super.onInactive()

        pauseAutoPlay()

        listViewDelegate?.allowOverlayingNoContentOntoContent(false)

        // Remove bottom sheet views
        extraViewContainer.removeExtraView(clipsFeedBottomSheetHelper.bottomSheetViewDelegate.contentView)
    }

    /**
     * Open so a subclass can track with its own argument; the default passes null.
     */
    protected open fun trackViewEvents() {
        clipsTracker.trackViewEvents(null)
    }

    /**
     * Wires end-of-list scrolling to paging and pull-to-refresh to a full reload, then stores the
     * delegate so that later progress and empty-state calls reach it. The live preview controller
     * is bound to this delegate's grid, and its active-object stream is handed to the autoplay
     * coordinator.
     */
    override fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.setAdapter(adapterBinder.adapter)
        viewDelegate.setOnScrollListener { requestMoreContent() }
        viewDelegate.setOnRefreshListener { refreshContent() }

        viewDelegate.allowOverlayingNoContentOntoContent(true)

        listViewDelegate = viewDelegate

        addImpressionTracker(viewDelegate)

        livePreviewController.configureForRecyclerView(viewDelegate.gridView, 1)
        livePreviewController.setHorizontalSnapBehavior(AutoActivateScrollListener.SnapBehavior.Fullscreen)
        livePreviewController.setCheckBatteryLevel(false)
        clipAutoPlayCoordinator.attachActivatableObjectFlowable(livePreviewController.activeActivatableObjectObservable)
    }

    // Impressions are only reported for channel clips, or for category clips when the experiment allows it
    private fun addImpressionTracker(viewDelegate: ContentListViewDelegate) {
        val impressionTracker = impressionTrackerProvider.get()

        // The listener is set in channel mode, or in category mode when isCategoryPageEnabled is
        // true. For example, category clips with the experiment off still attach the tracker, but
        // without a listener.
        if (isViewingClipsForChannel()) {
            impressionTracker.setListener(impressionTrackerListener)
        } else if (!isViewingClipsForChannel() && featuredClipsExperiment.isCategoryPageEnabled) {
            impressionTracker.setListener(impressionTrackerListener)
        }
        viewDelegate.addImpressionTracker(impressionTracker)
    }

    /**
     * Picking a sort option closes the panel before the new criteria are applied.
     */
    private val clipsCriteriaSelectedListener = ClipsCriteriaModelRecyclerItem.ClipsCriteriaSelectedListener {
        clipsFeedBottomSheetHelper.hideSortPanel()
        onClipsCriteriaSelected(it)
    }

    /**
     * The featured toggle listener is passed only in channel mode, so the category sort panel gets
     * null for it.
     */
    private val onCriteriaClickListener = ClipsCriteriaSectionItem.OnCriteriaClickListener {
        clipsFeedBottomSheetHelper.showSortPanel(
            filterOptions,
            clipsCriteriaSelectedListener,
            if (isViewingClipsForChannel()) isFeaturedToggleClickedListener else null
        )
    }

    override val sortMethods: List<FilterableContentSortMethod>
        get() = emptyList()

    override val globalDefaultSortMethod: FilterableContentSortMethod?
        get() = null

    override val userSavedDefaultSortMethod: FilterableContentSortMethod?
        get() = null

    /**
     * All arguments are ignored and the feed simply reloads with the current filterOptions.
     */
    override fun applyTags(
        filterableContentTag: Tag?,
        filterableContentSortMethod: FilterableContentSortMethod?,
        selectedLanguages: List<BroadcasterLanguage>
    ) {
        refreshContent()
    }

    override fun supportsFilterByTag(): Boolean {
        return false
    }

    override val onTagClickSubject: Observable<CuratedTag>? get() {
        return null
    }

    /**
     * Left empty: navTag is fixed at construction from gameName.
     */
    override fun setNavTag(navTag: NavTag?) {
    }

    override val listViewConfig: ListViewDelegateConfig get() {
        return ListViewDelegateConfig.cardsInListOnly(activity)
    }

    /**
     * Returns the helper's result, so the caller learns whether an open bottom sheet consumed the
     * back press.
     */
    fun handleBackKeyPressed(): Boolean {
        return clipsFeedBottomSheetHelper.handleBackPress()
    }

    fun onPlayerVisibilityTransition(visibility: TwitchFragment.VisibilityTransition) {
        livePreviewController.onPlayerVisibilityTransition(visibility)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        listViewDelegate?.onConfigurationChanged()
    }

    // Request the next page of clips
    private fun requestMoreContent() {
        // Does nothing while inactive. Each call reads the current sort option and clipsType, so
        // after a filter change the next page follows the new criteria.
        if (isActive()) {
            asyncSubscribe(
                clipsFetcher.requestTopClips(filterOptions.selectedSortOption, filterOptions.clipsType), ::onTopClipsRequestSuccess,
                ::onTopClipsRequestError,
            )
        }
    }

    /**
     * Example: a page that binds 20 clips with a non-empty cursor keeps the footer. A page that
     * binds 0 clips, or has a null or empty cursor, sets allClipsReceived and the footer is
     * removed. Once set, the flag stays until a clear.
     */
    private fun onTopClipsRequestSuccess(response: GetClipsResponse) {
        if (adapterBinder.bindClips(
                response.models,
                isViewingClipsForChannel()
            ) == 0 || response.cursor.isNullOrEmpty()
        ) {
            allClipsReceived = true
        }

        if (allClipsReceived) {
            adapterBinder.removePostLoading()
        } else {
            adapterBinder.addPostLoading()
        }

        availabilityTracker.trackAvailability(AvailabilityComponent.ClipsList, Availability.Available)

        finishRequest()
    }

    /**
     * Removes the footer and reports the list unavailable with the throwable's message. It still
     * goes through finishRequest so the spinner and refresh indicator stop.
     */
    private fun onTopClipsRequestError(throwable: Throwable) {
        adapterBinder.removePostLoading()
        availabilityTracker.trackAvailability(AvailabilityComponent.ClipsList, Availability.Unavailable(throwable.message))
        finishRequest()
    }

    /**
     * Opens theatre first, then records the click with the item's impression info.
     */
    private fun onClipTheatreModeClicked(clipModel: ClipModel, posInMs: Int, thumbnail: View, adapterPosition: Int, trackingInfo: ItemImpressionTrackingInfo) {
        // Theatre mode
        openClipInTheatre(clipModel, posInMs, thumbnail)
        itemImpressionTracker.trackItemClick(trackingInfo)
    }

    /**
     * The bundle carries the start position in ms and the slugs that getFollowingClipIds returns
     * for this clip. The play-args parcel is added only when one was injected.
     */
    private fun openClipInTheatre(clipModel: ClipModel, posInMs: Int, thumbnail: View) {
        theatreRouter.show(
            activity,
            clipModel,
            Bundle().also { args ->
                args.putInt("clipPosition", posInMs)
                args.putStringArray(
                    "arrayClipIds",
                    adapterBinder.getFollowingClipIds(clipModel.clipSlugId)
                )
                videoPlayArgBundle?.also {
                    args.putParcelable("parcelablevideoPlayArgsBundle", videoPlayArgBundle)
                }
            },
            thumbnail,
            navTag
        )
    }

    /**
     * Every moderation option opens the same clip report, because the chosen option is not
     * inspected. Null broadcaster names are sent as empty strings.
     */
    private fun onModerationButtonClicked(clipModel: ClipModel) {
        clipsFeedBottomSheetHelper.showModerationPanel(clipModel, object: BottomSheetModerationViewDelegate.ModerationOptionClickListener {
            override fun onModerationOptionClicked(option: BottomSheetModerationViewDelegate.ModerationOption) {
                reportDialogRouter.showReportFragment(
                    activity,
                    UserReportModel(
                        contentType = ReportContentType.CLIP_REPORT,
                        contentId = clipModel.clipSlugId,
                        userId = clipModel.broadcasterId.toString(),
                        userName = clipModel.broadcasterName ?: "",
                        displayName = clipModel.broadcasterDisplayName ?: "",
                        location = screenName
                    )
                )
            }
        })
    }

    /**
     * Acts only in category mode, and a title click in channel mode does nothing. Autoplay is
     * paused before the null check, so a null clip still pauses playback. Tracking uses the
     * adapter's normalized position rather than the raw adapter position.
     */
    private fun onTitleClicked(clipModel: ClipModel?, adapterPosition: Int) {
        if (!isViewingClipsForChannel()) {
            pauseAutoPlay()
            clipModel ?: return
            clipsTracker.trackProfileTapped(
                clipModel.broadcasterId,
                adapterBinder.getNormalizedPositionForTracking(adapterPosition),
                clipModel.clipSlugId
            )
            // The profile opens only when broadcasterName is present.
            clipModel.broadcasterName?.also {
                profileRouter.showProfile(
                    activity,
                    it,
                    clipModel.broadcasterDisplayName,
                    navTag,
                    Bundle().apply { putString("contentType", "clips_content") }
                )
            }
        }
    }

    private fun resumeAutoPlay() {
        livePreviewController.setActive(true)
    }

    private fun pauseAutoPlay() {
        livePreviewController.setActive(false)
    }

    /**
     * Shared by the success and error paths. View events are tracked before the flag is set, so
     * they are tracked only on the first completion, and the header is redrawn last so it matches
     * the sort that was just loaded.
     */
    private fun finishRequest() {
        listViewDelegate?.hideProgress()
        listViewDelegate?.setRefreshing(false)
        updateView()
        if (!initialRequestCompleted) {
            trackViewEvents()
        }
        initialRequestCompleted = true
        refreshClipFiltersText()
    }

    /**
     * Full reload, ignored while inactive. It shows progress and clears the paging state before
     * fetching the first page again.
     */
    private fun refreshContent() {
        if (!isActive()) return

        listViewDelegate?.showProgress()
        clearContent()

        requestMoreContent()
    }

    /**
     * Used after sort or toggle changes. Unlike refreshContent it has no isActive check of its
     * own, and it removes the footer before clearing.
     */
    private fun refreshClipsContent() {
        adapterBinder.removePostLoading()
        listViewDelegate?.showProgress()
        clearBasicClipContent()

        requestMoreContent()
    }

    /**
     * Resets the fetcher's paging state, the adapter's items and allClipsReceived together, so the
     * next request starts a fresh list.
     */
    private fun clearBasicClipContent() {
        allClipsReceived = false
        clipsFetcher.clear()
        adapterBinder.clear()
    }

    /**
     * Builds on clearBasicClipContent by also resetting firstPlay and removing the footer.
     */
    private fun clearContent() {
        clearBasicClipContent()

        firstPlay = true
        adapterBinder.clear()
        adapterBinder.removePostLoading()
    }

    /**
     * Checked maps to FeaturedClipsOnly and unchecked to AllClips. The change is tracked as on or
     * off under channel_clips, since this listener is given only in channel mode, and the header
     * wording is updated before the reload.
     */
    private val isFeaturedToggleClickedListener = object : SettingActionListener {
        override fun onToggleClick(toggleMenuModel: ToggleMenuModel, isChecked: Boolean) {
            filterOptions.clipsType = (
                if (isChecked)
                    ClipsTypeFilter.FeaturedClipsOnly
                else
                    ClipsTypeFilter.AllClips)

            featuredClipsTracker.trackToggleChange(getItemValue(isChecked), "channel_clips")

            refreshClipFiltersText()

            refreshClipsContent()
        }

        private fun getItemValue(isChecked: Boolean): String {
            return if(isChecked) {
                "on"
            } else {
                "off"
            }
        }
    }

    /**
     * Defaults: channel mode starts with PopularAll and FeaturedClipsOnly, and category mode
     * starts with PopularDay and AllClips.
     */
    private fun getFilterOptions(): TopClipFilterOptionsViewModel {
        val filterOptions = TopClipFilterOptionsViewModel(
            if (isViewingClipsForChannel()) TopClipsSort.PopularAll else TopClipsSort.PopularDay,
            if (isViewingClipsForChannel()) ClipsTypeFilter.FeaturedClipsOnly else ClipsTypeFilter.AllClips)

        return filterOptions
    }

    /**
     * True for category clips when the experiment is enabled, or for channel clips while
     * featured-only is selected. For example, a channel with the toggle off gives false.
     */
    private fun shouldUseFeaturedLanguage(): Boolean {
        return (!isViewingClipsForChannel() && featuredClipsExperiment.isCategoryPageEnabled) ||
                (isViewingClipsForChannel() && filterOptions.clipsType == ClipsTypeFilter.FeaturedClipsOnly)
    }

    /**
     * Adds the header only when the configuration enables it, and uses the current sort option and
     * featured wording.
     */
    private fun refreshClipFiltersText() {
        if (clipsFeedConfiguration.isClipsFeedHeaderEnabled) {
            adapterBinder.addSortCriteria(
                filterOptions.selectedSortOption,
                onCriteriaClickListener,
                shouldUseFeaturedLanguage()
            )
        }
    }

    private fun trackEmptyStateImpression() {
        val container = if (isViewingClipsForChannel()) {
            "channel_clips"
        } else {
            "category_clips"
        }
        featuredClipsTracker.trackEmptyStateImpression(container)
    }

    /**
     * The no-content config is rebuilt every time from gameName and the current sort. The
     * empty-state impression is tracked on each call that finds no clips, including onActive calls
     * without a refresh.
     */
    private fun updateView() {
        val noItems = !adapterBinder.hasClips()
        listViewDelegate?.setNoResultsVisible(noItems)
        listViewDelegate?.updateEmptyStateNoContentConfig(clipsFeedBottomSheetHelper.createNoContentConfig(gameName, filterOptions.selectedSortOption))
        if (noItems) {
            trackEmptyStateImpression()
        }
    }

    /**
     * Public entry for applying a sort. It updates the selection, redraws the header and reloads,
     * and then, unless shouldTrackEvent is false, tracks both the sort and a time-filter change
     * with the channel id (null in category mode) and the container name.
     */
    fun onClipsCriteriaSelected(model: TopClipSortViewModel, shouldTrackEvent: Boolean = true) {
        filterOptions.setSelectedOption(model.sort)

        refreshClipFiltersText()

        refreshClipsContent()

        if (shouldTrackEvent) {
            clipsTracker.trackSortByFilter(model.sort)
            val channelId = channelInfo?.id?.toString()
            val trackingContainer = if (isViewingClipsForChannel()) {
                "channel_clips"
            } else {
                "category_clips"
            }
            featuredClipsTracker.trackTimeFilterChange(
                channelId,
                model.sort.trackingString,
                trackingContainer
            )
        }
    }

    /**
     * Channel versus category mode is decided only by whether channelInfo is present.
     */
    private fun isViewingClipsForChannel(): Boolean {
        return channelInfo != null
    }
}
