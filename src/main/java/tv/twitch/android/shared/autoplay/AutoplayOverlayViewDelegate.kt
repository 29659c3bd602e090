/*
 * Shows an "up next" overlay that counts down for ten seconds before a recommended VOD or clip
 * autoplays. The presenter drives it through render: RecommendationShown binds the title and
 * creator, starts a progress-bar animation and a per-second countdown, and shows the view. Other
 * states reset or toggle visibility. The view reports back only through pushed events:
 * TimerFinished when the countdown completes, and CancelClicked or PlayClicked from the buttons.
 * timerDisposable is the one shared piece of state. Each click, each reset and each new countdown
 * disposes it first, so at most one countdown updates the label at a time.
 */
package tv.twitch.android.shared.autoplay

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.Playable
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class AutoplayOverlayViewDelegate(context: Context, root: View, private val numberFormatter: NumberFormat) : RxViewDelegate<RecommendationAutoPlayPresenter.State<out Playable>, AutoplayOverlayViewDelegate.Event>(context, root) {

    private final val spanHelper: AnnotationSpanHelper
    private final val autoplayContainer: LinearLayout
    private final val autoplayProgress: ProgressBar
    private final val autoplayTimeRemaining: TextView
    private final val cancelAutoplay: TextView
    private final val videoTitle: TextView
    private final val creatorName: TextView
    private final val manualPlay: ImageView
    /**
     * This starts as an empty disposable, so clearTimer can run before any countdown has been
     * started.
     */
    private var timerDisposable: Disposable

    sealed class Event : ViewDelegateEvent {
        object TimerFinished : Event()

        object CancelClicked : Event()

        object PlayClicked : Event()
    }

    init {
        this.spanHelper = AnnotationSpanHelper(context)
        this.autoplayContainer = root.findViewById<View>(R.id.autoplay_container) as LinearLayout
        this.autoplayProgress = root.findViewById<View>(R.id.autoplay_progress) as ProgressBar
        this.autoplayTimeRemaining = root.findViewById<View>(R.id.autoplay_time_remaining) as TextView
        this.cancelAutoplay = root.findViewById<View>(R.id.cancel_autoplay) as TextView
        this.videoTitle = root.findViewById<View>(R.id.video_title) as TextView
        this.creatorName = root.findViewById<View>(R.id.creator_name) as TextView
        this.manualPlay = root.findViewById<View>(R.id.manual_play) as ImageView
        this.timerDisposable = Disposables.empty()
        // The max is 10000, so progress units are milliseconds and match the animator's duration.
        this.autoplayProgress.setMax(AUTO_PLAY_DELAY_DURATION_MS.toInt())
        this.cancelAutoplay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Disposing first stops the completion callback, so a cancel is never followed by
                // TimerFinished.
                clearTimer()
                pushEvent(Event.CancelClicked)
                // Cancel hides the whole view. Play leaves visibility to whatever state the
                // presenter renders next.
                setVisible(false)
            }
        })
        this.manualPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearTimer()
                pushEvent(Event.PlayClicked)
            }
        })
    }

    /**
     * Any state other than these four is ignored. TimerReset only collapses the container and
     * leaves the view's own visibility unchanged.
     */
    override fun render(state: RecommendationAutoPlayPresenter.State<out Playable>) {
        if (state is RecommendationAutoPlayPresenter.State.RecommendationShown) {
            bindRecommendation(state.recommendation)
        } else if (state == RecommendationAutoPlayPresenter.State.TimerReset) {
            clearTimer()
            hideOverlays()
        } else if (state == RecommendationAutoPlayPresenter.State.OverlayHidden) {
            setVisible(false)
        } else if (state == RecommendationAutoPlayPresenter.State.OverlayVisible) {
            setVisible(true)
        }
    }

    private fun bindRecommendation(recommendedModel: Playable) {
        if (recommendedModel is VodModel) {
            bindVod(recommendedModel)
        } else if (recommendedModel is ClipModel) {
            bindClip(recommendedModel)
        } else {
            // An unsupported model throws before the progress bar is reset or any timer starts.
            throw IllegalArgumentException("Recommended model: $recommendedModel cannot be bound")
        }
        this.autoplayProgress.setProgress(0)
        // Progress was just set to 0, so the target is 0 + 10000 = 10000 and the bar fills
        // linearly over ten seconds. This animator is separate from the countdown timer.
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofInt(this.autoplayProgress, "progress", *intArrayOf(this.autoplayProgress.getProgress() + AUTO_PLAY_DELAY_DURATION_MS.toInt()))
        objectAnimator.setDuration(AUTO_PLAY_DELAY_DURATION_MS)
        objectAnimator.setInterpolator(INTERPOLATOR)
        objectAnimator.start()
        startAutoPlayTimer()
        setVisible(true)
        // The container must be set to VISIBLE here because an earlier reset or a finished
        // countdown may have left it GONE.
        this.autoplayContainer.visibility = View.VISIBLE
    }

    private fun clearTimer() {
        this.timerDisposable.dispose()
    }

    private fun hideOverlays() {
        this.autoplayContainer.visibility = View.GONE
    }

    private fun bindVod(model: VodModel) {
        this.videoTitle.setText(model.title)
        this.creatorName.setText(model.channelName)
    }

    private fun bindClip(model: ClipModel) {
        this.videoTitle.setText(model.title)
        // For clips the creator line is a formatted string resource with the broadcaster's display
        // name, while VODs show the channel name directly.
        this.creatorName.setText(this.context.resources.getString(StringsR.string.clip_of, model.broadcasterDisplayName))
    }

    private fun startAutoPlayTimer() {
        // Any earlier countdown is disposed, so binding a new recommendation restarts the count
        // from ten.
        clearTimer()
        // Ticks 0..10 once per second; the label shows the seconds left until autoplay.
        this.timerDisposable = Observable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(count: Long) {
                // The same value, 10 - count, picks the plural form and fills the number. For
                // example, count 3 gives quantity 7 and a localized "7" in bold through the
                // "countdown" annotation.
                autoplayTimeRemaining.setText(spanHelper.createAnnotatedSpannable(StringsR.plurals.up_next_vod_total_second, mapOf("countdown" to AnnotationSpanArgType.Bold), (10 - count).toInt(), numberFormatter.format(10 - count)))
            }
        }, Consumer<Throwable> { }, object : Action {
            // This runs only after the eleventh tick. Disposing the subscription earlier skips
            // both the hide and the event.
            override fun run() {
                hideOverlays()
                pushEvent(Event.TimerFinished)
            }
        })
    }

    companion object {
        /**
         * Ten seconds, which is 10000 ms, sets both the progress max and the animation length. The
         * countdown's 11 ticks and its 10 - count arithmetic are written out separately and must
         * be kept in step with this value.
         */
        private final val AUTO_PLAY_DELAY_DURATION_MS: Long = TimeUnit.SECONDS.toMillis(10)
        private val INTERPOLATOR: TimeInterpolator = LinearInterpolator()

        /**
         * The view is inflated without being attached, so it is added to the container here
         * explicitly.
         */
        fun createAndAddToContainer(context: Context, container: ViewGroup): AutoplayOverlayViewDelegate {
            val delegate: AutoplayOverlayViewDelegate = create(context, container)
            container.addView(delegate.contentView)
            return delegate
        }

        internal fun create(context: Context, container: ViewGroup?): AutoplayOverlayViewDelegate {
            // The container is passed only for layout parameters, since attachToRoot is false.
            // Numbers are formatted with the default-locale NumberFormat.
            return AutoplayOverlayViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.autoplay_overlay, container, false), NumberFormat.getInstance())
        }
    }
}
