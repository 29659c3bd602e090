/*
 * Runs the replayed-comment panel for a VOD or clip. It turns a stream of playback timestamps into
 * comment fetches and gives the results to the adapter binder. It also turns adapter,
 * overflow-menu and settings actions into events that callers read through observeChommentEvents.
 * Attach a view delegate with attachViewDelegate before setVodData or setClipData, because every
 * view call is null-safe and is skipped when no delegate is attached. Repeated data calls for the
 * VodModel the fetcher already holds are ignored. Seeks, manual seeks and replays all clear the
 * list through resetAdapter.
 */
package tv.twitch.android.feature.theatre.chomments

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.chomments.pub.ChommentsTracker
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.share.panel.SharePanelDefaultPresenter
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.flow

class ChommentsPresenter @Inject constructor(
    internal val chommentsFetcher: ChommentsFetcher,
    private val chommentsTracker: ChommentsTracker,
    private val sharePanelDefaultPresenterProvider: Provider<SharePanelDefaultPresenter>,
    private val activity: FragmentActivity,
    private val chommentsAdapterBinder: ChommentsAdapterBinder,
    private val reportDialogRouter: ReportDialogRouter,
    @Named("screenName") private val screenName: String
) : BasePresenter() {
    /**
     * These events are only pushed out to subscribers of observeChommentEvents; the presenter
     * never handles them itself.
     */
    sealed class Event {
        data class SeekPlayerToPositionRequested(val timestampSec: Int) : Event()
        object WatchFullVideoRequested : Event()
        object ShowVodSettingsRequested : Event()
    }

    private val eventDispatcher = EventDispatcher<Event>()

    /**
     * Passed to the overflow menu with each comment it opens; setClipData stores its argument here
     * and setVodData sets it back to 0.
     */
    private var timestampConversionOffsetSec = 0

    /**
     * Created on the first share click rather than at construction. At that point it registers for
     * lifecycle events and attaches the bottom sheet of the delegate current at that moment; a
     * delegate attached later is not registered with it.
     */
    private val sharePanelDefaultPresenter by lazy {
        sharePanelDefaultPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
            viewDelegate?.bottomSheetBehaviorViewDelegate?.let { delegate ->
                it.registerBottomSheet(delegate)
            }
        }
    }

    fun observeChommentEvents(): Flowable<Event> = eventDispatcher.eventObserver()

    private var viewDelegate: ChommentsViewDelegate? = null

    /**
     * Set only by notifyManualSeekToPosition and read when a deleted comment forces the list to be
     * rebuilt.
     */
    private var lastPosition = 0

    private val chommentsOverflowListener =
        object : ChommentsOverflowMenuViewDelegate.ChommentOverflowListener {
            // The share sheet opens only while a view delegate is attached.
            override fun shareButtonClicked(chommentModel: ChommentModel) {
                viewDelegate?.apply {
                    sharePanelDefaultPresenter.showShareSheet(
                        SharePanelDefaultPresenter.SharePlayable.Chomment(
                            chommentModel
                        )
                    )
                }
            }

            // The action is tracked before the dialog opens. The report carries the comment id,
            // the commenter's id, username and display name, and this screen's name.
            override fun reportButtonClicked(chommentModel: ChommentModel) {
                viewDelegate?.hideOverflowMenu()
                chommentsTracker.chommentAction(
                    "report",
                    chommentModel,
                    chommentsFetcher
                )
                reportDialogRouter.showReportFragment(
                    activity,
                    UserReportModel(
                        ReportContentType.VOD_COMMENT_REPORT,
                        chommentModel.id,
                        chommentModel.commenter.id,
                        chommentModel.commenter.username,
                        chommentModel.commenter.displayName,
                        screenName
                    )
                )
            }

            // Rebuilds from the last manual seek position, not from the current playback time.
            override fun chommentDeleted(deletedChomment: ChommentModel) {
                chommentsAdapterBinder.rebuildChommentsList(lastPosition)
                viewDelegate?.hideOverflowMenu()
            }

            override fun banRequestSucceeded(
                action: String,
                chomment: ChommentModel,
                chommentsFetcher: ChommentsFetcher
            ) {
                chommentsTracker.chommentAction(action, chomment, chommentsFetcher)
            }

            // Seeks to the comment's own contentOffsetSeconds; timestampConversionOffsetSec is not
            // applied here.
            override fun timestampButtonClicked(chommentModel: ChommentModel) {
                viewDelegate?.hideOverflowMenu()
                jumpToTimeInVideo(chommentModel.contentOffsetSeconds)
            }
        }

    /**
     * Subscribed at construction, so binder events that arrive before a view is attached do
     * nothing.
     */
    init {
        directSubscribe(
            chommentsAdapterBinder.adapterEventObserver(),
            onNext = ::onAdapterBinderEvent
        )
    }

    /**
     * The seek request goes out first, then the list is cleared so comments reload for the new
     * time.
     */
    private fun jumpToTimeInVideo(timeSeconds: Int) {
        eventDispatcher.pushEvent(Event.SeekPlayerToPositionRequested(timeSeconds))
        resetAdapter()
    }

    private fun onAdapterBinderEvent(event: ChommentsAdapterBinder.Event) {
        when (event) {
            is ChommentsAdapterBinder.Event.SmoothScrollToPositionRequested ->
                viewDelegate?.smoothScrollToPosition(event.position)
            // The overflow menu receives the shared listener together with the current conversion
            // offset.
            ChommentsAdapterBinder.Event.ViewRefreshRequested ->
                viewDelegate?.refresh(chommentsAdapterBinder)
            is ChommentsAdapterBinder.Event.ChommentOverflowClicked ->
                viewDelegate?.showOverflowMenu(
                    event.chomment,
                    chommentsOverflowListener,
                    timestampConversionOffsetSec
                )
        }
    }

    /**
     * Every emitted timestamp starts a fetch. Because of flatMapMaybe, a fetch that completes
     * empty emits nothing, and several fetches can run at once, with results reaching the binder
     * in the order they finish. Any error ends the subscription, so later timestamps fetch
     * nothing. The error is logged as a generic UnknownError, not as the actual throwable.
     */
    private fun registerTimestampObservableForVodOrClip(vodId: String, observable: Observable<Int>) {
        val flowableTimestamps = observable.flow()
        val flowableChomments = flowableTimestamps.flatMapMaybe {
            chommentsFetcher.fetchChommentsForTimestamp(vodId, it)
        }
        asyncSubscribe(
            flowableChomments,
            { chommentsAdapterBinder.processFetchedChomments(it) },
            {
                ErrorResponse.logErrorResponse(
                    "getting chomments",
                    ErrorResponse.create(KrakenApi.ErrorType.UnknownError)
                )
            }
        )
    }

    private fun resetAdapter() {
        viewDelegate?.hideResumeAutoScroll()
        chommentsAdapterBinder.reset()
    }

    /**
     * A non-empty vodId turns scroll-to-bottom off, while null or empty turns it on; setClipData
     * always passes null. The same value becomes the binder's highlightChommentId.
     */
    private fun setData(vodId: String?) {
        if (!StringUtils.isEmpty(vodId)) {
            viewDelegate?.setScrollToBottom(false)
        } else {
            viewDelegate?.setScrollToBottom(true)
        }
        chommentsAdapterBinder.highlightChommentId = vodId
        viewDelegate?.setAdapterBinder(chommentsAdapterBinder)
    }

    /**
     * Only stores the delegate and wires the settings button; the binder is handed to the view
     * later, in setData.
     */
    fun attachViewDelegate(viewDelegate: ChommentsViewDelegate) {
        this.viewDelegate = viewDelegate
        viewDelegate.setShowSettingsListener(object : ChommentsViewDelegate.ShowSettingsListener {
            override fun onShowSettingsClicked() {
                eventDispatcher.pushEvent(Event.ShowVodSettingsRequested)
            }
        })
    }

    fun getChommentsFetcher() = chommentsFetcher

    /**
     * Returns false when no view is attached.
     */
    fun interceptBackPressIfNecessary(): Boolean {
        return viewDelegate?.interceptBackPressIfNecessary() ?: false
    }

    fun notifyManualSeekToPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
        resetAdapter()
    }

    /**
     * Reports comment visibility using the orientation at each configuration change.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        chommentsTracker.chommentVisibilityAction(Experience.isPortrait(activity), chommentsFetcher)
        viewDelegate?.onConfigurationChanged()
    }

    override fun onInactive() {
        super.onInactive()
        chommentsFetcher.onInactive()
    }

    fun prepareForVodReplay() = resetAdapter()

    /**
     * Example: a first call for vod X with offset 30 prepares the fetcher, wires the
     * watch-full-video button, turns scroll-to-bottom on, stores 30 and subscribes to the
     * timestamps. A second call for X returns at once, so the previous offset and subscription
     * stay in place.
     */
    fun setClipData(
        vod: VodModel,
        channel: ChannelModel,
        timestampConversionOffsetSec: Int,
        timestampObservable: Observable<Int>
    ) {
        if (vod == chommentsFetcher.vodModel) return

        chommentsFetcher.prepareForVod(vod, channel)

        viewDelegate?.prepareForClip(object : ChommentsViewDelegate.WatchFullVideoActionListener {
            override fun onClick() {
                eventDispatcher.pushEvent(Event.WatchFullVideoRequested)
            }
        })

        setData(null)
        this.timestampConversionOffsetSec = timestampConversionOffsetSec
        registerTimestampObservableForVodOrClip(vod.id, timestampObservable)
    }

    fun setVodData(
        vod: VodModel,
        channel: ChannelModel,
        vodId: String?,
        timestampObservable: Observable<Int>
    ) {
        // The upload check comes before the same-vod check, so uploads always get the upload state
        // and never prepare the fetcher or subscribe.
        if (vod.type == VodModel.VodType.UPLOAD) {
            // Uploads get their own view state; no chomments are fetched for them
            viewDelegate?.showForVodUpload()
            return
        }

        if (vod == chommentsFetcher.vodModel) return

        chommentsFetcher.prepareForVod(vod, channel)
        viewDelegate?.prepareForVod()

        setData(vodId)
        // VOD timestamps use no conversion offset.
        timestampConversionOffsetSec = 0

        registerTimestampObservableForVodOrClip(vod.id, timestampObservable)
    }

    /**
     * Tears down only the adapter binder.
     */
    fun teardown() {
        chommentsAdapterBinder.teardown()
    }
}
