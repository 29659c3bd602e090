/*
 * Drives Android's native picture-in-picture for the player, but only when the settings report
 * that native PiP is in use. At construction it feeds play/pause and mature-gating state into the
 * PiP actions, enters PiP on theatre PipEnterRequested requests, and registers a broadcast
 * receiver only while the presenter is active. That receiver turns pause and resume broadcasts
 * into overlay events. When auto-enter applies, attaching a view starts a pipeline that keeps the
 * auto-enter player rect current, or turns auto-enter off, through the params updater. Callers use
 * maybeEnterPictureInPictureMode to request PiP manually.
 */
package tv.twitch.android.shared.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.view.View

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.util.registerReceiverWithExportedFlag
import tv.twitch.android.util.toMaybe

class NativePictureInPicturePresenter @Inject internal constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val pictureInPictureSettings: PictureInPictureSettings,
    private val playerModeProvider: PlayerModeProvider,
    private val playerOverlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val theatreRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val playPauseCommandController: PlayPauseCommandController,
    private val pipParamsUpdater: NativePipParamsUpdater,
    private val autoEnterProvider: PipAutoEnterActiveProvider,
    private val pipReadySignalProvider: DataProvider<NativePipReadySignal>,
    private val matureGatingProvider: DataProvider<MatureGatingModel>,
    androidVersion: AndroidVersion
) : RxPresenter<PresenterState, PlayerViewDelegate>() {

    /**
     * Output of the bounds pipeline in observePlayerBoundsChanges: Disabled turns auto-enter off,
     * and Enabled carries the latest player rect to hand to the params updater.
     */
    private sealed class AutoEnterState {
        object Disabled : AutoEnterState()
        data class Enabled(val playerRect: Rect) : AutoEnterState()
    }

    /**
     * Evaluated once at construction, so a later change to the native PiP setting does not change
     * whether auto-enter is used.
     */
    private val isAutoEnterEnabled = androidVersion.atLeastS() && usesNativePip()

    init {
        if (usesNativePip()) {
            observePlayerStateUpdates()
            observeTheatrePipRequests()
            // Ties the receiver's lifetime to the presenter's active state, so PiP control
            // broadcasts are only handled while the presenter is active.
            onActiveObserver().directSubscribe { active ->
                when (active) {
                    true -> registerPiPBroadcastReceiver()
                    false -> unregisterPipBroadcastReceiver()
                }
            }
        }
    }

    /**
     * Clears both the shared flag in the provider and the PiP params, so the two stay in
     * agreement; it runs both for Disabled states and when the bounds subscription ends.
     */
    private fun disablePipAutoEnter() {
        autoEnterProvider.isAutoEnterActive = false
        pipParamsUpdater.disablePipAutoEnter()
    }

    private fun enterOreoPipMode(view: View) {
        // When player is in landscape mode, it fills up the whole screen
        // No need to compensate for the offset from the top
        val statusBarTopInset = when (experience.isPortraitMode(activity)) {
            true -> Utility.getStatusBarHeightInPixels(activity)
            false -> 0
        }
        // The player is assumed to keep the default ratio inside the view, so its height is
        // derived from the view width rather than read from the view.
        val expectedPlayerHeight =
            (view.width / NativePipParamsUpdater.DEFAULT_PLAYER_RATIO.toFloat()).toInt()
        // Centres the expected player vertically and shifts it by the status bar inset; the result
        // is used as the rect's top edge. For example, a view 1800 px tall, an expected height of
        // 608 and an inset of 60 give (1800 - 608) / 2 + 60 = 656, so the rect spans 656 to 1264.
        val bottomOffset =
            (view.bottom - view.top - expectedPlayerHeight) / 2 + statusBarTopInset
        // A failure to enter PiP is only logged as non-fatal and not rethrown, so
        // maybeEnterPictureInPictureMode still returns true in that case.
        try {
            // Applied before the enter call so the orientation change is already requested when
            // the PiP transition starts.
            maybeApplySurfaceCreationFix()
            pipParamsUpdater.enterPictureInPictureMode(
                Rect(
                    view.left,
                    bottomOffset,
                    view.right,
                    bottomOffset + expectedPlayerHeight
                )
            )
        } catch (exception: Exception) {
            CrashReporterUtil.logNonFatalException(exception, R.string.native_pip_failure)
        }
    }

    // Forces portrait orientation before entering PiP when the settings ask for the surface creation fix
    private fun maybeApplySurfaceCreationFix() {
        if (pictureInPictureSettings.shouldApplySurfaceCreationFix()) {
            experience.setDeviceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true)
        }
    }

    private fun observePlayerBoundsChanges(delegate: PlayerViewDelegate) {
        // Every ready signal restarts the whole chain through switchMap. Inner streams are dropped
        // when their upstream changes, so player bounds are only followed while the user enables
        // PiP, the presenter is active and the mode is VIDEO_AND_CHAT; any other combination emits
        // Disabled.
        pipReadySignalProvider.dataObserver()
            .switchMap {
                pictureInPictureSettings.observePopoutChanges(usesNativePip())
                    .switchMap { isPipEnabledByUser ->
                        when (isPipEnabledByUser) {
                            true -> Flowable.combineLatest(
                                onActiveObserver(),
                                playerModeProvider.playerModeObserver()
                                    .distinctUntilChanged()
                                    .map { it == PlayerMode.VIDEO_AND_CHAT }
                            ) { isActive: Boolean, isInVideoAndChatMode: Boolean ->
                                isActive && isInVideoAndChatMode
                            }
                                .switchMap { isReadyForPip ->
                                    when (isReadyForPip) {
                                        true -> delegate.playerBoundsObserver()
                                            .map { AutoEnterState.Enabled(it) }
                                        false -> Flowable.just(AutoEnterState.Disabled)
                                    }
                                }
                            false -> Flowable.just(AutoEnterState.Disabled)
                        }
                    }
            }
            .doFinally {
                // Guarantees auto-enter is switched off when the subscription ends, for example on
                // view detach, even if the last state emitted was Enabled.
                disablePipAutoEnter()
            }.directSubscribe(DisposeOn.VIEW_DETACHED) {
            // Disposed when the view detaches; attach starts a fresh pipeline for the next view.
            when (it) {
                AutoEnterState.Disabled -> {
                    disablePipAutoEnter()
                }
                is AutoEnterState.Enabled -> {
                    updatePipAutoEnterPlayerRect(it.playerRect)
                }
            }
        }
    }

    private fun observePlayerStateUpdates() {
        // The startWith seeds let combineLatest emit immediately instead of waiting for both
        // sources, and every later change from either source re-pushes both flags together.
        Flowable.combineLatest(
            playPauseCommandController
                .shouldPlayerPlay()
                // Treated as playing until the controller emits
                .startWith(PlayPauseCommandController.PlayPauseChange.Play)
                .map { it == PlayPauseCommandController.PlayPauseChange.Play },
            matureGatingProvider.dataObserver()
                // Treated as not gated until the provider emits
                .startWith(MatureGatingModel.NotGated(null))
                .map { it is MatureGatingModel.StreamGated }
        ) { isVideoPlaying: Boolean, isVideoGated: Boolean ->
            isVideoPlaying to isVideoGated
        }.directSubscribe {
            // The first value is whether the video should play and the second is whether the
            // stream is gated.
            pipParamsUpdater.updatePipActions(
                it.first,
                it.second
            )
        }
    }

    private fun observeTheatrePipRequests() {
        // withLatestFrom pairs each request with the most recent player view; a request that
        // arrives before any view has been emitted is dropped rather than queued.
        theatreRequestProvider
            .dataObserver()
            .ofType(TheatreCoordinatorRequest.PipEnterRequested::class.java)
            .withLatestFrom(
                viewObserver().flatMapMaybe { it.toMaybe() }
            ) { _, view -> view }
            .directSubscribe { view: PlayerViewDelegate ->
                enterOreoPipMode(view.contentView)
            }
    }

    @Suppress("UnspecifiedRegisterReceiverFlag")
    private val commandReceiver = object: BroadcastReceiver() {
        // A null intent or an unrecognised action falls through without effect; the two handled
        // actions become overlay events tagged with the NATIVE_PIP source, so downstream code can
        // tell them apart from in-player controls.
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "ptv.nop.media.action.pause_playback" ->
                    playerOverlayEventUpdater.pushUpdate(
                        RxPlayerOverlayEvent.MediaControls.PauseClicked(
                            RxPlayerOverlayEvent.Source.NATIVE_PIP
                        )
                    )
                "ptv.nop.media.action.resume_playback" ->
                    playerOverlayEventUpdater.pushUpdate(
                        RxPlayerOverlayEvent.MediaControls.PlayClicked(
                            RxPlayerOverlayEvent.Source.NATIVE_PIP
                        )
                    )
            }
        }
    }

    private fun registerPiPBroadcastReceiver() {
        // The action strings here must match those matched in onReceive, or the broadcasts will be
        // delivered but ignored, or never delivered at all.
        val intentFilter: IntentFilter = IntentFilter().apply {
            addAction("ptv.nop.media.action.pause_playback")
            addAction("ptv.nop.media.action.resume_playback")
        }
        activity.registerReceiverWithExportedFlag(commandReceiver, intentFilter, true)
    }

    private fun unregisterPipBroadcastReceiver() {
        activity.unregisterReceiver(commandReceiver)
    }

    /**
     * The counterpart of disablePipAutoEnter: it marks auto-enter active and gives the params
     * updater the current player bounds.
     */
    private fun updatePipAutoEnterPlayerRect(rect: Rect) {
        autoEnterProvider.isAutoEnterActive = true
        pipParamsUpdater.updatePipAutoEnterPlayerRect(rect)
    }

    private fun usesNativePip(): Boolean = pictureInPictureSettings.usesNativePip()

    /**
     * Returns true if native PiP is enabled and the app attempted to enter PiP, false otherwise.
     * This includes auto-entering on SDK levels S+, which does not manually enter PiP.
     *
     * @param playerContainer the player container view to present in Android PiP
     */
    fun maybeEnterPictureInPictureMode(playerContainer: View): Boolean =
        if (usesNativePip()) {
            // With auto-enter the system performs the transition itself, yet the method still
            // returns true because PiP is being handled.
            if (!isAutoEnterEnabled) {
                // Only enter manually when auto enter is not handling the transition
                enterOreoPipMode(playerContainer)
            }
            true
        } else {
            false
        }

    /**
     * The base attach runs first so the view is in place before the bounds pipeline subscribes to
     * its player bounds.
     */
    override fun attach(viewDelegate: PlayerViewDelegate) {
        super.attach(viewDelegate)
        if (isAutoEnterEnabled) {
            observePlayerBoundsChanges(viewDelegate)
        }
    }
}
