/*
 * Drives the share bottom sheet for a VOD in the player. showShareSheet inflates the panel, binds
 * the VOD and channel into an Initialized state and feeds player time into that state. Every view
 * or state emission re-renders the panel, with the position shown as hours, minutes and seconds.
 * Clicks from the attached view are paired with the latest state and become a share through
 * ShareUtil, a clipboard copy or a whisper, and each of these first detaches the panel. Clicks
 * that arrive before the first bind are ignored.
 */
package tv.twitch.android.shared.share.panel

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.share.panel.tracking.ShareTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.mainThread

class SharePanelVodPresenter @Inject internal constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val shareTracker: ShareTracker,
    private val sharePanelClipboardHelper: SharePanelClipboardHelper,
    private val sharePanelWhisperHelper: SharePanelWhisperHelper,
    private val sharePanelViewFactory: SharePanelViewFactory,
    private val coreDateUtil: CoreDateUtil,
    private val shareUtil: ShareUtil
) : RxPresenter<SharePanelVodPresenter.State, SharePanelWidgetViewDelegate>() {

    /**
     * Starts Uninitialized, so both the render subscription and the click handler do nothing until
     * showShareSheet pushes SharePanelBound.
     */
    private val stateUpdater = SharePanelVodStateUpdater(State.Uninitialized)

    /**
     * Holds the player-time subscription that showShareSheet starts.
     */
    private var playerTimeDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerViewFactory(sharePanelViewFactory)
        registerStateUpdater(stateUpdater)

        // Only an Initialized state draws anything. For example, a position of 125,400 ms becomes
        // 125 seconds, because toSeconds truncates, and convertSecondsToHMS then formats that
        // value for display.
        directSubscribe(viewAndStateObserver().mainThread()) { (delegate, state) ->
            if (state is State.Initialized) {
                val userLoggedIn = twitchAccountManager.isLoggedIn()
                val shareVodByTime = state.shareVodByTime
                val vodTime = coreDateUtil.convertSecondsToHMS(
                    TimeUnit.MILLISECONDS.toSeconds(state.playerCurrentPosInMs.toLong())
                )
                delegate.render(
                    SharePanelWidgetViewDelegate.State.InitializeForVod(
                        false,
                        userLoggedIn,
                        vodTime,
                        shareVodByTime
                    )
                )
            }
        }
    }

    /**
     * Ties the given bottom sheet to the same view factory that showShareSheet inflates and that
     * the click handlers detach.
     */
    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(sharePanelViewFactory, bottomSheetViewDelegate)
    }

    /**
     * Clicking on link copied to clipboard which will trigger the creation of the link with the shareable url
     * and it will copy it to the clipboard.
     */
    private fun onLinkCopiedToClipboardClicked(vodModel: VodModel, channelModel: ChannelModel, position: Int, time: ShareVodByTime) {
        sharePanelViewFactory.detach()
        // With CurrentTime the position is sent in whole seconds; with any other choice it is sent
        // as -1. The share text is built from that value.
        val vodPosition = getVodPositionToShare(position, time)
        val shareTextData = getShareTextData(vodModel, channelModel, vodPosition)

        sharePanelClipboardHelper.copyUrlToClipboard(shareTextData)
    }

    /**
     * Clicking on share which will share the vod.
     */
    private fun onShareClicked(vodModel: VodModel, channelModel: ChannelModel, position: Int, time: ShareVodByTime) {
        sharePanelViewFactory.detach()
        val vodPosition = getVodPositionToShare(position, time)

        shareUtil.shareVod(
            activity,
            vodModel,
            channelModel,
            vodPosition,
            ShareLocation.PLAYER
        )
    }

    /**
     * Takes the position as already resolved by getVodPositionToShare, in seconds or -1.
     */
    private fun onShareViaWhisperClicked(vodModel: VodModel, channelModel: ChannelModel, vodPosition: Long) {
        // Detaches before building the text, as the copy and share paths do.
        sharePanelViewFactory.detach()

        val shareTextData = getShareTextData(vodModel, channelModel, vodPosition)

        // Only this path records the share with the tracker, using the URL just built, before the
        // whisper flow starts.
        shareTracker.trackShare(ShareContentType.VOD, ShareLocation.PLAYER, shareTextData.url)
        sharePanelWhisperHelper.shareViaWhisper(shareTextData)
    }

    private fun getShareTextData(
        vodModel: VodModel,
        channelModel: ChannelModel,
        vodPosition: Long
    ): ShareTextData = shareUtil.getShareTextForVod(activity, vodModel, channelModel, vodPosition)

    /**
     * Inflates the panel, then follows player time until the next call or the presenter's
     * destroy.
     */
    fun showShareSheet(vodModel: VodModel, channelModel: ChannelModel, videoTimeObservable: Observable<Int>) {
        sharePanelViewFactory.inflate()

        // Player time starts flowing before the bind is pushed. Any update processed while the
        // state is still Uninitialized is dropped by the state updater.
        playerTimeDisposable = videoTimeObservable.mainThread().subscribe {
            stateUpdater.pushStateUpdate(UpdateEvent.PlayerTimeUpdated(it))
        }

        // Each bind starts fresh. Sharing defaults to the current time and the position resets to
        // 0 until the next player tick, replacing any VOD bound earlier.
        stateUpdater.pushStateUpdate(
            UpdateEvent.SharePanelBound(
                vodModel = vodModel,
                channelModel = channelModel,
                shareVodByTime = ShareVodByTime.CurrentTime,
                playerCurrentPosInMs = 0
            )
        )
    }

    /**
     * For example, 90,999 ms with CurrentTime gives 90, because the division truncates. Any other
     * ShareVodByTime gives -1.
     */
    private fun getVodPositionToShare(position: Int, time: ShareVodByTime) =
        if (time == ShareVodByTime.CurrentTime) TimeUnit.MILLISECONDS.toSeconds(position.toLong()) else -1L

    override fun attach(viewDelegate: SharePanelWidgetViewDelegate) {
        super.attach(viewDelegate)

        // withLatestFrom pairs each click with the newest state and drops clicks emitted before
        // any state exists. The subscription ends when the view detaches, so each attach creates a
        // fresh one.
        directSubscribe(
            viewDelegate.eventObserver()
                .withLatestFrom(stateObserver()) { event, state -> state to event },
            DisposeOn.VIEW_DETACHED,
            { (state, event) ->
                if (state !is State.Initialized) return@directSubscribe

                if (event is SharePanelWidgetViewDelegate.Event.ShareClicked) {
                    onShareClicked(state.vodModel, state.channelModel, state.playerCurrentPosInMs, state.shareVodByTime)
                } else if (event is SharePanelWidgetViewDelegate.Event.LinkCopiedToClipboard) {
                    onLinkCopiedToClipboardClicked(
                        state.vodModel,
                        state.channelModel,
                        state.playerCurrentPosInMs,
                        state.shareVodByTime
                    )
                } else if (event is SharePanelWidgetViewDelegate.Event.ShareViaWhisperClicked) {
                    // The whisper path resolves the position here, while the other two resolve it
                    // inside their handlers. Both give the same result: whole seconds, or -1.
                    onShareViaWhisperClicked(
                        state.vodModel,
                        state.channelModel,
                        getVodPositionToShare(state.playerCurrentPosInMs, state.shareVodByTime)
                    )
                } else if (event is SharePanelWidgetViewDelegate.Event.ShareTypeByTimeChanged) {
                    // This is the only click that changes state. The render subscription then
                    // redraws the panel with the new choice.
                    stateUpdater.pushStateUpdate(UpdateEvent.ShareTypeByTimeChanged(event.shareVodByTime))
                } else if (event == SharePanelWidgetViewDelegate.Event.BriefClicked) {
                    // brief clicks need no handling here
                }
            })
    }

    /**
     * Uninitialized until the first bind. Initialized keeps the position in milliseconds as an Int
     * and converts it to seconds only when rendering or sharing.
     */
    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Initialized(
            val vodModel: VodModel,
            val channelModel: ChannelModel,
            val playerCurrentPosInMs: Int,
            val shareVodByTime: ShareVodByTime
        ) : State()
    }

    /**
     * Inputs to SharePanelVodStateUpdater. Only SharePanelBound can move the state out of
     * Uninitialized.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class SharePanelBound(
            val vodModel: VodModel,
            val channelModel: ChannelModel,
            val playerCurrentPosInMs: Int,
            val shareVodByTime: ShareVodByTime
        ) : UpdateEvent()
        data class ShareTypeByTimeChanged(val newShareVodByTime: ShareVodByTime) : UpdateEvent()
        data class PlayerTimeUpdated(val positionInMs: Int) : UpdateEvent()
    }

}
