/*
 * Shows one section of search results as a list and turns the user's taps on those results into
 * navigation and analytics. Each aggregate search response goes to a section-specific adapter
 * binder, and the binder's Loaded and Empty events become presenter states and then list view
 * states. Card events from categories, live streams and videos are subscribed at construction,
 * while list scroll events and channel card events are subscribed in attach with
 * DisposeOn.VIEW_DETACHED, because they need the view for snackbars. One impression listener is
 * registered with both the list's impression tracker and the binder's horizontal rows, and bind
 * clears its de-duplication set while paginate does not. The nested Factory builds one presenter
 * per SectionType and picks an aggregate binder for Top and a single-section binder for every
 * other type.
 */
package tv.twitch.android.search.sectioned

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Search
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment
import tv.twitch.android.search.router.SearchDialogRouter
import tv.twitch.android.search.sectioned.adapterbinder.AggregateSectionSearchAdapterBinder
import tv.twitch.android.search.sectioned.adapterbinder.SearchRecyclerItemFactory
import tv.twitch.android.search.sectioned.adapterbinder.SectionedSearchAdapterBinder
import tv.twitch.android.search.sectioned.adapterbinder.SectionedSearchAdapterBinderEvent
import tv.twitch.android.search.sectioned.adapterbinder.SingleSectionSearchAdapterBinder
import tv.twitch.android.search.ui.section.SearchSectionCategoryRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionLiveRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionVideoRecyclerItem
import tv.twitch.android.search.util.SearchUtil
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.button.NotificationsHelper
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.preferences.RecentSearchManager
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SearchTrackingContentId
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SubSection
import tv.twitch.android.shared.tags.search.TagSearchTracker
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState

/**
 * sectionType sets the tracking section name and whether impressions count as showAll (any type
 * other than Top). A screenName equal to "search" makes click referrers use Search nav tags; any
 * other value sends most of them to Explore.SearchResults.
 */
class SearchSectionPresenter(
        private val activity: FragmentActivity,
        private val sectionType: SectionType,
        private val adapterBinder: SectionedSearchAdapterBinder,
        private val eventDispatcher: EventDispatcher<SearchSectionPresenterEvent>,
        private val searchDialogRouter: SearchDialogRouter,
        private val theatreRouter: TheatreRouter,
        private val browseRouter: BrowseRouter,
        private val categoryRouter: CategoryRouter,
        private val profileRouter: ProfileRouter,
        private val searchTracker: SearchTracker,
        private val impressionTracker: ImpressionTracker,
        private val recentSearchManager: RecentSearchManager,
        private val followsManager: FollowsManager,
        private val snackbarHelperWrapper: SnackbarHelperWrapper,
        private val notificationsApi: INotificationsApi,
        private val notificationsHelper: NotificationsHelper,
        private val searchSessionIdProvider: SearchSessionIdProvider,
        private val twitchAccountManager: TwitchAccountManager,
        private val loginRouter: LoginRouter,
        private val tagSearchTracker: TagSearchTracker,
        private val screenName: String,
        private val navTag: NavTag?
) : RxPresenter<SearchSectionPresenterState, ContentListViewDelegate>() {

    /**
     * This one listener is shared by the vertical list tracker and the binder's horizontal rows,
     * so its set de-duplicates reports across both sources. Each srpItemTrackingId is reported at
     * most once between two bind calls.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        // Only bind clears this set. Items from later pages added by paginate are therefore
        // checked against the ids of every earlier page of the same result set.
        val alreadyTrackedImpressions = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            // Scroll reports that arrive while the presenter is inactive are dropped before any id
            // is recorded, so those items can still be reported after the presenter becomes active
            // again.
            if (!isActive()) return

            // Items whose adapter item does not implement SectionTrackingProvider are skipped and
            // never reported.
            viewedItems.forEach { item ->
                item.recyclerAdapterItem.let { it as? SectionTrackingProvider }?.let { sectionTrackingProvider ->
                    if (!alreadyTrackedImpressions.contains(sectionTrackingProvider.searchTrackingInfo.srpItemTrackingId)) {
                        // The id is recorded before the tracker call, so a repeat of the same id
                        // later in this pass, or in a later pass, is ignored.
                        alreadyTrackedImpressions.add(sectionTrackingProvider.searchTrackingInfo.srpItemTrackingId)
                        // The binder converts the raw adapter position into a subsection index and
                        // a position inside that subsection. subSectionTag is filled only for
                        // ChannelsWithTag subsections and is null for the rest.
                        searchTracker.trackSearchResultImpression(
                                srpItemTrackingId = sectionTrackingProvider.searchTrackingInfo.srpItemTrackingId,
                                subSection = sectionTrackingProvider.searchTrackingInfo.subSection.trackingStr,
                                subSectionPosition = adapterBinder.getSubsectionPosition(
                                        item.position,
                                        sectionTrackingProvider.searchTrackingInfo.subSection),
                                subSectionTag = (sectionTrackingProvider.searchTrackingInfo.subSection as? SubSection.ChannelsWithTag)?.subSectionTag,
                                itemPosition = adapterBinder.getRelativeItemPosition(
                                        item.position,
                                        sectionTrackingProvider.searchTrackingInfo.subSection),
                                isLive = sectionTrackingProvider.searchTrackingInfo.isLive,
                                showAll = sectionType != SectionType.Top,
                                searchPageNumber = sectionTrackingProvider.searchTrackingInfo.searchPageNumber,
                                query = sectionTrackingProvider.searchTrackingInfo.currentQuery,
                                currentSearchQueryId = sectionTrackingProvider.searchTrackingInfo.requestId,
                                pastSearchQueryId = sectionTrackingProvider.searchTrackingInfo.pastRequestId,
                                section = sectionType.trackingSectionName,
                                contentId = sectionTrackingProvider.searchTrackingInfo.contentId,
                                currentSearchSessionId = searchSessionIdProvider.currentSearchSessionId,
                                isMatureContentBlurred = sectionTrackingProvider.searchTrackingInfo.isMatureContentBlurred,
                                isParticipatingDJ = sectionTrackingProvider.searchTrackingInfo.isParticipatingDJ
                        )
                    }
                }
            }
        }
    }

    /**
     * These subscriptions start when the presenter is built, before any view is attached, so the
     * binder's card and adapter events are handled from the first bind.
     */
    init {
        // A page view is tracked every time the active observer emits true, not only the first
        // time.
        directSubscribe(onActiveObserver()) { active ->
            if (active) {
                // The nav tag is null when screenName is "search". Otherwise it is navTag, or
                // Explore.SearchResults when navTag is null. For example, screenName "browse" with
                // a null navTag sends Explore.SearchResults.
                searchTracker.trackSearchResultsPageView(sectionType.trackingSectionName, if (screenName == "search") null else navTag ?: Explore.SearchResults)
            }
        }

        // The when covers both presenter states, so adding a state forces a matching list state to
        // be chosen here.
        directSubscribe(viewAndStateObserver()) { (view, state) ->
            view.render(when (state) {
                SearchSectionPresenterState.Loaded -> ListViewState.Loaded
                SearchSectionPresenterState.Empty -> ListViewState.Empty
            })
        }

        // A category tag tap opens a Categories browse with the tag's request id and is not
        // tracked as a result click. A category tap records the query, tracks the click, and then
        // opens the category page.
        directSubscribe(adapterBinder.categoryCardDispatcher.eventObserver()) { event ->
            when (event) {
                is SearchSectionCategoryRecyclerItem.CategoryEvents.OnTagClicked -> showBrowseForTag(FilterableContentType.Categories, event.tag, event.requestId)
                is SearchSectionCategoryRecyclerItem.CategoryEvents.OnCategoryClicked -> {
                    // Inside apply, currentQuery and requestId are read from the tracking info,
                    // and `this` passes the tracking info itself to trackSearchResultClick.
                    event.categoryResponse.searchTrackingInfo.apply {
                        recentSearchManager.addRecentSearch(currentQuery)
                        trackSearchResultClick(this, event.position)
                        // The referrer is Search.SearchResultsGame only when screenName is
                        // "search"; otherwise it is Explore.SearchResults.
                        categoryRouter.showCategory(
                                activity,
                                event.categoryResponse.gameModel,
                                if (screenName == "search") Search.SearchResultsGame else Explore.SearchResults,
                                createTrackingBundle(requestId))
                    }
                }
            }
        }
        // Live stream card events. Of the three card types handled here, only stream tag taps are
        // also tracked as result clicks.
        directSubscribe(adapterBinder.streamCardDispatcher.eventObserver()) { event ->
            when (event) {
                is SearchSectionLiveRecyclerItem.LiveEvents.OnTagClicked -> {
                    // The tag tap is tracked with content type "tag" and no action, before the
                    // browse screen opens.
                    trackSearchResultClick(event.streamResponse.searchTrackingInfo, event.position, "tag")
                    // A stream that carries a filteredTag sends SearchResultsLiveTag as the
                    // referrer, and one without it sends SearchResultsTag. Because the content
                    // type is Streams, showBrowseForTag also reports the tag selection.
                    showBrowseForTag(FilterableContentType.Streams, event.tag, event.requestId, if (event.streamResponse.filteredTag != null) Search.SearchResultsLiveTag else Search.SearchResultsTag)
                }
                is SearchSectionLiveRecyclerItem.LiveEvents.OnStreamClicked -> {
                    event.streamResponse.searchTrackingInfo.apply {
                        recentSearchManager.addRecentSearch(currentQuery)
                        trackSearchResultClick(this, event.position)
                        // The theatre receives the shared tracking bundle plus this item's
                        // tracking id, the optional filter tag, and the tags shown on the card.
                        theatreRouter.show(activity,
                                event.streamResponse.streamModel,
                                createTrackingBundle(requestId).apply {
                                    // This key is written on the stream path only; the video and
                                    // category paths pass just the video-play arguments.
                                    putString("stringSearchSrpItemTrackingId", srpItemTrackingId)
                                    // When filteredTag is null the "filterTag" key is never
                                    // written, not written as null.
                                    event.streamResponse.filteredTag?.let {
                                        putParcelable("filterTag", it)
                                    }
                                    // putParcelableArrayList needs an ArrayList, so the displayed
                                    // tags are copied into one.
                                    putParcelableArrayList("displayedTags", ArrayList(event.displayedTags))
                                },
                                event.transitionView,
                                if (screenName == "search") {
                                    // With screenName "search", a filtered stream uses
                                    // SearchResultsLiveTag and an unfiltered one uses
                                    // SearchResultsLive. Any other screenName uses
                                    // Explore.SearchResults.
                                    if (event.streamResponse.filteredTag != null) Search.SearchResultsLiveTag else Search.SearchResultsLive
                                } else Explore.SearchResults)
                    }
                }
            }
        }
        // A video tag tap opens a Streams browse, not a videos browse, with the event's request id
        // and the default SearchResultsTag referrer, and it is not tracked as a click.
        directSubscribe(adapterBinder.videoCardDispatcher.eventObserver()) { event ->
            when (event) {
                is SearchSectionVideoRecyclerItem.VideoEvents.OnTagClicked -> showBrowseForTag(FilterableContentType.Streams, event.tag, event.requestId)
                is SearchSectionVideoRecyclerItem.VideoEvents.OnVodClicked -> {
                    // This is the same sequence as the category and stream taps: record the query,
                    // track the click, then navigate with a tracking bundle keyed by the request
                    // id.
                    event.vodResponse.searchTrackingInfo.apply {
                        recentSearchManager.addRecentSearch(currentQuery)
                        trackSearchResultClick(this, event.position)
                        theatreRouter.show(activity,
                                event.vodResponse.vodModel,
                                createTrackingBundle(requestId),
                                event.transitionView,
                                if (screenName == "search") Search.SearchResultsVideo else Explore.SearchResults)
                    }
                }
            }
        }
        // Binder events decide the presenter state. The view reflects that state only while one is
        // attached, through viewAndStateObserver.
        directSubscribe(adapterBinder.adapterEventDispatcher.eventObserver()) { event ->
            when (event) {
                is SectionedSearchAdapterBinderEvent.Empty -> pushState(SearchSectionPresenterState.Empty)
                is SectionedSearchAdapterBinderEvent.Loaded -> pushState(SearchSectionPresenterState.Loaded)
                is SectionedSearchAdapterBinderEvent.ShowBrowseForTag -> {
                    // This tag is tracked as a section click with content type "tag", not as a
                    // result click, because the event carries section tracking info rather than an
                    // item position.
                    searchTracker.trackSearchSectionClick(
                            event.searchSectionTrackingInfo,
                            searchSessionIdProvider.currentSearchSessionId,
                            sectionType.trackingSectionName,
                            "tag")

                    // No request id is passed, so showBrowseForTag sends null video-play arguments
                    // to the browse screen.
                    showBrowseForTag(FilterableContentType.Streams, event.freeformTag, referrer = Search.SearchResultsLiveTag)
                }
            }
        }

        // Both registrations use the same listener object, so an item seen in a horizontal row and
        // again in the vertical list is reported only once.
        impressionTracker.setListener(impressionTrackerListener)
        adapterBinder.setHorizontalImpressionListener(impressionTrackerListener)
    }

    /**
     * Replaces the section's content. The impression set is cleared first so that items of the new
     * result set are reported even if their ids match earlier ones.
     */
    fun bind(response: AggregateSearchResponseModel) {
        // Without this clear, a repeated search that returns the same items would report no
        // impressions.
        impressionTrackerListener.alreadyTrackedImpressions.clear()
        adapterBinder.bind(response, sectionType)
    }

    /**
     * Appends a page to the same result set; earlier impression ids stay recorded, so items
     * already reported are not reported again.
     */
    fun paginate(response: AggregateSearchResponseModel) {
        adapterBinder.paginate(response, sectionType)
    }

    /**
     * Every attach gives the view the binder's adapter and the impression tracker again, and
     * subscribes again to the view-scoped events below.
     */
    override fun attach(viewDelegate: ContentListViewDelegate) {
        // Change animations are turned off before the view is attached.
        viewDelegate.setSupportsChangeAnimations(false)
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
        viewDelegate.addImpressionTracker(impressionTracker)
        // Of the view's list events, only ScrolledToBottom is forwarded. It carries sectionType so
        // that the receiver can tell which section needs its next page.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is ContentListViewDelegate.ListViewEvent.ScrolledToBottom -> eventDispatcher.pushEvent(SearchSectionPresenterEvent.SectionScrolledToBottom(sectionType))
                // Other list events need nothing here.
                else -> {}
            }
        }
        // Channel card events are subscribed here rather than in init, because their handlers need
        // viewDelegate.contentView for snackbars. They stop when the view detaches.
        directSubscribe(adapterBinder.channelCardDispatcher.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is SearchSectionChannelRecyclerItem.ChannelEvents.OnChannelClicked -> with(event.channelResponse) {
                    // The profile referrer is always Search.SearchResultsOfflineChannel, whatever
                    // the screenName.
                    searchTrackingInfo.apply {
                        recentSearchManager.addRecentSearch(currentQuery)
                        trackSearchResultClick(this, event.position)
                        profileRouter.showProfile(
                                activity,
                                channelModel,
                                Search.SearchResultsOfflineChannel,
                                false,
                                createTrackingBundle(requestId)) }
                }
                is SearchSectionChannelRecyclerItem.ChannelEvents.FollowClick -> {
                    // The follow properties are built before branching, and only the unfollow call
                    // and the follow dialog arguments use them.
                    val followProperties = FollowProperties(
                            event.channelResponse.channelModel.name,
                            event.channelResponse.channelModel.id,
                            event.channelResponse.channelModel.displayName,
                            screenName,
                            FollowLocation.SearchResults)

                    // The click is tracked as "button" with "follow" or "unfollow" before anything
                    // else, so it is recorded even when a logged-out user only gets a login
                    // prompt.
                    event.channelResponse.searchTrackingInfo.let {
                        trackSearchResultClick(
                                it,
                                event.position,
                                "button",
                                if (event.follow) "follow" else "unfollow")

                        // Following goes through a bottom sheet or a login prompt, while
                        // unfollowing calls the follows manager directly.
                        if (event.follow) {
                            if (twitchAccountManager.isLoggedIn) {
                                // The result listener updates the card: a successful follow marks
                                // it following with notifications on, and a failed follow puts an
                                // unchanged copy back at the same position. The Boolean that each
                                // branch returns goes back to the router.
                                searchDialogRouter.showSearchFollowDialog(
                                        activity,
                                        SearchFollowBottomSheetFragment.Arguments(
                                                screenName,
                                                followProperties,
                                                generateSearchResultClickTrackingInfo(
                                                        it,
                                                        event.position)),
                                        resultListener = { result ->
                                            when (result) {
                                                is SearchFollowBottomSheetFragment.Result.UserNavigated -> true
                                                is SearchFollowBottomSheetFragment.Result.FollowChannelSucceeded -> {
                                                    // Notifications are set on together with following,
                                                    // so the card shows the bell on right after a
                                                    // successful follow.
                                                    adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy(isFollowing = true, notificationsOn = true))
                                                    false
                                                }
                                                is SearchFollowBottomSheetFragment.Result.FollowChannelFailed -> {
                                                    adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy())
                                                    true
                                                }
                                            }
                                        })
                            } else {
                                // Logged-out users get a login prompt instead, with the stream
                                // name and the ordinal of Destinations.Search in the bundle.
                                val bundle = Bundle().apply {
                                    putString("streamName", event.channelResponse.channelModel.name)
                                    putInt("destinationOrdinal", Destinations.Search.ordinal)
                                }

                                loginRouter.showLoginPromptDialog(activity, LoginSource.ChannelFollowButton, bundle)
                            }
                        } else {
                            // On success the card is updated to not following. On error a generic
                            // snackbar is shown and an unchanged copy is put back at the position,
                            // so the card returns to its previous following state.
                            asyncSubscribe(followsManager.unfollowChannel(followProperties),
                                    { adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy(isFollowing = false)) },
                                    { throwable ->
                                        snackbarHelperWrapper.createErrorSnackbar(viewDelegate.contentView, R.string.something_went_wrong)

                                        adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy())
                                    })
                        }
                    }
                }
                is SearchSectionChannelRecyclerItem.ChannelEvents.NotificationClick -> {
                    // The bell tap is tracked as "button" with "notif_bell_on" or
                    // "notif_bell_off", before the check below can cancel the change.
                    event.channelResponse.searchTrackingInfo.let {
                        trackSearchResultClick(
                                it,
                                event.position,
                                "button",
                                if (event.notificationsOn) "notif_bell_on" else "notif_bell_off")
                    }

                    // When the helper reports that it showed its dialog, the card gets an
                    // unchanged copy back, no request is sent, and the return leaves only this
                    // event's handler.
                    if (notificationsHelper.showDialogIfNotificationsDisabled()) {
                        adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy())
                        return@directSubscribe
                    }

                    // The API takes the numeric channel id as a string, together with the
                    // requested on or off value.
                    asyncSubscribe(notificationsApi.setChannelNotificationStatus(
                            event.channelResponse.channelModel.id.toString(),
                            event.notificationsOn),
                            { result ->
                                if (!result) {
                                    snackbarHelperWrapper.createDefaultSnackbar(
                                            viewDelegate.contentView,
                                            activity.getString(
                                                    R.string.turned_off_notifications_for_streamer,
                                                    event.channelResponse.channelModel.displayName))
                                }

                                adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy(notificationsOn = result))
                            },
                            { throwable ->
                                snackbarHelperWrapper.createErrorSnackbar(viewDelegate.contentView, R.string.something_went_wrong)

                                // On error the card gets an unchanged copy back, and the bell
                                // keeps its previous state.
                                adapterBinder.updateItemAtPosition(event.position, event.channelResponse.copy())
                            }
                    )
                }
            }
        }
    }

    /**
     * Builds the click payload from the item's tracking info. Adapter positions are converted to
     * subsection-relative values, and contentId is split so that at most one of the category,
     * channel and vod ids is non-null. link becomes contentType and clickedAttr becomes action;
     * both are null for plain card taps.
     */
    private fun generateSearchResultClickTrackingInfo(
            searchTrackingInfo: SearchTrackingInfo,
            position: Int,
            link: String? = null,
            clickedAttr: String? = null
    ) = SearchTracker.SearchResultClickTrackingInfo(
            srpItemTrackingId = searchTrackingInfo.srpItemTrackingId,
            subSection = searchTrackingInfo.subSection,
            subSectionPosition = adapterBinder.getSubsectionPosition(position, searchTrackingInfo.subSection),
            itemPosition = adapterBinder.getRelativeItemPosition(position, searchTrackingInfo.subSection),
            isLive = searchTrackingInfo.isLive,
            searchPageNumber = searchTrackingInfo.searchPageNumber,
            query = searchTrackingInfo.currentQuery,
            currentSearchQueryId = searchTrackingInfo.requestId,
            pastSearchQueryId = searchTrackingInfo.pastRequestId,
            section = sectionType.trackingSectionName,
            categoryId = (searchTrackingInfo.contentId as? SearchTrackingContentId.Category)?.id,
            channelId = (searchTrackingInfo.contentId as? SearchTrackingContentId.Channel)?.id,
            vodId = (searchTrackingInfo.contentId as? SearchTrackingContentId.Vod)?.id,
            currentSearchSessionId = searchSessionIdProvider.currentSearchSessionId,
            contentType = link,
            action = clickedAttr,
            isMatureContentBlurred = searchTrackingInfo.isMatureContentBlurred,
            isParticipatingDJ = searchTrackingInfo.isParticipatingDJ
    )

    /**
     * A shorthand that builds the payload and then reports it. The follow dialog path instead
     * builds the payload alone and passes it on for the dialog.
     */
    private fun trackSearchResultClick(
            searchTrackingInfo: SearchTrackingInfo,
            position: Int,
            link: String? = null,
            clickedAttr: String? = null
    ) {
        trackSearchResultClick(generateSearchResultClickTrackingInfo(searchTrackingInfo, position, link, clickedAttr))
    }

    private fun trackSearchResultClick(searchResultClickTrackingInfo: SearchTracker.SearchResultClickTrackingInfo) {
        searchTracker.trackSearchResultClick(searchResultClickTrackingInfo)
    }

    /**
     * The video-play arguments carry the current search session id and the given request id; their
     * first value is always null.
     */
    private fun createVideoPlayArgBundle(requestId: String?) = VideoPlayArgBundle(
            null,
            searchSessionIdProvider.currentSearchSessionId,
            requestId
    )

    /**
     * Every navigation from a result card gets this bundle, and the stream path adds more keys to
     * it afterwards.
     */
    private fun createTrackingBundle(requestId: String?) = Bundle().apply {
        putParcelable("parcelablevideoPlayArgsBundle", createVideoPlayArgBundle(requestId))
    }

    /**
     * Opens a browse screen filtered by the tag. The tag selection is reported only for Streams,
     * the referrer falls back to Search.SearchResultsTag, and a null requestId means no video-play
     * arguments are sent.
     */
    private fun showBrowseForTag(
            contentType: FilterableContentType,
            tag: Tag,
            requestId: String? = null,
            referrer: NavTag? = null) {
        if (contentType == FilterableContentType.Streams) {
            tagSearchTracker.tagSelected(TagScope.SEARCH, tag =  tag, dismiss = true)
        }

        browseRouter.showBrowse(
                activity,
                contentType,
                tag,
                referrer ?: Search.SearchResultsTag,
                requestId?.let(this::createVideoPlayArgBundle))
    }

    /**
     * Holds the dependencies that every section presenter shares. eventDispatcher is public and is
     * passed to both the presenters and the aggregate binder, so section scroll events from every
     * section arrive through one dispatcher.
     */
    class Factory @Inject internal constructor(
            private val activity: FragmentActivity,
            private val searchRecyclerItemFactory: SearchRecyclerItemFactory,
            val eventDispatcher: EventDispatcher<SearchSectionPresenterEvent>,
            private val searchDialogRouter: SearchDialogRouter,
            private val theatreRouter: TheatreRouter,
            private val browseRouter: BrowseRouter,
            private val categoryRouter: CategoryRouter,
            private val profileRouter: ProfileRouter,
            private val searchTracker: SearchTracker,
            private val impressionTrackerProvider: Provider<ImpressionTracker>,
            private val searchUtil: SearchUtil,
            private val recentSearchManager: RecentSearchManager,
            private val relatedStreamAdapter: TwitchAdapter,
            private val followsManager: FollowsManager,
            private val snackbarHelperWrapper: SnackbarHelperWrapper,
            private val notificationsApi: INotificationsApi,
            private val notificationsHelper: NotificationsHelper,
            private val searchSessionIdProvider: SearchSessionIdProvider,
            private val twitchAccountManager: TwitchAccountManager,
            private val loginRouter: LoginRouter,
            private val tagSearchTracker: TagSearchTracker,
            @param:Named("screenName")
            private val screenName: String,
            private val navTag: NavTag?) {

        /**
         * Each call builds a new adapter binder for the given section type and gets an impression
         * tracker from the provider.
         */
        fun createPresenter(sectionType: SectionType): SearchSectionPresenter {
            return SearchSectionPresenter(
                    activity = activity,
                    sectionType = sectionType,
                    adapterBinder = createAdapterBinder(sectionType),
                    eventDispatcher = eventDispatcher,
                    searchDialogRouter = searchDialogRouter,
                    theatreRouter = theatreRouter,
                    browseRouter = browseRouter,
                    categoryRouter = categoryRouter,
                    profileRouter = profileRouter,
                    searchTracker = searchTracker,
                    impressionTracker = impressionTrackerProvider.get(),
                    recentSearchManager = recentSearchManager,
                    followsManager = followsManager,
                    snackbarHelperWrapper = snackbarHelperWrapper,
                    notificationsApi = notificationsApi,
                    notificationsHelper = notificationsHelper,
                    searchSessionIdProvider = searchSessionIdProvider,
                    twitchAccountManager = twitchAccountManager,
                    loginRouter = loginRouter,
                    tagSearchTracker = tagSearchTracker,
                    screenName = screenName,
                    navTag = navTag)
        }

        /**
         * Top gets an aggregate binder with a tracker of its own from the provider, for its
         * horizontal rows. Every other section type gets a single-section binder that only needs
         * the item factory.
         */
        private fun createAdapterBinder(
                sectionType: SectionType
        ): SectionedSearchAdapterBinder = when (sectionType) {
            SectionType.Top -> AggregateSectionSearchAdapterBinder(
                    activity = activity,
                    searchRecyclerItemFactory = searchRecyclerItemFactory,
                    eventDispatcher = eventDispatcher,
                    searchUtil = searchUtil,
                    relatedStreamsAdapter = relatedStreamAdapter,
                    impressionTracker = impressionTrackerProvider.get())
            else -> SingleSectionSearchAdapterBinder(searchRecyclerItemFactory = searchRecyclerItemFactory)
        }
    }
}
