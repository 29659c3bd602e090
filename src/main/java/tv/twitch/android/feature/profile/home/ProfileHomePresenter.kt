/*
 * Runs the home tab of a channel profile as a small state machine: NotLoaded, then Loading, then
 * Loaded, Empty or Error. Becoming active while still NotLoaded pushes Loading. The view-and-state
 * subscription reacts to Loading by clearing the adapter and fetching the home tab and a random
 * channel emote together. The combined result is bound through ProfileHomeAdapterBinder, and the
 * next state depends on whether any section got content. Clicks from the adapter are routed to the
 * theatre, video, profile or report screens and tracked, and a shared impression listener reports
 * each item only once.
 */
package tv.twitch.android.feature.profile.home

import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.profile.ProfileScopeSelectedEvent
import tv.twitch.android.feature.profile.pub.ProfileApi
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.Profile
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.routing.routers.VideoRouter
import tv.twitch.android.shared.analytics.ItemImpressionTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.clips.list.ClipsFeedBottomSheetHelper
import tv.twitch.android.shared.clips.list.FeaturedClipsTracker
import tv.twitch.android.shared.emotes.pub.EmoteApi
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayCoordinator
import tv.twitch.android.shared.ui.elements.bottomsheet.moderation.BottomSheetModerationViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional

/**
 * Takes two ImpressionTracker instances: featuredClipsImpressionTracker goes to the adapter binder
 * and impressionTracker goes to the list view in attach. Both feed the same listener.
 */
class ProfileHomePresenter @Inject constructor(
        private val activity: FragmentActivity,
        private val profileApi: ProfileApi,
        private val profileHomeAdapterBinder: ProfileHomeAdapterBinder,
        private val channelInfo: ChannelInfo,
        private val theatreRouter: TheatreRouter,
        private val profileRouter: ProfileRouter,
        private val videoRouter: VideoRouter,
        private val profileHomeTracker: ProfileHomeTracker,
        private val videoPlayArgBundle: VideoPlayArgBundle?,
        private val impressionTracker: ImpressionTracker,
        private val featuredClipsImpressionTracker: ImpressionTracker,
        private val itemImpressionTracker: ItemImpressionTracker,
        private val streamAutoPlayCoordinator: StreamAutoPlayCoordinator,
        private val livePreviewController: LivePreviewController,
        availabilityTracker: AvailabilityTracker,
        private val profileFragmentsViewModel: ProfileFragmentsViewModel,
        @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
        private val profileScopeSelectedUpdater: DataUpdater<ProfileScopeSelectedEvent>,
        private val emoteApi: EmoteApi,
        private val clipsFeedBottomSheetHelper: ClipsFeedBottomSheetHelper,
        private val extraViewContainer: ExtraViewContainer,
        private val reportDialogRouter: ReportDialogRouter,
        @Named("ScreenName") private val screenName: String,
        private val featuredClipsTracker: FeaturedClipsTracker,
        private val windowSizeClassHolder: WindowSizeClassHolder,
) : RxPresenter<ProfileHomePresenter.State, ContentListViewDelegate>() {

    // Shared by both impression trackers, so trackedItems removes duplicates across both of them.
    // The set lives as long as the presenter and is not cleared on pull-to-refresh, so an item
    // already reported stays unreported after a reload.
    private val impressionTrackerListener = object: ImpressionTracker.Listener {

        private val trackedItems = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            // Scroll reports that arrive while the presenter is inactive are dropped entirely, not
            // queued for later.
            if (!isActive()) return

            viewedItems.forEach { viewedItem ->
                val item = viewedItem.recyclerAdapterItem
                // Items without ItemImpressionTrackingInfoProvider are skipped. Checking the id
                // before tracking also stops a repeat inside the same batch, because the id is
                // added right after the first report.
                if (
                        item is ItemImpressionTrackingInfoProvider
                        && !trackedItems.contains(item.trackingInfo.itemTrackingId)
                ) {
                    itemImpressionTracker.trackItemImpression(item.trackingInfo)
                    trackedItems.add(item.trackingInfo.itemTrackingId)
                }
            }
        }
    }

    init {
        registerSubPresentersForLifecycleEvents(streamAutoPlayCoordinator)
        // Starting in NotLoaded lets the first activation trigger the load, rather than the
        // constructor.
        pushState(State.NotLoaded)

        // switchMap re-subscribes to the state stream on each change of the active flag and pairs
        // every later state with that flag, so a NotLoaded state is only acted on while active.
        directSubscribe(
            onActiveObserver()
                .switchMap { isActive ->
                    if (isActive) {
                        // A page view is tracked on each activation. If the follow status cannot
                        // be fetched, the error branch still tracks the view, just without the
                        // follow flag.
                        directSubscribe(profileFragmentsViewModel.getLatestFollowStatus(), { isFollowing ->
                            profileHomeTracker.trackPageView(channelInfo.id, channelInfo.name, NavTagManager.getCurrentPath()?.medium(), NavTagManager.getCurrentPath()?.content(), isFollowing)
                        }, {
                            profileHomeTracker.trackPageView(channelInfo.id, channelInfo.name, NavTagManager.getCurrentPath()?.medium(), NavTagManager.getCurrentPath()?.content())
                        })
                    }
                    // Live previews run only while the presenter is active.
                    livePreviewController.setActive(isActive)
                    stateObserver()
                    .map { Pair(isActive, it) }
                },
            onNext = { (isActive, state) ->
                if (state is State.NotLoaded && isActive) {
                    // Only NotLoaded triggers a load. Coming back to active after Loaded, Empty or
                    // Error does not refetch; reloading then depends on pull-to-refresh.
                    pushState(State.Loading)
                }
            },
        )

        // Once a view is attached, onStateChanged runs for every state, and that is where Loading
        // turns into an actual fetch.
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (viewDelegate, state) ->
                onStateChanged(viewDelegate, state)
            },
        )

        // Each adapter event subtype is sent to its own handler, and every handler opens its
        // destination before recording click tracking.
        directSubscribe(profileHomeAdapterBinder.observeAdapterEvents(), onNext = { event ->
            when (event) {
                is ProfileHomeAdapterBinder.ProfileHomeEvent.VodClicked -> {
                    onVodClicked(
                        vodModel = event.vod,
                        transitionView = event.transitionView,
                        isHero = event.fromHeroShelf,
                        adapterPosition = event.adapterPosition,
                        shouldShowAds = event.showAds,
                        trackingInfo = event.trackingInfo,
                    )
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.ClipClicked -> {
                    onClipClicked(
                        model = event.clip,
                        transitionView = event.transitionView,
                        adapterPosition = event.adapterPosition,
                        info = event.trackingInfo
                    )
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.ClipModerationMenuClicked -> {
                    onClipModerationMenuClicked(event.clip)
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.UserClicked -> {
                    onUserClicked(event.userModel, event.isLive, event.trackingInfo)
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.CategoryClicked -> {
                    onCategoryClicked(event.category, event.adapterPosition, event.trackingInfo)
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.StreamClicked -> {
                    onStreamClicked(event.streamModel, event.transitionView, event.adapterPosition, event.trackingInfo)
                }
                is ProfileHomeAdapterBinder.ProfileHomeEvent.ShowAllFeaturedClipsClicked -> {
                    onShowAllFeaturedClipsClicked()
                }
            }
        })

        // The featured clips tracker is handed to the binder here, while the general tracker is
        // attached to the list view in attach.
        profileHomeAdapterBinder.setImpressionTracker(featuredClipsImpressionTracker)
        impressionTracker.setListener(impressionTrackerListener)
        featuredClipsImpressionTracker.setListener(impressionTrackerListener)
        // State implements AvailabilityTrackable. Loaded and Empty count as available and Error as
        // unavailable.
        registerAvailabilityTracker(availabilityTracker)
    }

    // Called only from onStateChanged on Loading, after the adapter sections have been cleared.
    private fun fetchData() {
        // A debug preference that, when set, asks the home tab request to force the channel
        // trailer.
        val shouldForceShowTrailer = debugSharedPrefs.getBoolean("alwaysShowChannelTrailer", false)
        val homeTabResponse = profileApi.getHomeTab(channelInfo.id.toString(), shouldForceShowTrailer)
        val singleRandomEmote = tryLoadRandomEmote()

        // zip waits for both requests. The emote Single recovers from its own errors, so only a
        // failed home tab request reaches the Error branch.
        asyncSubscribe(Single.zip(homeTabResponse, singleRandomEmote) { response, randomOptionalEmote ->
            Pair(response, randomOptionalEmote.get())
        }, { (response, randomOptionalEmote) ->
            profileHomeAdapterBinder.bindContent(response, randomOptionalEmote)
            // A response can succeed and still fill no section. That case becomes Empty, not
            // Loaded.
            if (profileHomeAdapterBinder.getAdapter().doAnySectionsHaveContent()) {
                pushState(State.Loaded)
            } else {
                pushState(State.Empty)
            }
        }, { throwable ->
            pushState(State.Error(throwable.message))
        })
    }

    // Opens the past broadcasts list filtered to the tapped category. The third argument joins
    // channel and category names, for example channel "foo" and category "Chess" give "foo-Chess".
    private fun onCategoryClicked(model: GameModel, adapterPosition: Int, trackingInfo: ItemImpressionTrackingInfo) {
        videoRouter.showVideoListForChannel(
            activity,
            "pastBroadcasts",
            channelInfo.name + "-" + model.name,
            model.displayName,
            channelInfo,
            model.id.toString(),
            videoPlayArgBundle,
        )
        itemImpressionTracker.trackItemClick(trackingInfo)
        profileHomeTracker.trackCategoryTap(channelInfo.id, model.name, adapterPosition)
    }

    // Clip taps use the clip tracking id for the profile tracker, not the adapter's own id.
    private fun onClipClicked(model: ClipModel, transitionView: View?, adapterPosition: Int, info: ItemImpressionTrackingInfo) {
        theatreRouter.show(activity, model, videoPlayArgBundle.toBundle(), transitionView, Profile.Home)
        itemImpressionTracker.trackItemClick(info)
        profileHomeTracker.trackTopVideoItemTap(channelInfo.id,model.clipTrackingId, adapterPosition)
    }

    // The listener ignores which moderation option was picked: any option opens a clip report for
    // the clip's slug. Missing broadcaster names become empty strings.
    private fun onClipModerationMenuClicked(clip: ClipModel) {
        clipsFeedBottomSheetHelper.showModerationPanel(
            clipModel = clip,
            listener = object : BottomSheetModerationViewDelegate.ModerationOptionClickListener {
                override fun onModerationOptionClicked(moderationOption: BottomSheetModerationViewDelegate.ModerationOption) {
                    reportDialogRouter.showReportFragment(
                        activity = activity,
                        userReportModel = UserReportModel(
                            contentType = ReportContentType.CLIP_REPORT,
                            contentId = clip.clipSlugId,
                            userId = clip.broadcasterId.toString(),
                            userName = clip.broadcasterName.orEmpty(),
                            displayName = clip.broadcasterDisplayName.orEmpty(),
                            location = screenName,
                        ),
                    )
                }
            }
        )
    }

    private fun onShowAllFeaturedClipsClicked() {
        // Publishes a scope event asking the profile to switch to its clips scope, instead of
        // opening a separate screen.
        profileScopeSelectedUpdater.pushUpdate(ProfileScopeSelectedEvent(ProfileScope.CLIPS))
        featuredClipsTracker.trackShowAllClipsOnChannelHome(channelId = channelInfo.id.toString())
    }

    private fun onStateChanged(viewDelegate: ContentListViewDelegate, state: State) {
        // Sections are cleared before fetching so stale content is not shown during the reload.
        // Pull-to-refresh reaches this same path.
        if (state == State.Loading) {
            profileHomeAdapterBinder.getAdapter().clearSections()
            fetchData()
        } else if (state == State.Loaded && profileHomeAdapterBinder.getAdapter().doAnySectionsHaveContent()) {
            // we updated the content, possibly list view state. ensure the layout manager is refreshed accordingly
            viewDelegate.refreshLayoutManager()
        }

        // NotLoaded renders as Loading, so the list shows a spinner before the first fetch starts.
        viewDelegate.render(
                when (state) {
                    State.NotLoaded,
                    State.Loading -> ListViewState.Loading
                    State.Loaded -> ListViewState.Loaded
                    State.Empty -> ListViewState.Empty
                    is State.Error -> ListViewState.Error
                },
        )
    }

    // Stream taps are tracked as hero item taps with the stream id, whatever the stream's
    // position.
    private fun onStreamClicked(channel: StreamModel, v: View?, adapterPosition: Int, info: ItemImpressionTrackingInfo) {

        theatreRouter.show(activity, channel, videoPlayArgBundle.toBundle(), v, Profile.Home)
        itemImpressionTracker.trackItemClick(info)
        profileHomeTracker.trackHeroItemTap(channelInfo.id, channel.id.toString(), adapterPosition)
    }

    // Opens another user's profile. For a live user, forceLaunchPlayer is added to the bundle
    // built from videoPlayArgBundle.
    private fun onUserClicked(
            user: UserModel,
            isLive: Boolean,
            info: ItemImpressionTrackingInfo,
    ) {
        val launchBundle = videoPlayArgBundle.toBundle().apply {
            if (isLive) {
                putBoolean("forceLaunchPlayer", true)
            }
        }

        profileRouter.showProfile(
            activity,
            user,
            Profile.Home,
            extras = launchBundle,
        )
        itemImpressionTracker.trackItemClick(info)
        profileHomeTracker.trackOtherStreamerTap(user.id, user.name, isLive)
    }

    // The ads flag from the adapter event travels in the launch bundle. Tracking splits by shelf:
    // hero taps and top video taps go to different tracker calls.
    private fun onVodClicked(vodModel: VodModel, transitionView: View?, isHero: Boolean, adapterPosition: Int, shouldShowAds: Boolean, trackingInfo: ItemImpressionTrackingInfo) {
        val launchBundle = videoPlayArgBundle.toBundle().apply {
            putBoolean("shouldShowAds", shouldShowAds)
        }
        theatreRouter.show(activity, vodModel, launchBundle, transitionView, Profile.Home)
        itemImpressionTracker.trackItemClick(trackingInfo = trackingInfo)
        if (isHero) {
            profileHomeTracker.trackHeroItemTap(channelInfo.id, vodModel.id, adapterPosition)
        } else {
            profileHomeTracker.trackTopVideoItemTap(channelInfo.id, vodModel.id, adapterPosition)
        }
    }

    // Picks a random emote set for the channel, then a random emote within it. randomOrNull yields
    // null for an empty list. Any error is logged and replaced with an empty Optional, so this
    // Single never fails.
    private fun tryLoadRandomEmote(): Single<Optional<EmoteModel>> {
        val getEmoteSetsForChannelSingle = emoteApi.getEmoteSetsForChannel(channelInfo.id.toString())

        return getEmoteSetsForChannelSingle
            .flatMap { emoteSets ->
                val randomEmoteSet = emoteSets.randomOrNull()
                val randomEmote = randomEmoteSet?.emotes?.randomOrNull()

                Single.just(Optional.of(randomEmote))
            }
            .onErrorResumeNext {
                Logger.e("Error loading random emote for Featured Clips header", it)
                Single.just(Optional.empty())
            }
    }

    // The moderation bottom sheet view is added here and removed in onInactive, so it is present
    // only while the presenter is active.
    override fun onActive() {
        super.onActive()
        extraViewContainer.addExtraView(clipsFeedBottomSheetHelper.bottomSheetViewDelegate.contentView)
    }

    override fun onInactive() {
        super.onInactive()
        extraViewContainer.removeExtraView(clipsFeedBottomSheetHelper.bottomSheetViewDelegate.contentView)
    }

    // Wires the list each time a view is attached: the adapter, pull-to-refresh that always pushes
    // Loading whatever the current state, the general impression tracker, and live preview setup
    // for the grid.
    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(profileHomeAdapterBinder.getAdapter())
        viewDelegate.setOnRefreshListener {
            pushState(State.Loading)
        }
        viewDelegate.addImpressionTracker(impressionTracker)

        livePreviewController.apply {
            configureForRecyclerView(viewDelegate.gridView, 1)
            // Live previews are set to take the battery level into account.
            setCheckBatteryLevel(true)

            // The auto-play coordinator follows whichever object the preview controller reports as
            // active.
            streamAutoPlayCoordinator.attachActivatableObjectFlowable(activeActivatableObjectObservable)
        }

        observeWindowSizeChangesForContentListInProfile(viewDelegate, windowSizeClassHolder)
    }

    // Every state reports under the ProfileHome component. Only Loaded and Empty mark it available
    // and only Error marks it unavailable, with the throwable message, which may be null, as the
    // reason. NotLoaded and Loading carry neither marker.
    sealed class State : PresenterState, AvailabilityTrackable {
        override val component: AvailabilityComponent get() = AvailabilityComponent.ProfileHome

        object NotLoaded : State()
        object Loading : State()
        object Loaded : State(), AvailableState
        object Empty : State(), AvailableState
        data class Error(override val reason: String?) : State(), UnavailableState
    }
}
