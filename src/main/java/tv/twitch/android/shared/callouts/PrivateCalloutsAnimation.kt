/*
 * Runs the countdown on a callout's progress bar. The bar's max is the callout's full duration in
 * milliseconds, and its progress starts at the time left since recencyTimeEpochMs. A
 * CountDownTimer ticking each second then sets progress and calls onAnimationEnded when it
 * finishes, while an ObjectAnimator slides the bar to zero over the same remaining time.
 * cancelTimer stops only the most recently started timer.
 */
package tv.twitch.android.shared.callouts

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel

class PrivateCalloutsAnimation @Inject constructor() {

    private var timer: CountDownTimer? = null

    fun cancelTimer() {
        timer?.cancel()
    }

    fun startCalloutDurationAnimation(
        progressBar: ProgressBar,
        recencyTimeEpochMs: Long,
        calloutModel: PrivateCalloutsCommonModel,
        onAnimationEnded: () -> Unit
    ): ObjectAnimator {
        val countNotificationDuration = TimeUnit.SECONDS.toMillis(calloutModel.durationSeconds)
        // Time left: a 120 s callout stamped 30 s ago gives 120000 − 30000 = 90000 ms, and an
        // expired callout gives a negative value.
        val countDownDuration = recencyTimeEpochMs + countNotificationDuration - System.currentTimeMillis()

        progressBar.max = countNotificationDuration.toInt()
        progressBar.progress = countDownDuration.toInt()

        timer = object : CountDownTimer(countDownDuration, ONE_SECOND_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                progressBar.progress = millisUntilFinished.toInt()
            }

            override fun onFinish() {
                onAnimationEnded.invoke()
                timer?.cancel()
            }
        }
        timer?.start()
        // The animator gets the value clamped at zero, since ObjectAnimator rejects a negative
        // duration.
        return startCalloutProgressAnimation(progressBar, countDownDuration.coerceAtLeast(0L))
    }

    private fun startCalloutProgressAnimation(
        progressBar: ProgressBar,
        duration: Long
    ): ObjectAnimator {
        val progressAnimation =
            ObjectAnimator.ofInt(progressBar, "progress", 0)
        progressAnimation.interpolator = linearInterpolator
        progressAnimation.duration = duration
        progressAnimation.start()
        return progressAnimation
    }

    companion object {
        private const val ONE_SECOND_MILLIS = 1000L
        private val linearInterpolator: LinearInterpolator = LinearInterpolator()
    }
}
