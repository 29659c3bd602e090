/*
 * Owns one overlay view delegate, shows and hides it, and publishes a matching event on each
 * change. In VIDEO_AND_CHAT mode it also runs an auto-hide timer. Chat and fullscreen button state
 * is cached, so setViewDelegate can push it back onto a newly attached PlayerOverlayViewDelegate.
 * layoutOverlay goes through a BehaviorSubject, so a call made before any delegate is attached
 * waits for the next setViewDelegate. onViewDetached resets that subject to empty.
 */
package tv.twitch.android.shared.player.overlay

import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.util.Optional
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toMaybe
import tv.twitch.android.util.toOptional

/**
 * Presenter responsible for updating overlay state, listening for overlay events, and passing
 * layout events to the overlay provided via the overlayViewDelegate var.
 */
@FragmentScoped
class OverlayLayoutController @Inject constructor(
    private val landscapeChatHelper: LandscapeChatHelper
) : BasePresenter() {

    companion object {
        private const val THREE_SECOND_DELAY = 3L
    }

    /**
     * A PublishSubject keeps no history, so subscribers see only events sent after they subscribe.
     */
    private val overlayLayoutEventsSubject = PublishSubject.create<OverlayLayoutEvents>()
    private var overlayViewDelegate: BaseViewDelegate? = null
    /**
     * The latest value is replayed to each new subscriber. An empty Optional marks "no delegate",
     * which makes layoutOverlay wait.
     */
    private val viewAttachedSubject: BehaviorSubject<Optional<BaseViewDelegate>> =
        BehaviorSubject.create()
    /**
     * These three flags are kept even while no delegate is attached, so setViewDelegate can replay
     * them.
     */
    private var fullscreenButtonVisible = false
    private var isShowingChat = false
    private var chatButtonVisible = false
    private var hideTimerDisposable: Disposable? = null
    /**
     * Set only by layoutOverlay. It decides whether startHideTimer arms a timer and whether
     * toggleOverlay may show the overlay.
     */
    private var playerMode: PlayerMode = PlayerMode.VIDEO_AND_CHAT

    fun getOverlayLayoutEvents(): Flowable<OverlayLayoutEvents> {
        // LATEST keeps only the newest event when the consumer falls behind.
        return overlayLayoutEventsSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun hideOverlay() {
        // A null or already-hidden delegate does nothing here, so repeated calls send no duplicate
        // HideOverlay events. Any pending auto-hide is cancelled before the event goes out.
        if (overlayViewDelegate?.visibility == View.VISIBLE) {
            stopHideTimer()
            overlayLayoutEventsSubject.onNext(OverlayLayoutEvents.HideOverlay)
            overlayViewDelegate?.hide()
        }
    }

    /**
     * Lays out the overlay for the given player state once a view delegate is attached.
     */
    fun layoutOverlay(
        shouldShowOverlay: Boolean,
        playerMode: PlayerMode,
        playerOverlayContainer: ViewGroup,
        nonVideoOverlayContainer: ViewGroup,
        bitsUiVisible: Boolean,
        adsState: TheatreAdsState
    ) {
        this.playerMode = playerMode
        // flatMapMaybe skips empty values, and take(1) lays out only the first attached delegate,
        // once per call. A delegate that is not an IPlayerOverlay is skipped without layout.
        viewAttachedSubject.flatMapMaybe { it.toMaybe() }.take(1).directSubscribe { viewDelegate ->
            if (viewDelegate is IPlayerOverlay) {
                viewDelegate.layoutOverlayForState(
                    shouldShowOverlay,
                    playerMode,
                    playerOverlayContainer,
                    nonVideoOverlayContainer,
                    bitsUiVisible,
                    adsState
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending timer from calling hideOverlay after the presenter is
        // destroyed.
        hideTimerDisposable?.dispose()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Clearing the subject makes later layoutOverlay calls wait for the next setViewDelegate.
        // The overlayViewDelegate field keeps its reference.
        viewAttachedSubject.onNext(Optional.empty())
    }

    fun setChatButtonState(isShowingChat: Boolean) {
        // The value is stored before it is forwarded, so it survives when no IPlayerOverlay is
        // attached.
        this.isShowingChat = isShowingChat
        (overlayViewDelegate as? IPlayerOverlay)?.setChatButtonState(isShowingChat)
    }

    fun setChatButtonVisible(chatButtonVisible: Boolean) {
        this.chatButtonVisible = chatButtonVisible
        (overlayViewDelegate as? IPlayerOverlay)?.setChatButtonVisible(chatButtonVisible)
    }

    fun setFullscreenButtonVisible(fullscreenButtonVisible: Boolean) {
        this.fullscreenButtonVisible = fullscreenButtonVisible
        (overlayViewDelegate as? PlayerOverlayViewDelegate)?.setFullscreenButtonVisible(
            fullscreenButtonVisible
        )
    }

    /**
     * Unlike the other button setters, this value is not cached, so it is lost if no
     * PlayerOverlayViewDelegate is attached.
     */
    fun setFullscreenIconForCanExpandState(canExpand: Boolean) {
        (overlayViewDelegate as? PlayerOverlayViewDelegate)?.setFullscreenIconForCanExpandState(
            canExpand
        )
    }

    fun setViewDelegate(viewDelegate: BaseViewDelegate) {
        overlayViewDelegate = viewDelegate
        (viewDelegate as? PlayerOverlayViewDelegate)?.let {
            it.setChatButtonVisible(chatButtonVisible)
            it.setChatButtonState(isShowingChat)
            it.setFullscreenButtonVisible(fullscreenButtonVisible)
        }
        viewAttachedSubject.onNext(viewDelegate.toOptional())
    }

    fun setupOverlayForCurrentMode(playerMode: PlayerMode, playExternalGameVod: String?) {
        (overlayViewDelegate as? PlayerOverlayViewDelegate)?.setupOverlayForCurrentMode(
            playerMode,
            playExternalGameVod
        )
    }

    fun showOverlay(withHideTimer: Boolean = true) {
        // A null delegate has null visibility, which is not VISIBLE, so ShowOverlay is still
        // emitted even though show() does nothing.
        if (overlayViewDelegate?.visibility != View.VISIBLE) {
            if (withHideTimer) {
                startHideTimer()
            }
            overlayLayoutEventsSubject.onNext(OverlayLayoutEvents.ShowOverlay)
            overlayViewDelegate?.show()
        }
    }

    fun startHideTimer(seconds: Long = THREE_SECOND_DELAY) {
        // The old timer is always cancelled first, so at most one runs. In any other mode no new
        // timer starts. With the default, the overlay hides 3 seconds later on the main thread.
        hideTimerDisposable?.dispose()
        if (playerMode == PlayerMode.VIDEO_AND_CHAT) {
            hideTimerDisposable =
                Completable.timer(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .safeSubscribe { hideOverlay() }
        }
    }

    fun stopHideTimer() {
        // The field is not nulled. Disposing an RxJava Disposable again in startHideTimer has no
        // further effect.
        hideTimerDisposable?.dispose()
    }

    /**
     * Returns true only when it shows the overlay. Hiding returns false. In mini or PiP mode a
     * hidden overlay stays hidden and the result is false.
     */
    fun toggleOverlay(): Boolean {
        var didToggleOn = false
        if (overlayViewDelegate?.visibility == View.VISIBLE) {
            hideOverlay()
        } else {
            if (!playerMode.isMiniOrPipPlayerMode()) {
                showOverlay()
                didToggleOn = true
            }
        }
        return didToggleOn
    }
}
