/*
 * Runs a timed countdown on a ProgressBar, filling or emptying it in fixed steps and reporting to
 * a listener when it finishes or is canceled. start stores its arguments, resets the bar and
 * subscribes an RxJava interval on the main thread, and each tick animates one step. The
 * subscription lives in disposables, whose size serves as the running flag that cancel and
 * completion clear.
 */
package tv.twitch.android.shared.ui.elements.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import tv.twitch.android.util.Logger

class CountdownProgressBarWidget : ProgressBar {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    interface Listener {
        fun onComplete()

        fun onCanceled()
    }

    private val disposables = CompositeDisposable()

    private var animator: ObjectAnimator? = null
    private var listener: Listener? = null
    private var durationMs = 0
    private var stepSizeMs = 0
    private var isDecreasing: Boolean = false
    private var cancelOnDetach: Boolean = false

    fun isExecuting() = disposables.size() > 0

    fun start(
        durationMs: Int,
        stepSizeMs: Int,
        isDecreasing: Boolean,
        cancelOnDetach: Boolean,
        listener: Listener,
        maxValue: Int? = null
    ) {
        // A duration shorter than one step completes at once, without touching any field or the
        // bar.
        if (durationMs < stepSizeMs) {
            Logger.e("Calling start with a duration less than the step size")
            listener.onComplete()
            return
        }

        this.listener = listener
        this.durationMs = durationMs
        this.stepSizeMs = stepSizeMs
        this.isDecreasing = isDecreasing
        this.cancelOnDetach = cancelOnDetach

        max = maxValue ?: durationMs

        progress = if (this.isDecreasing) {
            this.durationMs
        } else {
            0
        }

        // Stops any earlier countdown first, and that countdown's listener gets neither onComplete
        // nor onCanceled.
        disposables.clear()
        animator?.cancel()

        // Ticks count from 0, one every stepSizeMs. takeUntil passes the tick that reaches the
        // duration and then completes: a duration of 1000 with a step of 250 gives ticks 0 to 3,
        // moving the bar from 0 to 1000.
        val timer = Flowable.interval(this.stepSizeMs.toLong(), TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread())
            .takeUntil { (it + 1) * this.stepSizeMs >= this.durationMs }

        disposables.add(timer.subscribe(
            {
                val oldProgress = progress
                val newProgress = if (this.isDecreasing) {
                    progress - this.stepSizeMs
                } else {
                    progress + this.stepSizeMs
                }
                // Animating each step linearly over one step's time makes the bar glide instead of
                // jumping from value to value.
                ObjectAnimator.ofInt(this, "progress", oldProgress, newProgress).apply {
                    duration = this@CountdownProgressBarWidget.stepSizeMs.toLong()
                    interpolator = LinearInterpolator()
                    start()
                }.also {
                    animator = it
                }
            },
            {
                it?.let { error ->
                    Logger.e("Error in countdown progress bar", error)
                }
            },
            {
                // Clearing first makes isExecuting already read false inside onComplete.
                disposables.clear()
                listener.onComplete()
            }
        ))
    }

    /**
     * Notifies the last listener passed to start even when no countdown is running.
     */
    fun cancel() {
        disposables.clear()
        animator?.cancel()
        listener?.onCanceled()
    }

    override fun onDetachedFromWindow() {
        // Without cancelOnDetach the timer keeps ticking after the view leaves the window.
        if (cancelOnDetach) {
            cancel()
        }
        super.onDetachedFromWindow()
    }
}
