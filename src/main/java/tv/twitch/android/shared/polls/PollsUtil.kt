/*
 * Shared helpers for poll views: progress-bar animations for vote updates and the countdown, a
 * repeating shake on the winner icon, rounded vote percentages and the remaining-time calculation.
 */
package tv.twitch.android.shared.polls

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import tv.twitch.android.shared.polls.pub.PollModel

object PollsUtil {
    private val linearInterpolator = LinearInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * ofInt with a single value animates progress from its current value to `to`. The animator is
     * returned so callers can stop it with endAnimation.
     */
    private fun startPollProgressAnimation(duration: Long, to: Int, progressBar: ProgressBar, interpolator: Interpolator = linearInterpolator): ObjectAnimator {
        val animator = ObjectAnimator.ofInt(progressBar, "progress", to)
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
        return animator
    }

    fun animateUpdate(progressBar: ProgressBar, updatedVotes: Int) {
        startPollProgressAnimation(300, updatedVotes, progressBar, interpolator = decelerateInterpolator)
    }

    /**
     * Runs only on API 23 and later. The end listener restarts the same animator after
     * poll_anim_delay_ms, so the shake repeats until the listener is removed.
     */
    fun animateWinnerIcon(context: Context, icon: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val shakeAnimator =
                AnimatorInflater.loadAnimator(context, R.animator.icon_shake)
            shakeAnimator.setTarget(icon)
            shakeAnimator.start()
            shakeAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.startDelay =
                        context.resources.getInteger(R.integer.poll_anim_delay_ms).toLong()
                    animation.start()
                }
            })
        }
    }

    /**
     * Rounds half to even: 1 of 3 gives 33.3, so 33; 2 of 3 gives 66.7, so 67; 1 of 8 gives 12.5,
     * so 12. With totalVotes 0, the result is 0 for 0 votes (NaN converts to 0) and Int.MAX_VALUE
     * for any positive count (Infinity).
     */
    fun calculatePercentOfVotes(optionVotes: Int, totalVotes: Int): Int {
        val percent = (optionVotes.toFloat() / totalVotes.toFloat()) * 100
        return Math.rint(percent.toDouble()).toFloat().toInt()
    }

    fun endAnimation(animator: ObjectAnimator) {
        // Listeners are removed first because cancel also delivers onAnimationEnd, which would
        // restart an animator carrying a listener like the one in animateWinnerIcon.
        animator.removeAllListeners()
        animator.cancel()
    }

    fun getRemainingDurationMS(pollModel: PollModel): Long {
        val endTime = pollModel.startTimeMS + pollModel.durationMS
        // Example: start 1,000, duration 60,000 and now 31,000 give 30,000. After the end time,
        // the result is 0 rather than negative.
        return Math.max(endTime - System.currentTimeMillis(), 0L)
    }

    /**
     * The bar's max is the full duration and it starts at the remaining time, then falls linearly
     * to 0. Example: a 60,000 ms poll with 15,000 ms elapsed starts at 45,000 of 60,000 and
     * empties over 45 seconds.
     */
    fun startPollDurationAnimation(pollModel: PollModel, progressBar: ProgressBar): ObjectAnimator {
        val duration = PollsUtil.getRemainingDurationMS(pollModel)
        progressBar.max = pollModel.durationMS.toInt()
        progressBar.progress = duration.toInt()
        return PollsUtil.startPollProgressAnimation(duration, 0, progressBar)
    }
}
