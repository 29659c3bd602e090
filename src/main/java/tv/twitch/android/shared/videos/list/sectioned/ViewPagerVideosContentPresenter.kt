/*
 * Fills a sectioned list with a channel's or a game's videos, with one section for each requested
 * content type: collections and the four VOD kinds. refreshContent starts one collections fetch
 * when collections are requested and one combined VOD fetch for the other types. Each result is
 * bound into adapterBinder, gets its see-more row and calls requestCompleted, which counts results
 * against requestedVideoContentTypes.size to decide when to show the empty state.
 * attachViewDelegate must run first for progress, refresh and empty-state UI, because
 * contentListViewDelegate is null until then. Click listeners route to theatre, profile, browse,
 * subscription and video-list screens, and delete is offered only on the logged-in user's own
 * VODs.
 */
package tv.twitch.android.shared.videos.list.sectioned

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.Game
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Profile
import tv.twitch.android.models.Videos
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CollectionsRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.routing.routers.VideoRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.filterable.content.FilterableContentProvider
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.shared.ui.cards.collection.CollectionRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.VodClickedListener
import tv.twitch.android.shared.ui.cards.vod.VodMoreOptionsClickListener
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.videos.list.R
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.VideoListFetcher
import tv.twitch.android.shared.videos.list.VodModelAdapterItem
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuRouter
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.core.strings.R as CoreR

/**
 * channelInfo and gameName choose whose videos are listed. See-more routing prefers channelInfo,
 * and a null gameName selects the Profile nav tags and turns off the forced see-more rows.
 */
open class ViewPagerVideosContentPresenter(
    private val activity: FragmentActivity,
    private val channelInfo: ChannelInfo?,
    private val gameName: String?,
    private val requestedVideoContentTypes: List<VideoContentType>,
    private val toastUtil: ToastUtil,
    private val fetcher: VideoListFetcher,
    private val collectionsFetcher: VideoCollectionsFetcher?,
    private val adapterBinder: SectionedVideoListAdapterBinder,
    private val videoRouter: VideoRouter,
    private val theatreRouter: TheatreRouter,
    private val browseRouter: BrowseRouter,
    private val profileRouter: ProfileRouter,
    private val collectionsRouter: CollectionsRouter,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    protected val tracker: PagedVideoListTracker,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val subscriptionRouter: SubscriptionRouter,
    private val availabilityTracker: AvailabilityTracker,
    private val vodApi: IVodApi,
    private val videoMoreOptionsMenuRouter: VideoMoreOptionsMenuRouter,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val twitchAccountManager: TwitchAccountManager
) : BasePresenter(), FilterableContentProvider {
    /**
     * Set from outside. It is read only for the display name in game video-list routing, which
     * falls back to gameName when this is null.
     */
    var gameModel: GameModel? = null
    /**
     * Collections can only be opened per channel. With no channelInfo, the unsupported case is
     * reported through CrashReporterUtil instead of routing anywhere.
     */
    private val mCollectionsSeeMoreListener =
        ActionListener {
            channelInfo?.let {
                collectionsRouter.showCollectionsForChannel(activity, it)
            } ?: CrashReporterUtil.throwDebugAndLogProd(R.string.showing_collections_for_a_particular_game_is_not_currently_supported)
        }
    /**
     * The four VOD see-more listeners differ only in the type key, fragment tag and display name
     * they pass to vodOnClickAction.
     */
    private val pastBroadcastsSeeMoreListener =
        ActionListener {
            vodOnClickAction(
                "pastBroadcasts",
                "PastBroadcastsListFragmentTag",
                "Past Broadcasts"
            )
        }
    private val pastPremieresSeeMoreListener =
        ActionListener {
            vodOnClickAction(
                "premieres",
                "PastPremieresListFragmentTag",
                "Past Premieres"
            )
        }
    private val highlightsSeeMoreListener =
        ActionListener {
            vodOnClickAction(
                "highlights",
                "HighlightsListFragmentTag",
                "Highlights"
            )
        }
    private val uploadsSeeMoreListener =
        ActionListener {
            vodOnClickAction(
                "upload",
                "UploadsListFragmentTag",
                "Uploads"
            )
        }

    /**
     * The tap is tracked with the localized collections header as the section name, together with
     * the item position, before the collection opens.
     */
    private val collectionsListener =
        CollectionRecyclerItem.CollectionListener { collection, position ->
            val collectionsHeader = activity.getString(VideoContentType.COLLECTIONS.headerResId)
            tracker.trackCollectionTapped(position, collectionsHeader, collection.id)
            collectionsRouter.showCollections(activity, collection)
        }

    /**
     * One shared instance serves every VOD adapter item built by generateVodAdapterItems.
     */
    private val vodClickListener = object : VodClickedListener {
        override fun onVodClicked(model: VodModelBase, position: Int, v: View?, displayedTags: List<CuratedTag>) {
            // A VOD without a broadcast type counts as a past broadcast, as VodModel reads it.
            val vodType = model.type ?: VodModel.VodType.PAST_BROADCAST
            // Tracking also records whether a resume position is stored for this VOD.
            tracker.trackVideoTapped(
                position,
                vodType.toTrackingString(),
                model.id,
                resumeWatchingFetcher.hasPositionForVod(model.id)
            )

            // Example: gameName is null and a highlight is tapped, so the nav tag becomes
            // Profile.Videos appended with Videos.Highlights.
            val profileTag = if (gameName == null) Profile.Videos else Game.Videos
            val videosTypeTag = when (vodType) {
                VodModel.VodType.PAST_BROADCAST -> Videos.PastBroadcast
                VodModel.VodType.PAST_PREMIERE -> Videos.PastPremieres
                VodModel.VodType.HIGHLIGHT -> Videos.Highlights
                VodModel.VodType.UPLOAD -> Videos.Uploads
            }

            theatreRouter.show(
                activity,
                model,
                Bundle().apply {
                    // Play args are added only when present. The tags are copied into an ArrayList
                    // because putParcelableArrayList accepts only that type.
                    videoPlayArgBundle?.let { bundle -> putParcelable("parcelablevideoPlayArgsBundle", bundle) }
                    putParcelableArrayList("displayedTags", ArrayList(displayedTags))
                },
                v,
                profileTag.append(videosTypeTag)
            )
        }

        override fun onTagClicked(tagModel: CuratedTag) {
            // A tag tap opens stream browsing filtered by that tag, passing the current nav path.
            browseRouter.showBrowse(activity, FilterableContentType.Streams, tagModel, NavTagManager.getCurrentPath(), videoPlayArgBundle)
        }

        override fun onChannelAvatarClicked(channelName: String, model: ChannelModel?) {
            // Tapping the avatar of the channel already shown does nothing. Otherwise the full
            // model is used when there is one, and the channel name when there is not.
            if (channelName != channelInfo?.name) {
                val navTag = if (gameName == null) Profile.Videos else Game.Videos
                model?.let { profileRouter.showProfile(activity, model, navTag) } ?: profileRouter.showProfile(activity, channelName, navTag = navTag)
            }
        }

        override fun onSubscribeButtonClicked(model: VodModelBase, showConfirmDialog: Boolean, buttonMetadata: SubscribeButtonTrackingMetadata) {
            // A VOD with no channel opens no subscription dialog.
            model.channel?.let {
                subscriptionRouter.showSubscriptionDialog(
                    activity,
                    it.toSubscriptionChannelModel(),
                    SubscriptionScreen.PROFILE_OTHER,
                    showConfirmDialog,
                    buttonMetadata,
                    chatModeMetadataProvider.chatModeMetadata
                )
            }
        }
    }

    /**
     * Deletes by broadcastId as a string. On success only the item with that id is removed from
     * the section matching the VOD type. On failure a toast is shown, and the call is disposed
     * when the presenter goes inactive.
     */
    val onDeleteListener: (VodModel) -> Unit = { vodModel: VodModel ->
        asyncSubscribe(
            vodApi.deleteVod(vodModel.broadcastId.toString()),
            {
                vodModel.type.toVideoContentType().let { sectionType -> adapterBinder.removeVodItem(sectionType, vodModel.id) }
            },
            {
                toastUtil.showLongToast(CoreR.string.delete_video_error)
            },
            DisposeOn.INACTIVE
        )
    }

    /**
     * Null until attachViewDelegate runs, so earlier UI updates are skipped.
     */
    private var contentListViewDelegate: ContentListViewDelegate? = null
    /**
     * Counts the section fetches finished since the last refresh. Compared with
     * expectedCompleteRequests to decide the empty state.
     */
    private var completedRequests = 0
    /**
     * True once any fetch has finished since the last clear. Gates page-view tracking in
     * requestCompleted and onActive.
     */
    private var singleRequestFinished = false

    private fun clearContent() {
        singleRequestFinished = false
        adapterBinder.clear()
    }

    private fun expectedCompleteRequests(): Int {
        return requestedVideoContentTypes.size
    }

    private fun generateVodAdapterItems(vodModels: List<VodModel>): List<VodModelAdapterItem> {
        // Each item gets its own more-options listener, or null when the VOD is not the user's.
        return vodModels.map { VodModelAdapterItem(it, vodClickListener, getMoreOptionsClickListener(it)) }
    }

    /* More options are only offered on the logged-in user's own videos. */
    private fun getMoreOptionsClickListener(model: VodModel): VodMoreOptionsClickListener? {
        val moreOptionsClickListener = object : VodMoreOptionsClickListener {
            override fun onMoreOptionsClicked(vodModel: VodModel, position: Int) {
                videoMoreOptionsMenuRouter.showVideoMoreOptionsBottomSheet(vodModel, onDeleteListener)
            }
        }

        // takeIf gives null for other creators' videos, so no more-options menu is attached to
        // them.
        return moreOptionsClickListener.takeIf { videoCreatorMatchesLoggedInUser(model) }
    }

    /**
     * An exhaustive when, so each VideoContentType has exactly one see-more listener.
     */
    private fun getSeeMoreActionListener(contentType: VideoContentType): ActionListener {
        return when (contentType) {
            VideoContentType.COLLECTIONS -> mCollectionsSeeMoreListener
            VideoContentType.HIGHLIGHTS -> highlightsSeeMoreListener
            VideoContentType.PAST_BROADCASTS -> pastBroadcastsSeeMoreListener
            VideoContentType.PAST_PREMIERES -> pastPremieresSeeMoreListener
            VideoContentType.UPLOADS -> uploadsSeeMoreListener
        }
    }

    /**
     * A failure hides progress, shows a network toast and reports the list as unavailable with the
     * error message.
     */
    private fun onVodsRetrievalFailed(throwable: Throwable) {
        showError()
        availabilityTracker.trackAvailability(AvailabilityComponent.VideosList, Availability.Unavailable(throwable.message))
    }

    /**
     * Handles one per-type response: the request type is mapped back to its section, then the
     * section is bound, its see-more row is set and one completion is counted.
     */
    private fun onVodsRetrieved(vodRequestType: VodRequestType, vodModels: List<VodModel>, hasNextPage: Boolean) {
        val sectionType = toVideoContentType(vodRequestType)
        val adapterItems = generateVodAdapterItems(vodModels)
        adapterBinder.bindVodItems(sectionType, adapterItems)
        adapterBinder.showSeeMore(sectionType, shouldShowSeeMore(hasNextPage), getSeeMoreActionListener(sectionType))
        requestCompleted()
        availabilityTracker.trackAvailability(AvailabilityComponent.VideosList, Availability.Available)
    }

    /**
     * The order matters: the counter is reset and the adapter cleared before any fetch starts, so
     * results from this refresh land in empty sections and count from zero.
     */
    private fun refreshContent() {
        completedRequests = 0
        contentListViewDelegate?.showProgress()
        clearContent()
        if (requestedVideoContentTypes.contains(VideoContentType.COLLECTIONS)) {
            val collectionsFetchSingle = collectionsFetcher?.fetchInitialData()
            // When collectionsFetcher is null, no collections request is made and no completion is
            // counted for that section.
            if (collectionsFetchSingle != null) {
                asyncSubscribe(collectionsFetchSingle,
                    {
                        adapterBinder.bindCollections(it.collections, collectionsListener)
                        adapterBinder.showSeeMore(
                            VideoContentType.COLLECTIONS,
                            !it.lastCursor.isNullOrEmpty(),
                            mCollectionsSeeMoreListener
                        )
                        requestCompleted()
                    }, { showError() })
            }
        }
        // Removes COLLECTIONS, which has its own fetcher. Example: [COLLECTIONS, HIGHLIGHTS,
        // UPLOADS] becomes [HIGHLIGHT, UPLOAD].
        val vodContentTypesToFetch = requestedVideoContentTypes.mapNotNull { videoContentType ->
            when (videoContentType) {
                VideoContentType.COLLECTIONS -> null
                else -> toVodRequestType(videoContentType)
            }
        }

        // A single request covers every VOD type. Each response is handled in turn, and a failure
        // of the whole request is reported once.
        asyncSubscribe(
            fetcher.fetchInitialData(vodContentTypesToFetch),
            { responses ->
                responses.forEach { response ->
                    onVodsRetrieved(response.vodRequestType, response.vods, response.hasNextPage)
                }
            },
            { throwable -> onVodsRetrievalFailed(throwable) }
        )
    }

    /**
     * The first completion after a clear tracks a page view, and every completion hides progress
     * and the refresh spinner. The empty state is decided only when the count equals the number of
     * requested types. Example: with three types, it is set on the third completion, and only if
     * every section is empty.
     */
    private fun requestCompleted() {
        if (!singleRequestFinished) {
            trackPageView()
        }

        singleRequestFinished = true

        contentListViewDelegate?.apply {
            hideProgress()
            setRefreshing(false)
        }
        completedRequests++
        if (completedRequests == expectedCompleteRequests()) {
            contentListViewDelegate?.setNoResultsVisible(adapterBinder.areAllSectionsEmpty())
        }
    }

    /**
     * Game lists always offer see more. Example: hasNextPage is false and gameName is not empty,
     * so the result is true.
     */
    private fun shouldShowSeeMore(hasNextPage: Boolean): Boolean {
        return hasNextPage || !StringUtils.isEmpty(gameName)
    }

    private fun showError() {
        contentListViewDelegate?.hideProgress()
        toastUtil.showToast(CoreR.string.network_error)
    }

    /**
     * The inverse of toVodRequestType. Any other request type throws.
     */
    private fun toVideoContentType(vodRequestType: VodRequestType): VideoContentType {
        return when (vodRequestType) {
            VodRequestType.PAST_BROADCAST -> VideoContentType.PAST_BROADCASTS
            VodRequestType.PAST_PREMIERE -> VideoContentType.PAST_PREMIERES
            VodRequestType.UPLOAD -> VideoContentType.UPLOADS
            VodRequestType.HIGHLIGHT -> VideoContentType.HIGHLIGHTS
            else -> throw IllegalArgumentException("Unsupported VodRequestType $vodRequestType")
        }
    }

    /**
     * COLLECTIONS throws here, so callers filter it out or branch on it first.
     */
    private fun toVodRequestType(videoContentType: VideoContentType): VodRequestType {
        return when (videoContentType) {
            VideoContentType.PAST_BROADCASTS -> VodRequestType.PAST_BROADCAST
            VideoContentType.HIGHLIGHTS -> VodRequestType.HIGHLIGHT
            VideoContentType.PAST_PREMIERES -> VodRequestType.PAST_PREMIERE
            VideoContentType.UPLOADS -> VodRequestType.UPLOAD
            else -> throw IllegalArgumentException("Unsupported VideoContentType $videoContentType")
        }
    }

    private fun videoCreatorMatchesLoggedInUser(model: VodModel): Boolean {
        // Logged-out users get null, so no VOD matches.
        val loggedInUserId = if (twitchAccountManager.isLoggedIn) twitchAccountManager.getUserId() else null
        return loggedInUserId != null && model.broadcasterId == loggedInUserId
    }

    private fun vodOnClickAction(
        type: String,
        fragmentTag: String,
        displayName: String
    ) {
        // Channel lists take precedence. For games, gameName fills the game argument, and it also
        // stands in for the display name when gameModel is absent.
        channelInfo?.let {
            videoRouter.showVideoListForChannel(activity, type, fragmentTag, displayName, it, null, videoPlayArgBundle)
        } ?: videoRouter.showVideoListForGames(
            activity,
            type,
            fragmentTag,
            displayName,
            gameName.orEmpty(),
            gameModel?.displayName ?: gameName.orEmpty(),
            videoPlayArgBundle
        )
    }

    /**
     * The tag, sort and languages are ignored; applying filters only reloads every section.
     */
    override fun applyTags(tag: Tag?, sortMethod: FilterableContentSortMethod?, selectedLanguages: List<BroadcasterLanguage>) {
        refreshContent()
    }

    /**
     * Rebinds every section from the fetchers' caches without a network call, so a re-attached
     * view shows the last loaded content right away.
     */
    override fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.apply {
            this.setAdapter(adapterBinder.getAdapter())
            this.setOnRefreshListener { refreshContent() }
        }
        this.contentListViewDelegate = viewDelegate
        // Clearing first keeps sections from being bound twice on a repeated attach.
        adapterBinder.clear()
        for (contentType in requestedVideoContentTypes) {
            if (contentType == VideoContentType.COLLECTIONS) {
                adapterBinder.bindCollections(collectionsFetcher?.getCachedContent().orEmpty(), collectionsListener)
                adapterBinder.showSeeMore(contentType, collectionsFetcher?.canFetchMoreResults() ?: false, mCollectionsSeeMoreListener)
            } else {
                adapterBinder.bindVodItems(
                    contentType,
                    generateVodAdapterItems(fetcher.getCachedContent(toVodRequestType(contentType)))
                )
                adapterBinder.showSeeMore(contentType, shouldShowSeeMore(fetcher.hasNextPageForKey(toVodRequestType(contentType))), getSeeMoreActionListener(contentType))
            }
        }

        // The empty state is shown only if the last refresh already counted every request.
        if (completedRequests == expectedCompleteRequests()) {
            viewDelegate.setNoResultsVisible(adapterBinder.areAllSectionsEmpty())
        }
    }

    /**
     * Sorting and tag filtering are not supported, so the default sort getters return null and
     * sortMethods is empty.
     */
    override val globalDefaultSortMethod: FilterableContentSortMethod? get() {
        return null
    }

    override val listViewConfig get() = ListViewDelegateConfig.rowsWithDefaultDivider(activity)

    /**
     * A new subject is created on every read, so emissions sent to one read never reach
     * subscribers of another.
     */
    override val onTagClickSubject: PublishSubject<CuratedTag> get() {
        return PublishSubject.create()
    }

    override val sortMethods: List<FilterableContentSortMethod> get() {
        return listOf()
    }

    override val userSavedDefaultSortMethod: FilterableContentSortMethod? get() {
        return null
    }

    /**
     * Refreshes only when a view is attached and the fetcher reports stale data. If it refreshes,
     * clearContent resets singleRequestFinished, so the page view is tracked later by
     * requestCompleted instead of here.
     */
    override fun onActive() {
        super.onActive()
        if (contentListViewDelegate != null && fetcher.shouldRefresh()) {
            refreshContent()
        }
        if (singleRequestFinished) {
            trackPageView()
        }
    }

    /**
     * Nav tags are ignored by this provider.
     */
    override fun setNavTag(navTag: NavTag?) {
    }

    override fun supportsFilterByTag(): Boolean {
        return false
    }

    /**
     * Open so that subclasses can change how a page view is tracked.
     */
    protected open fun trackPageView() {
        tracker.trackPageView()
    }

    /**
     * Lets the delete handler find the section that holds the deleted VOD.
     */
    private fun VodModel.VodType.toVideoContentType(): VideoContentType {
        return when (this) {
            VodModel.VodType.PAST_BROADCAST -> VideoContentType.PAST_BROADCASTS
            VodModel.VodType.HIGHLIGHT -> VideoContentType.HIGHLIGHTS
            VodModel.VodType.PAST_PREMIERE -> VideoContentType.PAST_PREMIERES
            VodModel.VodType.UPLOAD -> VideoContentType.UPLOADS
        }
    }

    companion object
}
