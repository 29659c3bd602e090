/*
 * Drives a paged list of videos for a channel or game. Attaching a view delegate wires its scroll
 * and refresh callbacks and binds any cached videos. Activation refreshes when the fetcher asks
 * for it. Fetch results pass through onVodsRetrieved or onVodsRetrievalFailed, which wrap models
 * in adapter items carrying the shared click listeners, hide progress and update the empty state.
 * The finishedInitialVodsRequest flag, cleared on every refresh, decides when view events are
 * tracked and when the no-results view may appear. Clicks route to the theatre, browse, profile
 * and subscription screens or to a more-options sheet that is given a delete callback.
 */
package tv.twitch.android.shared.videos.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.Game
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Profile
import tv.twitch.android.models.Videos
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.shared.tags.util.TagBundleHelper
import tv.twitch.android.shared.ui.cards.vod.VodClickedListener
import tv.twitch.android.shared.ui.cards.vod.VodMoreOptionsClickListener
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuRouter
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.ToastUtil

class VideoListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val toastUtil: ToastUtil,
    internal val adapterBinder: VideoListAdapterBinder,
    private val fetcher: VideoListFetcher,
    private val vodRequestType: VodRequestType,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val tracker: VideoListTracker,
    private val profileRouter: ProfileRouter,
    private val theatreRouter: TheatreRouter,
    private val browseRouter: BrowseRouter,
    private val videosContext: VideosContext,
    private val tagBundleHelper: TagBundleHelper,
    private val subscriptionRouter: SubscriptionRouter,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val videoMoreOptionsMenuRouter: VideoMoreOptionsMenuRouter,
    private val vodApi: IVodApi
) : BasePresenter() {

    /**
     * Chooses the base navigation tag in navigationTag: CHANNEL maps to Profile.Videos, GAME to
     * Game.Videos and CHANNEL_BY_GAME to Profile.Home.
     */
    enum class VideosContext {
        CHANNEL,
        GAME,
        CHANNEL_BY_GAME
    }

    /**
     * Nullable so the presenter can run before a view is attached; every view call goes through a
     * safe call.
     */
    private var viewDelegate: ContentListViewDelegate? = null
    /**
     * Becomes true once the first fetch after a refresh ends, whether it succeeds or fails, and is
     * cleared by clearContent. It makes view-event tracking fire once per load and keeps the empty
     * state hidden until a load has finished.
     */
    private var finishedInitialVodsRequest: Boolean = false

    private val vodClickListener = object : VodClickedListener {
        override fun onVodClicked(
            model: VodModelBase,
            position: Int,
            sharedElement: View?,
            displayedTags: List<CuratedTag>
        ) {
            // The tap event records the list position and whether the resume-watching fetcher
            // holds a saved position for this video.
            tracker.trackVideoTapped(position, model.id, resumeWatchingFetcher.hasPositionForVod(model.id))

            val tags = tagBundleHelper.getContentTagId(displayedTags)

            // Tag ids go in first and the play-arg entries second, so Bundle.putAll lets the
            // play-arg values win when both use the same key.
            val bundle = Bundle()
            bundle.putAll(tags)

            // Apply data from VideoPlayArgBundle
            bundle.putAll(videoPlayArgBundle.toBundle())

            // navigationTag is recomputed on every click from the current context and request
            // type.
            theatreRouter.show(
                activity,
                model,
                bundle,
                sharedElement,
                navigationTag
            )
        }

        override fun onTagClicked(tagModel: CuratedTag) {
            browseRouter.showBrowse(activity, FilterableContentType.Streams, tagModel)
        }

        override fun onSubscribeButtonClicked(
            model: VodModelBase,
            isColoredButton: Boolean,
            subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) {
            // A video without a channel opens no subscription dialog, so the click does nothing.
            val channelModel = model.channel

            channelModel?.let { modelChannelModel ->
                subscriptionRouter.showSubscriptionDialog(
                    activity,
                    modelChannelModel.toSubscriptionChannelModel(),
                    SubscriptionScreen.PROFILE_OTHER,
                    isColoredButton,
                    subscribeButtonTrackingMetadata,
                    ChatModeMetadata.NoChat
                )
            }
        }

        // A full channel model is passed straight to the profile router; otherwise the profile is
        // opened by channel name alone.
        override fun onChannelAvatarClicked(channelName: String, model: ChannelModel?) {
            val tag = navigationTag
            if (model != null) {
                profileRouter.showProfile(activity, model, tag)
            } else {
                profileRouter.showProfile(activity, channelName, null, tag)
            }
        }
    }

    /**
     * The API deletes by the broadcast id as a string, but the adapter removes the row by the
     * model id. On error the row stays and a long toast is shown. The subscription is bound to
     * DisposeOn.INACTIVE.
     */
    val onDeleteListener: (VodModel) -> Unit = { vodModel ->
        asyncSubscribe(vodApi.deleteVod(vodModel.broadcastId.toString()),
            onComplete = {
                adapterBinder.removeVodItem(vodModel.id)
            },
            onError = {
                val message = R.string.delete_video_error
                toastUtil.showLongToast(message)
            },
            disposeOn = DisposeOn.INACTIVE)
    }

    /**
     * The getter builds a new listener on each read, so every adapter item made in
     * generateVodAdapterItems gets its own instance. All of these instances share
     * onDeleteListener.
     */
    private val moreOptionsClickListener: VodMoreOptionsClickListener
        get() = object : VodMoreOptionsClickListener {
            override fun onMoreOptionsClicked(vodModel: VodModel, position: Int) {
                videoMoreOptionsMenuRouter.showVideoMoreOptionsBottomSheet(vodModel, onDeleteListener)
            }
        }

    /**
     * Example: the CHANNEL context with the HIGHLIGHT request type gives Profile.Videos with
     * Videos.MoreHighlights appended. Request types outside the four listed keep the base tag
     * unchanged.
     */
    private val navigationTag: NavTag?
        get() {
            var baseTag: NavTag? = when (videosContext) {
                VideoListPresenter.VideosContext.CHANNEL -> Profile.Videos
                VideoListPresenter.VideosContext.GAME -> Game.Videos
                VideoListPresenter.VideosContext.CHANNEL_BY_GAME -> Profile.Home
            }

            baseTag?.let {
                baseTag = when(vodRequestType) {
                    VodRequestType.HIGHLIGHT -> it.append(Videos.MoreHighlights)
                    VodRequestType.PAST_BROADCAST -> it.append(Videos.MorePastBroadcast)
                    VodRequestType.UPLOAD -> it.append(Videos.MoreUploads)
                    VodRequestType.PAST_PREMIERE -> it.append(Videos.MorePastPremieres)
                    else -> baseTag
                }
            }

            return baseTag
        }

    /**
     * Only cached content is bound here, with no network request; fresh data arrives through
     * onActive or a pull-to-refresh. The flag is not reset, so an empty cache shows the no-results
     * view only if an earlier load has already finished.
     */
    fun attachViewDelegate(viewDelegate: ContentListViewDelegate?) {
        this.viewDelegate = viewDelegate

        viewDelegate?.setIsHeaderDelegate(adapterBinder)
        this.viewDelegate?.setOnScrollListener { fetchMoreContent() }
        this.viewDelegate?.setOnRefreshListener { refreshContent() }
        this.viewDelegate?.setAdapter(adapterBinder.adapter)
        adapterBinder.clear()

        val cachedVods = fetcher.getCachedContent(vodRequestType)

        if (cachedVods.isNotEmpty()) {
            val adapterItems = generateVodAdapterItems(cachedVods)
            adapterBinder.bindVodItems(adapterItems)
        }
        updateNoContentVisibility()

    }

    val listConfig: ListViewDelegateConfig
        get() = ListViewDelegateConfig.cardsInListOrGrid(activity)

    /**
     * A refresh needs both an attached view and the fetcher's consent. Returning to the screen
     * re-tracks view events only after the first load has completed.
     */
    override fun onActive() {
        super.onActive()
        if (viewDelegate != null && fetcher.shouldRefresh()) {
            refreshContent()
        }

        if (finishedInitialVodsRequest) {
            tracker.trackViewEvents()
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        viewDelegate?.onConfigurationChanged()
    }

    /**
     * Clearing the flag before fetching makes the next result count as the initial one, so it is
     * tracked and can show the empty state.
     */
    private fun refreshContent() {
        showProgress()
        clearContent()
        fetchInitialContent()
    }

    private fun clearContent() {
        adapterBinder.clear()
        finishedInitialVodsRequest = false
    }

    private fun generateVodAdapterItems(vodModels: List<VodModel>): List<VodModelAdapterItem> {
        return vodModels.map {
            VodModelAdapterItem(
                it,
                vodClickListener,
                moreOptionsClickListener
            )
        }
    }

    /**
     * Completes through the same success and failure handlers as fetchMoreContent, so both paths
     * update progress, the flag and the tracking in the same way.
     */
    private fun fetchInitialContent() {
        asyncSubscribe(
            fetcher.fetchInitialData(vodRequestType),
            { vodsDatum -> onVodsRetrieved(vodsDatum.vods) },
            { onVodsRetrievalFailed() })
    }

    /**
     * Started by the view delegate's scroll listener that attachViewDelegate sets up.
     */
    private fun fetchMoreContent() {
        asyncSubscribe(
            fetcher.fetchMore(vodRequestType),
            { vodsDatum -> onVodsRetrieved(vodsDatum.vods) },
            { onVodsRetrievalFailed() })
    }

    /**
     * A failure still marks the initial request as finished, so view events are tracked once even
     * when nothing loads.
     */
    internal fun onVodsRetrievalFailed() {
        hideProgress()
        if (!finishedInitialVodsRequest) {
            tracker.trackViewEvents()
        }
        finishedInitialVodsRequest = true
        toastUtil.showToast(R.string.network_error)
    }

    /**
     * Items are bound before the flag is set. Example: a first page with zero videos leaves the
     * item count at 0 with the flag true, so updateNoContentVisibility shows the empty state.
     */
    internal fun onVodsRetrieved(vodModels: List<VodModel>) {
        val adapterItems = generateVodAdapterItems(vodModels)
        adapterBinder.bindVodItems(adapterItems)

        hideProgress()
        if (!finishedInitialVodsRequest) {
            tracker.trackViewEvents()
        }
        finishedInitialVodsRequest = true
        updateNoContentVisibility()
    }

    private fun showProgress() {
        viewDelegate?.showProgress()
    }

    /**
     * setRefreshing(false) also stops the pull-to-refresh spinner that the refresh listener
     * started.
     */
    private fun hideProgress() {
        viewDelegate?.hideProgress()
        viewDelegate?.setRefreshing(false)
    }

    private fun updateNoContentVisibility() {
        // The empty state is shown after a completed request with no items, and hidden otherwise.
        viewDelegate?.setNoResultsVisible(finishedInitialVodsRequest && adapterBinder.getItemCount() == 0)
    }
}
