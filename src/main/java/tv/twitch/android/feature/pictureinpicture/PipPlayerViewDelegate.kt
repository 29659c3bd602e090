/*
 * Builds and drives the small picture-in-picture player view. It holds a playback surface, a
 * control overlay with close, expand and pause buttons, a VOD progress bar, a loading spinner and
 * a frame for autoplay recommendations. Button clicks go to the optional PipViewListener and
 * PipVodViewListener, and each click restarts an Rx timer that hides the overlay on the main
 * thread. updatePlayerAspectRatio fits the surface container inside the player bounds, while hooks
 * such as error UI, captions and bounds reporting are empty here.
 */
package tv.twitch.android.feature.pictureinpicture

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.autoplay.AutoplayOverlayViewDelegate
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.PlaybackView
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.ui.gestures.RxGestureDetector
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.Logger

class PipPlayerViewDelegate constructor(
    context: Context,
    view: View
) : PlayerViewDelegate(
        context = context,
        root = view
    ) {
    companion object {
        @JvmStatic
        fun create(context: Context, container: ViewGroup?): PipPlayerViewDelegate {
            // Inflates with attachToRoot false, so the returned delegate's root is not yet inside
            // container and the caller must add it.
            val layoutInflater = LayoutInflater.from(context)

            val view =
                layoutInflater.inflate(R.layout.pip_player_view_delegate, container, false)
            return PipPlayerViewDelegate(context, view)
        }
    }

    private val pipContainer: LinearLayout = root.findViewById(R.id.pip_container)
    private val pipCloseButton: ImageButton = root.findViewById(R.id.close_button)
    private val pipExpandButton: ImageButton = root.findViewById(R.id.expand_button)
    private val pipPauseButton: ImageButton = root.findViewById(R.id.pause_button)

    private val pipProgress: ProgressBar = root.findViewById(R.id.pip_progress)
    private val pipLoading: ProgressBar = root.findViewById(R.id.player_loading)
    val pipVodRecommendation: ViewGroup = root.findViewById(R.id.pip_vod_recommendation)
    /**
     * Seconds the control overlay stays visible after startHideTimer or a button click before it
     * is set to INVISIBLE.
     */
    private val HIDE_DELAY_SECONDS = 3L

    private val adContainer = FrameLayout(context)
    private val overlayFrame = FrameLayout(context)
    override val adOverlayFrame: ViewGroup = FrameLayout(context)
    override val adPlaybackFrame: ViewGroup = FrameLayout(context)

    override var playerDisplayType: PlayerDisplayType = PlayerDisplayType.AspectRatio

    override val playbackSurfaceContainer: ViewGroup =
        root.findViewById(R.id.playback_view_container)
    /**
     * Setting the same instance does nothing. Otherwise the container is emptied before the new
     * view is added, so it holds at most one playback view, and null just clears it.
     */
    override var playbackView: PlaybackView? = null
        set(view: PlaybackView?) {
            if (view == field) {
                return
            }
            playbackSurfaceContainer.removeAllViews()
            view?.let {
                playbackSurfaceContainer.addView(it.view)
            }
            field = view
        }

    override fun render(state: State) = Unit

    /**
     * Emits nothing and completes at once, so subscribers never receive bounds from the PiP
     * player.
     */
    override fun playerBoundsObserver(): Flowable<Rect> {
        return Flowable.empty()
    }

    override fun onPlayerModeChanged(playerMode: PlayerMode) = Unit

    override fun userEventsObserver(): Flowable<RxTouchEvent> {
        return RxGestureDetector.observeTouchesOn(contentView)
    }

    override fun setErrorFrameVisibility(visible: Boolean, canRefresh: Boolean) = Unit

    override fun hideCC() = Unit

    override fun showErrorUI(
        errorFrameLoader: Drawable?,
        errorTitle: CharSequence?,
        errorDescription: CharSequence?,
        onClick: (() -> Unit)?
    ) = Unit

    override fun showErrorUI(error: ManifestError, onClick: () -> Unit) = Unit

    override fun updateCC(cc: String) = Unit

    /**
     * Last video width-to-height ratio passed to updatePlayerAspectRatio and exposed through
     * viewRatio; it stays 0 until that method is first called.
     */
    private var ratio = 0f
    private var pipViewListener: PipViewListener? = null

    fun setPipViewListener(listener: PipViewListener?) {
        pipViewListener = listener
    }

    override fun updatePlayerAspectRatio(videoWidth: Int, videoHeight: Int) {
        var videoAspectRatio = videoWidth.toFloat() / videoHeight
        // Stored before the size checks below, so viewRatio updates even when the layout is
        // skipped because the player has not been measured yet.
        ratio = videoAspectRatio

        val layoutParams = playbackSurfaceContainer.layoutParams

        val playerWidth = contentView.width
        val playerHeight = contentView.height

        if (playerWidth == 0 || playerHeight == 0) {
            return
        }

        if (videoWidth == 0 || videoHeight == 0) {
            // Fall back to the default video aspect ratio when the video dimensions are unknown
            videoAspectRatio = 1f / AspectRatioUtils.getVideoAspectRatio(context)
        }

        val playerAspectRatio = playerWidth.toFloat() / playerHeight.toFloat()
        // Letterboxes the surface: a video wider than the player fills the width, and any other
        // video fills the height. For a 300x200 player (1.5) and a 1920x1080 video (about 1.78),
        // width is 300 and height is 300/1.78, about 168. For a 1080x1920 video (0.5625), height
        // is 200 and width is 112.
        if (videoAspectRatio > playerAspectRatio) {
            layoutParams.width = playerWidth
            layoutParams.height = (playerWidth / videoAspectRatio).toInt()
        } else {
            layoutParams.height = playerHeight
            layoutParams.width = (playerHeight * videoAspectRatio).toInt()
        }
        playbackSurfaceContainer.requestLayout()
    }

    interface PipViewListener {
        fun onCloseClicked()
        fun onExpandClicked()
    }

    interface PipVodViewListener {
        fun onPauseClicked()
    }

    private var pipVodViewListener: PipVodViewListener? = null
    private var hideTimerDisposable: Disposable? = null

    fun setPipVodViewListener(listener: PipVodViewListener?) {
        pipVodViewListener = listener
    }

    /**
     * Created only on first access, which is when the autoplay overlay is inflated into
     * pipVodRecommendation.
     */
    internal val playerOverlayViewDelegate: AutoplayOverlayViewDelegate by lazy {
        AutoplayOverlayViewDelegate.createAndAddToContainer(context, pipVodRecommendation)
    }

    val viewRatio
        get() = ratio

    /**
     * Every button click restarts the hide timer before notifying its listener, so the overlay
     * stays up for the full delay after the last tap. Clicks with no listener set still restart
     * the timer.
     */
    init {
        pipCloseButton.setOnClickListener {
            resetHideTimer()
            pipViewListener?.onCloseClicked()
        }
        pipExpandButton.setOnClickListener {
            resetHideTimer()
            pipViewListener?.onExpandClicked()
        }
        pipPauseButton.setOnClickListener {
            resetHideTimer()
            pipVodViewListener?.onPauseClicked()
        }
    }

    private fun resetHideTimer() {
        stopHideTimer()
        startHideTimer()
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's space in the layout, and isOverlayVisible
     * treats only VISIBLE as shown.
     */
    fun setOverlayVisibility(visible: Boolean) {
        pipContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun updateProgress(position: Int) {
        pipProgress.progress = position
    }

    fun updatePlayerState(playerState: PlayerPresenterState) {
        // Paused shows the play icon with the resume description; every other state shows the
        // pause icon.
        val playerStateTextPair = when (playerState) {
            is PlayerPresenterState.Paused ->
                Pair(drawable.ic_play_arrow, string.resume_vod_talkback)
            else ->
                Pair(drawable.ic_pause, string.pause_vod_talkback)
        }
        pipPauseButton.setImageResource(playerStateTextPair.first)
        pipPauseButton.contentDescription = context.getString(playerStateTextPair.second)
    }

    /**
     * Shows the progress bar and sets its max to duration, so positions passed to updateProgress
     * must use the same unit.
     */
    fun initForVod(duration: Int) {
        pipProgress.visibility = View.VISIBLE
        pipProgress.max = duration
    }

    fun isOverlayVisible(): Boolean {
        return pipContainer.visibility == View.VISIBLE
    }

    fun startHideTimer() {
        // Disposing the previous timer first keeps at most one hide pending, so repeated calls
        // push the hide back instead of stacking.
        hideTimerDisposable?.dispose()
        hideTimerDisposable = Completable.timer(HIDE_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(
            { setOverlayVisibility(false) },
            { throwable -> Logger.e("Overlay hide timer error", throwable) })
    }

    /**
     * Cancels a pending hide without clearing the reference; a later startHideTimer disposes it
     * again, which has no effect.
     */
    fun stopHideTimer() {
        hideTimerDisposable?.dispose()
    }

    fun showLoading(show: Boolean) {
        pipLoading.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
