/*
 * Renders the play/pause, replay and fast-seek controls of a seekable player overlay from
 * presenter state and turns presses into view events. Each rewind or forward press pushes a fixed
 * delta of -10 or +30 seconds into a subject. Each delta updates an on-screen running total at
 * once. After one second with no further presses, the total is emitted once as FastSeekReady and
 * the controls reset. That debounced stream is merged into the regular event stream, so
 * subscribers of eventObserver receive both.
 */
package tv.twitch.android.shared.player.overlay.seekable

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.player.overlay.R
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR

class PlayPauseFastSeekViewDelegate(
    context: Context,
    root: View,
) : RxViewDelegate<SeekableOverlayPresenter.State, SeekableOverlayPresenter.UpdateEvent.ViewEvent>(context, root) {

    private val playPauseButton: ImageView =
        root.findViewById(R.id.play_pause_button)
    private val replayButton: View =
        root.findViewById(R.id.replay_button)
    private val fastSeekRewindButton: ImageView =
        root.findViewById(R.id.seek_rewind_button)
    private val fastSeekRewindByAmountTextView: TextView =
        root.findViewById(R.id.seek_rewind_amount_text_view)
    private val fastSeekForwardButton: ImageView =
        root.findViewById(R.id.seek_forward_button)
    private val fastSeekForwardByAmountTextView: TextView =
        root.findViewById(R.id.seek_forward_amount_text_view)
    private val loadingSpinner: ProgressBar =
        root.findViewById(R.id.overlay_loading_spinner)

    /**
     * Carries each raw seek delta from the touch listeners into seekObserver. Because it is a
     * PublishSubject, presses made while nothing subscribes are neither counted nor shown.
     */
    private var seekSubject: PublishSubject<Int> = PublishSubject.create()
    private var seekObserver: Flowable<SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekReady>
    /**
     * Sum of the deltas since the last flush, in seconds; negative means a net rewind. For
     * example, three rewind presses give -30.
     */
    private var runningTotalDeltaSeconds: Int = 0

    override fun eventObserver(): Flowable<SeekableOverlayPresenter.UpdateEvent.ViewEvent> {
        // The fast-seek chain only runs while a subscriber of this merged stream is attached.
        return super.eventObserver().mergeWith(seekObserver)
    }

    init {
        // doOnNext sits before debounce so the total and labels update on every press. Debounce
        // then waits for 1000 ms of quiet on the main thread before map reads the accumulated
        // total, and fastSeekFlushed zeroes it afterwards. For example, two forward presses inside
        // a second emit a single FastSeekReady(60).
        seekObserver = seekSubject.toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { seekValue -> runningTotalDeltaUpdated(seekValue) }
            .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekReady(runningTotalDeltaSeconds) }
            .doOnNext { fastSeekFlushed() }

        replayButton.setOnClickListener { pushEvent(SeekableOverlayPresenter.UpdateEvent.ViewEvent.ReplayPressed) }

        setTouchListenersForFastSeeking()

        // Disable the touch sounds when rewinding and fast forwarding
        fastSeekRewindButton.setSoundEffectsEnabled(false)
        fastSeekForwardButton.setSoundEffectsEnabled(false)
    }

    /**
     * The touch handlers consume presses themselves and never call performClick, which this lint
     * suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListenersForFastSeeking() {
        fastSeekRewindButton.setOnTouchListener { _, motionEvent ->
            val motionEventAction = motionEvent.action
            // Only finger-down counts, so each press adds one delta even if the finger is held.
            // Returning true consumes the gesture, and every other action falls through to false.
            if (motionEventAction == MotionEvent.ACTION_DOWN) {
                seekSubject.onNext(-10)
                // Sent immediately, unlike the debounced total.
                pushEvent(SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekRewindPressed)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        fastSeekForwardButton.setOnTouchListener { _, motionEvent ->
            val motionEventAction = motionEvent.action
            if (motionEventAction == MotionEvent.ACTION_DOWN) {
                // Forward steps are 30 seconds, three times the 10-second rewind step.
                seekSubject.onNext(30)
                pushEvent(SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekForwardPressed)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Returns the controls to idle: both labels are hidden and cleared, and both buttons are
     * re-enabled at full opacity. Runs after each FastSeekReady emission.
     */
    fun fastSeekFlushed() {
        runningTotalDeltaSeconds = 0
        for (textView in listOf(fastSeekRewindByAmountTextView, fastSeekForwardByAmountTextView)) {
            textView.visibility = View.INVISIBLE
            textView.text = null
        }
        for (button in listOf(fastSeekRewindButton, fastSeekForwardButton)) {
            button.isEnabled = true
            button.alpha = 1.0f
        }
    }

    /**
     * Adds the delta and shows the label on the side matching the total's sign. It also dims and
     * disables the opposite button, so presses cannot mix directions until the next flush. For
     * example, a first rewind gives -10 and locks forward, so the total can only grow more
     * negative. A total of exactly zero takes the forward branch.
     */
    @SuppressLint("SetTextI18n")
    fun runningTotalDeltaUpdated(seekValue: Int) {
        runningTotalDeltaSeconds += seekValue
        if (runningTotalDeltaSeconds < 0) {
            fastSeekRewindByAmountTextView.visibility = View.VISIBLE
            fastSeekRewindByAmountTextView.text =
                "-" + DateUtil.convertSecondsToHMS((-1 * runningTotalDeltaSeconds).toLong())
            fastSeekForwardButton.isEnabled = false
            fastSeekForwardButton.alpha = 0.5f
        } else {
            fastSeekForwardByAmountTextView.visibility = View.VISIBLE
            fastSeekForwardByAmountTextView.text =
                "+" + DateUtil.convertSecondsToHMS(runningTotalDeltaSeconds.toLong())
            fastSeekRewindButton.isEnabled = false
            fastSeekRewindButton.alpha = 0.5f
        }
    }

    override fun render(state: SeekableOverlayPresenter.State) {
        // Replay hides both play/pause and fast-seek controls, leaving only the replay button.
        val mediaIsReplay = state.currentPlayPauseState == SeekableOverlayPresenter.PlayPauseReplayState.REPLAY
        // While loading, the spinner takes the place of the play/pause button.
        val showPlayPauseViews = !state.playerLoading && !mediaIsReplay
        val showFastSeekViews = state.fastSeekEnabled && !mediaIsReplay

        // INVISIBLE rather than GONE keeps the overlay's layout space.
        setVisibility(if (state.isVisible) View.VISIBLE else View.INVISIBLE)
        loadingSpinner.visibilityForBoolean(state.playerLoading)
        playPauseButton.visibilityForBoolean(showPlayPauseViews)
        replayButton.visibilityForBoolean(mediaIsReplay)

        if (showPlayPauseViews) {
            // PAUSE means playback is paused, so the button offers play; every other state offers
            // pause. The click listener is replaced on each render to match.
            if (state.currentPlayPauseState == SeekableOverlayPresenter.PlayPauseReplayState.PAUSE) {
                playPauseButton.setOnClickListener { pushEvent(SeekableOverlayPresenter.UpdateEvent.ViewEvent.PlayPressed) }
                playPauseButton.setImageResource(CoreResourcesR.drawable.ic_play_arrow)
                playPauseButton.contentDescription = context.getString(StringsR.string.resume_vod_talkback)
            } else {
                playPauseButton.setOnClickListener { pushEvent(SeekableOverlayPresenter.UpdateEvent.ViewEvent.PausePressed) }
                playPauseButton.setImageResource(CoreResourcesR.drawable.ic_pause)
                playPauseButton.contentDescription = context.getString(StringsR.string.pause_vod_talkback)
            }
        }
        fastSeekRewindButton.visibilityForBoolean(showFastSeekViews)
        fastSeekForwardButton.visibilityForBoolean(showFastSeekViews)
    }

    companion object {
        fun create(context: Context, container: ViewGroup?): PlayPauseFastSeekViewDelegate {
            // With attachToRoot true and a non-null container, inflate returns the container
            // itself, so the delegate's views are looked up within it.
            val root = LayoutInflater.from(context).inflate(R.layout.play_pause_fast_seek_view, container, true)
            return PlayPauseFastSeekViewDelegate(context, root)
        }
    }
}
