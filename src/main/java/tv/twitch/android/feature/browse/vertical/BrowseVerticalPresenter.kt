/*
 * Drives a browse vertical list screen. It fetches a vertical directory, hands it to an adapter
 * binder and maps presenter states onto the list view's loading, loaded, error and empty renders.
 * Click and impression events from the adapter binder become tracker calls, followed by navigation
 * through the browse, category or profile routers or the theatre launcher. Recommendation feedback
 * goes through a child feedback presenter, whose events remove items, undo feedback through the
 * discover API, or reset the fetcher. attachViewDelegate wires the adapter, impression tracker and
 * feedback events to the view, and onActive starts a fetch when the fetcher says it should
 * refresh.
 */
package tv.twitch.android.feature.browse.vertical

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnCategoryClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnCategoryTagClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnItemImpression
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnStreamChannelAvatarClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnStreamClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnStreamMoreOptionsClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnStreamTagClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnSuggestedTagClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.OnViewAllCategoryClicked
import tv.twitch.android.feature.browse.vertical.BrowseVerticalAdapterBinder.Event.UnsupportedErrorEvent
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents.ImplementRemoveItemEvent
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents.RemoveItemFromCache
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents.UndoRecommendationEvent
import tv.twitch.android.shared.recommendations.RecommendationFeedbackInfoProvider
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.verticals.VerticalFetcher
import tv.twitch.android.shared.verticals.VerticalRecommendationsFeedbackPresenter
import tv.twitch.android.shared.verticals.VerticalTheatreLauncher
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel
import tv.twitch.android.shared.verticals.tracker.VerticalTracker
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.util.ToastUtil

/**
 * The optional videoPlayArgsBundle is forwarded to each router navigation; when it is null, the
 * extras bundles are built without it.
 */
class BrowseVerticalPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: BrowseVerticalAdapterBinder,
    private val verticalFetcher: VerticalFetcher,
    private val browseRouter: BrowseRouter,
    private val profileRouter: ProfileRouter,
    private val categoryRouter: CategoryRouter,
    private val verticalRecommendationsFeedbackPresenter: VerticalRecommendationsFeedbackPresenter,
    private val toastUtil: ToastUtil,
    private val requestIdHolder: RequestIdHolder,
    private val discoverApi: IDiscoverApi,
    private val verticalTracker: VerticalTracker,
    private val impressionTracker: ImpressionTracker,
    private val videoPlayArgsBundle: VideoPlayArgBundle?,
    private val theatreLauncher: VerticalTheatreLauncher
) : RxPresenter<BrowseVerticalPresenter.State, ContentListViewDelegate>() {

    /**
     * Init is pushed from the init block and renders nothing. Loading is pushed just before a
     * fetch, and Loaded, Empty or Error come from the fetch result.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loading : State()
        object Loaded : State()
        object Error : State()
        object Empty : State()
    }

    init {
        // Registering the feedback presenter passes this presenter's lifecycle events on to it.
        registerInternalObjectForLifecycleEvents(verticalRecommendationsFeedbackPresenter)
        // Each pair of view delegate and state maps to one ListViewState render, with no render
        // for Init.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                State.Init -> Unit
                State.Loaded -> viewDelegate.render(ListViewState.Loaded)
                State.Loading -> viewDelegate.render(ListViewState.Loading)
                State.Error -> viewDelegate.render(ListViewState.Error)
                State.Empty -> viewDelegate.render(ListViewState.Empty)
            }
        }

        // Adapter events are subscribed once, here in init. Unlike the feedback events in
        // attachViewDelegate, this subscription has no VIEW_DETACHED disposal.
        directSubscribe(adapterBinder.getEventObserver()) { event ->
            when (event) {
                is OnStreamTagClicked -> onStreamTagClicked(event)
                is OnStreamClicked -> onStreamClicked(event)
                is OnStreamChannelAvatarClicked -> onStreamChannelAvatarClicked(event)
                is OnStreamMoreOptionsClicked -> onStreamMoreOptionsClicked(event)
                is OnCategoryClicked -> onCategoryClicked(event)
                is OnCategoryTagClicked -> onCategoryTagClicked(event)
                is OnSuggestedTagClicked -> onSuggestedTagClicked(event)
                is UnsupportedErrorEvent ->
                    CrashReporterUtil.throwDebugAndLogProd(
                        event.t,
                        tv.twitch.android.feature.browse.R.string.vertical_unsupported_event_error
                    )
                is OnItemImpression -> onItemImpression(event)
                is OnViewAllCategoryClicked -> onViewAllCategoryClicked(event)
            }
        }

        // Init is pushed only after both subscriptions above exist.
        pushState(State.Init)
    }

    private fun onCategoryClicked(clicked: OnCategoryClicked) {
        // Each handler tracks the click first and navigates second.
        verticalTracker.trackItemClick(clicked.trackingInfoProvider)
        categoryRouter.showCategory(
            activity,
            clicked.game,
            clicked.trackingInfoProvider.trackingInfo.navTag,
            Bundle().apply {
                // The video play args go in only when present; otherwise the router gets an empty
                // Bundle.
                videoPlayArgsBundle?.let { putParcelable(VIDEO_PLAY_ARGS_KEY, it) }
            }
        )
    }

    private fun onCategoryTagClicked(clicked: OnCategoryTagClicked) {
        verticalTracker.trackTagItemClick(clicked.trackingInfoProvider, clicked.tag)
        // A category tag opens browse filtered to categories with that tag, while
        // onStreamTagClicked uses the same call with Streams.
        browseRouter.showBrowse(
            activity,
            FilterableContentType.Categories,
            clicked.tag,
            clicked.trackingInfoProvider.trackingInfo.navTag,
            videoPlayArgsBundle
        )
    }

    @VisibleForTesting
    fun onFetchError(e: Throwable) {
        // The throwable is ignored; the only effect is the switch to the Error state.
        pushState(State.Error)
    }

    @VisibleForTesting
    fun onFetchSuccess(model: VerticalDirectoryResponseModel) {
        // An empty model skips binding, so the adapter keeps whatever it held after the reset in
        // onActive.
        if (model.isEmpty) {
            pushState(State.Empty)
        } else {
            // Binding happens before Loaded is pushed, so the list already holds its content when
            // it renders as loaded.
            adapterBinder.bindVertical(model)
            pushState(State.Loaded)
        }
    }

    private fun onItemImpression(impression: OnItemImpression) {
        verticalTracker.trackItemImpression(impression.trackingInfoProvider)
    }

    private fun onRemoveItemRequested(event: ImplementRemoveItemEvent, view: View) {
        // A null result, meaning no item matched the identifier, shows no snackbar. The removed
        // item is kept so that an undo can later call addItemBackToSection on it.
        adapterBinder.removeItemByIdentifier(event.recommendationInfo.itemIdentifier)?.let { itemRemoved ->
            verticalRecommendationsFeedbackPresenter.showUndoSnackBarAndHidePersistentBanner(
                event.recommendationInfo,
                itemRemoved,
                event.info,
                view
            )
        }
    }

    private fun onStreamChannelAvatarClicked(clicked: OnStreamChannelAvatarClicked) {
        verticalTracker.trackProfileItemClick(clicked.trackingInfoProvider)
        // One extras bundle is built and shared by whichever showProfile overload is used below.
        Bundle().apply { videoPlayArgsBundle?.let { putParcelable(VIDEO_PLAY_ARGS_KEY, it) } }.let { bundle ->
            clicked.channelModel?.let {
                // When the click carries a channel model, the profile opens from that model.
                profileRouter.showProfile(
                    activity,
                    it,
                    clicked.trackingInfoProvider.trackingInfo.navTag,
                    extras = bundle
                )
            } ?: run {
                // Without a channel model, the profile opens from the stream model's channel name
                // and display name.
                profileRouter.showProfile(
                    activity,
                    clicked.model.channelName,
                    clicked.model.channelDisplayName,
                    clicked.trackingInfoProvider.trackingInfo.navTag,
                    bundle
                )
            }
        }
    }

    private fun onStreamClicked(clicked: OnStreamClicked) {
        verticalTracker.trackItemClick(clicked.trackingInfoProvider)
        // Stream clicks go to the theatre with the transition view and the displayed tags; the
        // video play args are not passed here.
        theatreLauncher.showTheatreForPlayable(
            clicked.theatrePlayableProvider,
            clicked.transitionView,
            clicked.displayedTags
        )
    }

    private fun onStreamMoreOptionsClicked(clicked: OnStreamMoreOptionsClicked) {
        verticalTracker.trackItemRecFeedbackClick(clicked.trackingInfoProvider)
        verticalRecommendationsFeedbackPresenter.showMoreOptions(
            object : RecommendationFeedbackInfoProvider {
                // The anonymous provider adapts the click to the feedback presenter's interface
                // and exposes the stream model only as Any. The adapter position is passed
                // alongside it.
                override fun getModel(): Any = clicked.model
                override fun getTrackingInfo(): ItemImpressionTrackingInfo = clicked.trackingInfoProvider.trackingInfo
            },
            clicked.adapterPosition
        )
    }

    private fun onStreamTagClicked(clicked: OnStreamTagClicked) {
        verticalTracker.trackTagItemClick(clicked.trackingInfoProvider, clicked.tag)
        browseRouter.showBrowse(
            activity,
            FilterableContentType.Streams,
            clicked.tag,
            clicked.trackingInfoProvider.trackingInfo.navTag,
            videoPlayArgsBundle
        )
    }

    private fun onSuggestedTagClicked(clicked: OnSuggestedTagClicked) {
        verticalTracker.trackTagItemClick(clicked.trackingInfoProvider, clicked.tagModel)
        categoryRouter.showCategory(
            activity,
            clicked.gameModel,
            clicked.trackingInfoProvider.trackingInfo.navTag,
            Bundle().apply {
                // The tag model is stored under the literal key "tagModel", next to the shared
                // video play args key.
                putParcelable("tagModel", clicked.tagModel)
                videoPlayArgsBundle?.let { putParcelable(VIDEO_PLAY_ARGS_KEY, it) }
            }
        )
    }

    private fun onUndoRecommendationFeedback(event: UndoRecommendationEvent) {
        // The undo click is tracked before the API call, so it is recorded even if the request
        // fails.
        verticalTracker.trackRecFeedbackUndoClick(
            event.recommendationInfo,
            event.info.feedbackType,
            event.info.sourceItemId,
            event.info.feedbackReason
        )
        // On success the removed item is put back into its section. On error a toast is shown and
        // the item stays removed. The section argument is null when the recommendation has no
        // tracking info.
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

    private fun onViewAllCategoryClicked(clicked: OnViewAllCategoryClicked) {
        // View-all clicks carry their own tracking id, category id, title and navTag instead of a
        // trackingInfoProvider.
        verticalTracker.trackViewAllShelfItemClick(
            clicked.trackingId,
            clicked.categoryId,
            clicked.fallbackLocalizedShelfTitle
        )
        categoryRouter.showCategory(
            activity,
            clicked.gameModel,
            clicked.navTag,
            Bundle().apply {
                videoPlayArgsBundle?.let { putParcelable(VIDEO_PLAY_ARGS_KEY, it) }
            }
        )
    }

    fun attachViewDelegate(contentListViewDelegate: ContentListViewDelegate) {
        // The base attach comes first, and the adapter, impression tracking and feedback wiring
        // are set on the delegate after it.
        super.attach(contentListViewDelegate)

        contentListViewDelegate.setAdapter(adapterBinder.adapter)

        // The listener is set before the tracker is added to the view, so impressions from the
        // first layout already reach the adapter binder's listener.
        impressionTracker.setListener(adapterBinder.getImpressionTrackerListener())
        contentListViewDelegate.addImpressionTracker(impressionTracker)

        contentListViewDelegate.enableStickyHeaders()
        contentListViewDelegate.setGridViewId(R.id.browse_vertical_gridview)

        // This subscription is disposed on view detach. Remove requests use this delegate's
        // content view as the snackbar anchor, and RemoveItemFromCache only resets the fetcher
        // without touching the adapter.
        directSubscribe(verticalRecommendationsFeedbackPresenter.getRecommendationEventSubject(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is UndoRecommendationEvent -> onUndoRecommendationFeedback(event)
                is ImplementRemoveItemEvent -> onRemoveItemRequested(event, contentListViewDelegate.contentView)
                is RemoveItemFromCache -> verticalFetcher.reset()
            }
        }
    }

    override fun onActive() {
        super.onActive()
        verticalTracker.trackPageView()

        // When no refresh is needed, the current adapter content and state are left as they are.
        if (verticalFetcher.shouldRefresh()) {
            // The adapter is cleared before Loading is pushed, so the previous items do not appear
            // while loading.
            adapterBinder.reset()
            pushState(State.Loading)
            // The result goes to onFetchSuccess or onFetchError, which are public so tests can
            // call them directly.
            directSubscribe(verticalFetcher.fetch(true), ::onFetchSuccess, ::onFetchError)
        }
    }

    companion object {
        /**
         * Extras key for the video play args Parcelable in the category and profile navigation
         * bundles.
         */
        private const val VIDEO_PLAY_ARGS_KEY = "parcelablevideoPlayArgsBundle"
    }
}
