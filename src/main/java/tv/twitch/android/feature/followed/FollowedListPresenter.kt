/*
 * Drives the followed-content list. attachViewDelegate wires the list's scroll, refresh and
 * impression callbacks, and onActive chooses between a first fetch and only recording a page view.
 * Each Maybe from the content fetcher ends in onContentLoaded, onContentError or
 * onContentComplete, and these update the view. Three subscriptions made in init carry adapter
 * taps, stories card clicks and recommendation feedback, which become tracking calls plus router
 * navigation. The shared state is the nullable view delegate, skipped by every view update while
 * absent, and trackedPageView, which limits the page view event to once per active period.
 */
package tv.twitch.android.feature.followed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.followed.model.FollowingContentResponse
import tv.twitch.android.feature.profile.navigation.MainActivityProfileRouterImpl
import tv.twitch.android.models.Following
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents
import tv.twitch.android.shared.recommendations.RecommendationFeedbackPresenter
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.util.ToastUtil

/**
 * The Following tab's list: fetches the followed content section by section through
 * [FollowedContentFetcher], binds it with [FollowedListAdapterBinder], tracks impressions and taps
 * with [FollowedListTracker] and routes every tap of the list.
 */
class FollowedListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val contentFetcher: FollowedContentFetcher,
    private val adapterBinder: FollowedListAdapterBinder,
    private val tracker: FollowedListTracker,
    private val impressionTracker: ImpressionTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val requestIdHolder: RequestIdHolder,
    private val theatreRouter: TheatreRouter,
    private val profileRouter: MainActivityProfileRouterImpl,
    private val categoryRouter: CategoryRouter,
    private val browseRouter: BrowseRouter,
    private val loginRouter: LoginRouter,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val recommendationFeedbackPresenter: RecommendationFeedbackPresenter,
    private val discoverApi: IDiscoverApi,
    private val scheduleApi: ScheduleApi,
    private val toastUtil: ToastUtil
) : BasePresenter() {

    /**
     * Null until attachViewDelegate runs. Every view update goes through a safe call, so results
     * that arrive without a view only reach the adapter binder.
     */
    private var viewDelegate: ContentListViewDelegate? = null
    /**
     * Handed to the binder with every bind so that stories cards report their clicks back here; it
     * is observed once in init.
     */
    private val storiesCardEventDispatcher = EventDispatcher<StoriesCardEvent>()
    /**
     * Set by the first page view event and cleared in onInactive.
     */
    private var trackedPageView = false

    /**
     * The same listener is given to both the impression tracker and the binder. Each item in the
     * set reported after a scroll is tracked with its adapter position.
     */
    private val impressionListener = object : ImpressionTracker.Listener {
        override fun onScrollFinished(items: Set<ImpressionTracker.Item>) {
            for (item in items) {
                tracker.trackItemImpression(item.position, item.recyclerAdapterItem)
            }
        }
    }

    /**
     * These subscriptions are made once per presenter, not per view, so attaching a new view
     * delegate does not duplicate the event handlers.
     */
    init {
        registerInternalObjectForLifecycleEvents(recommendationFeedbackPresenter)
        directSubscribe(adapterBinder.observeAdapterEvents()) { onAdapterEvent(it) }
        directSubscribe(storiesCardEventDispatcher.eventObserver()) { onStoriesCardEvent(it) }
        directSubscribe(recommendationFeedbackPresenter.recommendationFeedbackSubject) { onRecommendationFeedbackEvent(it) }
    }

    /**
     * A recreated view gets the cached sections bound again at once, without waiting for the
     * network.
     */
    fun attachViewDelegate(contentListViewDelegate: ContentListViewDelegate) {
        viewDelegate = contentListViewDelegate
        contentListViewDelegate.setIsHeaderDelegate(adapterBinder)
        contentListViewDelegate.setAdapter(adapterBinder.adapter)
        // Reaching the scroll threshold asks for the next page. The refresh gesture refetches from
        // the start and bypasses what the fetcher has cached.
        contentListViewDelegate.setOnScrollListener { fetchMore() }
        contentListViewDelegate.setOnRefreshListener { fetchInitialData(forceRefresh = true) }
        impressionTracker.setListener(impressionListener)
        contentListViewDelegate.addImpressionTracker(impressionTracker)
        adapterBinder.setImpressionTrackerListener(impressionListener)
        // Lets the binder request more followed games when its games row is scrolled to the end.
        adapterBinder.setScrollGamesToEndOneTimeListener { fetchMoreGames() }

        // The binder is cleared before the cached sections are bound, so a recreated view does not
        // show items twice.
        adapterBinder.clear()
        val cached = contentFetcher.getCachedContent()
        // With an empty cache the progress indicator stays up until a fetch result or error
        // arrives.
        if (!cached.isEmpty()) {
            contentListViewDelegate.hideProgress()
            bind(cached)
        }
    }

    override fun onActive() {
        super.onActive()
        // When the fetcher reports that no initial fetch is needed, no request is made and only
        // the page view is recorded.
        if (contentFetcher.shouldFetchInitial()) {
            fetchInitialData(forceRefresh = false)
        } else {
            trackPageView()
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Cleared so the next return to the active state records a new page view.
        trackedPageView = false
    }

    override fun onDestroy() {
        // The fetcher is torn down before the base class finishes its own destroy.
        contentFetcher.onDestroy()
        super.onDestroy()
    }

    fun scrollToTop() {
        viewDelegate?.scrollToTop()
    }

    private fun fetchInitialData(forceRefresh: Boolean) {
        // The latency timers start before the list is cleared. They stop in onContentLoaded with
        // success or in onContentError with failure.
        tracker.startLatencyTimers()
        tracker.startFetchContentLatencyTimer()
        adapterBinder.clear()
        viewDelegate?.showProgress()
        // An initial fetch gets a fresh request id. fetchMore reuses the current id, so every
        // later page shares the id of the fetch that started it.
        subscribeToContent(contentFetcher.fetchInitialData(forceRefresh, requestIdHolder.generateRequestId()))
    }

    private fun fetchMore() {
        // No request is made once the fetcher reports nothing left to fetch, which also ends the
        // chain of empty pages started in onContentLoaded.
        if (contentFetcher.hasMoreToFetch()) {
            subscribeToContent(contentFetcher.fetchMore(requestIdHolder.requestId))
        }
    }

    private fun fetchMoreGames() {
        // Unlike fetchMore, this does not check hasMoreToFetch; the call comes from the binder's
        // one-time end-of-row listener.
        subscribeToContent(contentFetcher.fetchMoreGames())
    }

    /**
     * A Maybe that completes without a value means every section is exhausted: the loading state
     * ends and the empty state is shown if nothing was bound.
     */
    private fun subscribeToContent(content: Maybe<FollowingContentResponse>) {
        // The disposable is tied to the presenter, so a fetch still in flight is dropped with it.
        addDisposable(content.subscribe(::onContentLoaded, ::onContentError, ::onContentComplete))
    }

    private fun onContentLoaded(response: FollowingContentResponse) {
        // Order matters: the fetch timer stops, the sections are bound, the view leaves its
        // loading state, then the page view is recorded and the overall timers stop as a success.
        tracker.stopFetchContentLatencyTimer()
        bind(response)
        // A Maybe either emits or completes, never both, so the completion handler is called here
        // to run the same view cleanup when a value arrives.
        onContentComplete()
        trackPageView()
        tracker.stopLatencyTimers(true)
        // A page that bound nothing (every collection empty) would leave the scroll listener with
        // nothing to scroll, so the next section is asked for right away.
        if (response.isEmpty()) {
            fetchMore()
        }
    }

    private fun onContentComplete() {
        viewDelegate?.hideProgress()
        viewDelegate?.setRefreshing(false)
        // The empty state depends on what the binder holds overall, not on this response. A
        // refresh that binds nothing shows it, but a later empty page after content does not.
        viewDelegate?.setNoResultsVisible(!adapterBinder.hasContent())
    }

    /**
     * Items already bound stay in place; the timers stop with a failed result.
     */
    private fun onContentError(throwable: Throwable) {
        viewDelegate?.setRefreshing(false)
        viewDelegate?.showError()
        tracker.stopLatencyTimers(false)
    }

    private fun bind(response: FollowingContentResponse) {
        // The feedback callback and the stories dispatcher travel with every bind, so newly bound
        // cards report back to this presenter.
        adapterBinder.bindCollections(response.collections, ::onRecommendationFeedbackRequested, storiesCardEventDispatcher)
    }

    private fun trackPageView() {
        if (!trackedPageView) {
            trackedPageView = true
            tracker.trackPageViewed()
        }
    }

    private fun onRecommendationFeedbackRequested(recommendationInfo: RecommendationInfo) {
        recommendationFeedbackPresenter.showBottomSheet(recommendationInfo)
    }

    /**
     * Each tap is tracked first and then routed. The Following value passed to each router names
     * the section the tap came from.
     */
    private fun onAdapterEvent(event: FollowedListAdapterBinder.Event) {
        when (event) {
            is FollowedListAdapterBinder.Event.StreamClicked -> {
                val streamModel = event.stream.streamModel
                // The tracking call and the theatre bundle use the same position and guest star
                // details, so the tap and the playback share one tracking context.
                tracker.trackTapStream(streamModel, event.adapterPosition, event.stream.guestStarTrackingDetails)
                theatreRouter.show(
                    activity,
                    streamModel,
                    tracker.createTheatreTrackingBundleForStream(streamModel, event.adapterPosition, event.displayedTags, event.stream.guestStarTrackingDetails),
                    event.transitionView,
                    Following.Channels.Online
                )
            }
            is FollowedListAdapterBinder.Event.StreamChannelAvatarClicked -> {
                val streamModel = event.stream.streamModel
                tracker.trackTapProfile(streamModel, event.adapterPosition, event.stream.guestStarTrackingDetails)
                // A full channel model is preferred; without one, the profile is opened from the
                // stream's channel name and display name.
                event.channelModel?.let {
                    profileRouter.showProfile(activity, it, Following.Channels.Profile)
                } ?: profileRouter.showProfile(activity, streamModel.channelName, streamModel.channelDisplayName, Following.Channels.Profile)
            }
            is FollowedListAdapterBinder.Event.StreamTagClicked -> {
                (event.stream.streamModel as? StreamModel)?.let {
                    tracker.trackTapFollowedStreamTag(it, event.tag, event.adapterPosition, event.stream.guestStarTrackingDetails)
                }
                browseRouter.showBrowse(activity, FilterableContentType.Streams, event.tag, Following.Channels.Online)
            }
            is FollowedListAdapterBinder.Event.VodClicked -> {
                (event.model as? VodModel)?.let { vod ->
                    tracker.trackTapResumeWatchingVod(vod, event.adapterPosition)
                    theatreRouter.show(
                        activity,
                        vod,
                        tracker.createTheatreTrackingBundleForVod(vod, event.adapterPosition, event.displayedTags),
                        event.transitionView,
                        Following.Channels.ContinueWatching
                    )
                }
            }
            is FollowedListAdapterBinder.Event.VodChannelAvatarClicked -> {
                // Falls back to the channel name alone, with no display name, when the event
                // carries no channel model.
                event.channelModel?.let {
                    profileRouter.showProfile(activity, it, Following.Channels.ContinueWatching)
                } ?: profileRouter.showProfile(activity, event.channelName, null, Following.Channels.ContinueWatching)
            }
            is FollowedListAdapterBinder.Event.VodTagClicked ->
                browseRouter.showBrowse(activity, FilterableContentType.Categories, event.tagModel, Following.Channels.ContinueWatching)
            // The event keeps its model private; the subscribe button itself handles the purchase.
            is FollowedListAdapterBinder.Event.VodSubscribeButtonClicked -> Unit
            is FollowedListAdapterBinder.Event.OfflineChannelClicked -> {
                tracker.trackTapChannel(event.channel, event.adapterPosition)
                profileRouter.showProfile(activity, event.channel.name, event.channel.displayName, Following.Channels.Profile)
            }
            is FollowedListAdapterBinder.Event.CategoryClicked -> {
                tracker.trackTapFollowedCategory(event.game, event.adapterPosition)
                categoryRouter.showCategory(activity, event.game.gameModel, Following.Channels.Games, null)
            }
            is FollowedListAdapterBinder.Event.CategoryTagClicked -> {
                tracker.trackTapFollowedCategoryTag(event.game, event.tagModel, event.adapterPosition)
                browseRouter.showBrowse(activity, FilterableContentType.Categories, event.tagModel, Following.Channels.Games)
            }
            is FollowedListAdapterBinder.Event.UpcomingStreamClicked -> {
                // The same tracking call is used for both the card tap and the reminder tap; the
                // component string tells them apart.
                tracker.trackTapUpcomingStream(event.adapterPosition, event.upcomingStreamModel, TapTargetType.CARD.toTrackingString())
                profileRouter.showScheduleDetailView(activity, event.upcomingStreamModel.profileScheduleItem.id)
            }
            is FollowedListAdapterBinder.Event.UpcomingStreamReminderClicked -> {
                tracker.trackTapUpcomingStream(event.adapterPosition, event.upcomingStreamModel, REMINDER_COMPONENT)
                toggleReminder(event.upcomingStreamModel)
            }
            is FollowedListAdapterBinder.Event.FeaturedClipClicked -> {
                theatreRouter.show(
                    activity,
                    event.clip,
                    Bundle().apply {
                        putString("trackingId", event.trackingInfo.itemTrackingId)
                        // The theatre gets the tapped item's tracking id and the clip id array the
                        // binder builds from the tapped clip's slug.
                        putStringArray("arrayClipIds", adapterBinder.getFollowingClipIds(event.clip.clipSlugId))
                    },
                    event.transitionView,
                    Following.Channels.FeaturedClips
                )
            }
            is FollowedListAdapterBinder.Event.FeaturedClipTitleClicked ->
                profileRouter.showProfile(activity, event.channelName, null, Following.Channels.FeaturedClips)
        }
    }

    /**
     * Logged-out users are asked to log in first. The cache and the card change only after the
     * server confirms the new reminder state.
     */
    private fun toggleReminder(model: ScheduleDetailResponse) {
        if (!twitchAccountManager.isLoggedIn()) {
            loginRouter.showLoginPromptDialog(activity, LoginSource.FollowTabEmptyState)
            return
        }
        val segmentId = model.profileScheduleItem.id
        // The request flips the current state: a segment with a reminder sends false, which
        // removes it, and one without sends true.
        val remind = !model.profileScheduleItem.hasReminder
        asyncSubscribe(scheduleApi.setScheduleSegmentReminder(segmentId, remind), {
            // The fetcher cache is updated along with the card, so sections rebound from cache on
            // a recreated view show the new state.
            contentFetcher.updateUpcomingStreamsCache(segmentId, remind)
            adapterBinder.updateReminderStatusForUpcomingStream(segmentId, remind)
        }, onError = {
            toastUtil.showToast(tv.twitch.android.core.strings.R.string.something_went_wrong)
        })
    }

    private fun onStoriesCardEvent(event: StoriesCardEvent) {
        // Only the two card click events are handled; any other stories event is ignored.
        when (event) {
            is StoriesCardEvent.ViewerCardEvent.CardClicked -> {
                tracker.trackTapBriefCard(event.impressionTrackingUUID, TapTargetType.CARD, event.previewStory.sourceType)
                addDisposable(
                    storiesTheatreRouter.showSingleCreatorStoriesTheatre(
                        activity,
                        event.previewImageView,
                        event.previewStory.creator.id,
                        SCREEN_NAME,
                        startingStoryId = event.previewStory.id
                    )
                )
            }
            is StoriesCardEvent.MyActiveStoryCardEvent.CardClicked -> {
                // The tap is tracked even when there is no preview story, but the stories theatre
                // opens only when one exists.
                tracker.trackTapBriefCard(event.impressionTrackingUUID, TapTargetType.CARD, event.previewStory?.sourceType)
                event.previewStory?.let {
                    addDisposable(
                        storiesTheatreRouter.showSingleCreatorStoriesTheatre(
                            activity,
                            event.previewImageView,
                            it.creator.id,
                            SCREEN_NAME,
                            startingStoryId = it.id
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Removal takes the item out of the list and offers undo; the recommendation leaves the cache
     * only once the undo snackbar is gone without undo, and an undo the server accepted puts the
     * item back.
     */
    private fun onRecommendationFeedbackEvent(event: RecommendationFeedbackEvents) {
        when (event) {
            is RecommendationFeedbackEvents.ImplementRemoveItemEvent -> {
                // A missing adapter position or a detached view ends handling silently, with no
                // removal and no snackbar.
                val position = event.recommendationInfo.adapterPosition ?: return
                val contentView = viewDelegate?.contentView ?: return
                // If the binder removes nothing at that position, no undo snackbar is shown.
                adapterBinder.removeRecommendedItemAtAbsolutePosition(position)?.let { itemRemoved ->
                    recommendationFeedbackPresenter.showUndoSnackBarAndHidePersistentBanner(
                        event.recommendationInfo,
                        itemRemoved,
                        event.info,
                        contentView
                    )
                }
            }
            is RecommendationFeedbackEvents.UndoRecommendationEvent -> {
                tracker.recFeedbackClick(event.recommendationInfo, event.info.feedbackType, event.info.sourceItemId, event.info.feedbackReason)
                // The item goes back into its section only after the server accepts the undo. On
                // failure a toast is shown and the item stays removed.
                asyncSubscribe(
                    discoverApi.undoRecommendationFeedback(
                        event.info.feedbackId,
                        event.recommendationInfo.sourceTrackingId,
                        requestIdHolder.requestId,
                        event.recommendationInfo.trackingInfo?.section
                    ),
                    { event.itemRemoved.addItemBackToSection() },
                    onError = {
                        toastUtil.showToast(tv.twitch.android.core.strings.R.string.something_went_wrong)
                    }
                )
            }
            is RecommendationFeedbackEvents.RemoveItemFromCache -> {
                (event.itemRemoved as? tv.twitch.android.core.adapters.ItemRemoved.ItemFromSection)?.let {
                    // Only removals from a section reach the cache, addressed by the item's
                    // position within that section.
                    contentFetcher.removeRecommendationFromCache(it.positionInSection)
                }
            }
        }
    }

    companion object {
        /**
         * Screen name passed to the stories theatre for cards opened from this list.
         */
        private const val SCREEN_NAME = "following"
        /**
         * Component string that marks a tap on the reminder button, as opposed to the card, in
         * upcoming stream tracking.
         */
        private const val REMINDER_COMPONENT = "reminder_button"
    }
}
