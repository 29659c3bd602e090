/*
 * Draws presenter states onto a single ProgressBar. Render sets visibility first and then applies
 * the work for that state. Playing fills the bar from the current position up to the clip length,
 * and Countdown drains it from the time left down to zero. Both keep one shared animator field and
 * cancel the old animator before they start a new one, so pause and resume act on whichever
 * animator was started last.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.resources.R

class DiscoveryFeedProgressBarViewDelegate(private val progressView: ProgressBar) :
    RxViewDelegate<DiscoveryFeedProgressBarPresenter.State, ViewDelegateEvent>(
        contentView = progressView
    ) {

    private val interpolator = LinearInterpolator()
    /**
     * Stays null until the first Playing or Countdown state; each of those replaces it.
     */
    private var animator: ObjectAnimator? = null

    override fun render(state: DiscoveryFeedProgressBarPresenter.State) {
        val hidden = state is DiscoveryFeedProgressBarPresenter.State.Hidden
        // Visibility is set before the state switch, so Playing can still hide the bar when the
        // clip length is zero.
        progressView.visibilityForBoolean(!hidden)

        when (state) {
            is DiscoveryFeedProgressBarPresenter.State.Playing -> {
                startClipAnimation(state)
            }
            is DiscoveryFeedProgressBarPresenter.State.Loading -> {
                showIndeterminateProgress()
            }
            is DiscoveryFeedProgressBarPresenter.State.Paused -> {
                pauseAnimation()
            }
            is DiscoveryFeedProgressBarPresenter.State.Resumed -> {
                resumeAnimation()
            }
            is DiscoveryFeedProgressBarPresenter.State.Completed -> {
                cancelAnimation()
            }
            is DiscoveryFeedProgressBarPresenter.State.Countdown -> {
                startCountdownAnimation(state)
            }
            DiscoveryFeedProgressBarPresenter.State.Hidden -> Unit
        }
    }

    private fun startClipAnimation(state: DiscoveryFeedProgressBarPresenter.State.Playing) {
        cancelAnimation()

        // Hides the bar when the total duration is zero or negative.
        progressView.visibilityForBoolean(state.config.totalDurationSeconds > 0)
        progressView.isIndeterminate = false
        // Scaling by 10000 gives the integer animator many small steps, so a 30-second clip gets a
        // max of 300000. Positions must stay under 214748 seconds for the scaled value to fit in
        // an Int.
        progressView.max = toViewProgress(state.config.totalDurationSeconds)
        progressView.progress = toViewProgress(state.config.currentPositionSeconds)
        // For example, a total of 30 and a position of 12 leave 18 seconds, so the bar moves from
        // 120000 to 300000 over 18000 ms.
        val remainingTimeSeconds = state.config.totalDurationSeconds - state.config.currentPositionSeconds
        val animator = ObjectAnimator.ofInt(progressView, "progress", progressView.max).apply {
            interpolator = this@DiscoveryFeedProgressBarViewDelegate.interpolator
            duration = TimeUnit.SECONDS.toMillis(remainingTimeSeconds.toLong())
            start()
        }
        this.animator = animator
    }

    private fun startCountdownAnimation(state: DiscoveryFeedProgressBarPresenter.State.Countdown) {
        cancelAnimation()

        progressView.visibility = View.VISIBLE
        progressView.isIndeterminate = false
        // Countdown uses raw milliseconds without scaling and animates down to zero.
        progressView.max = state.countdownDurationMillis.toInt()
        progressView.progressTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.white),
        )
        progressView.progress = state.timeRemainingMillis.toInt()
        // For example, a countdown of 5000 with 3000 left starts the bar at 60% and empties it
        // over 3000 ms.
        val animator = ObjectAnimator.ofInt(progressView, "progress", 0).apply {
            interpolator = this@DiscoveryFeedProgressBarViewDelegate.interpolator
            duration = state.timeRemainingMillis
            start()
        }
        this.animator = animator
    }

    private fun showIndeterminateProgress() {
        progressView.visibilityForBoolean(true)
        // Does not cancel the animator; it only switches the bar's mode.
        progressView.isIndeterminate = true
    }

    private fun cancelAnimation() {
        // Cancel stops the animation at its current value, and the field keeps the reference.
        animator?.cancel()
    }

    private fun pauseAnimation() {
        // Pause and resume do nothing while no animator has been created.
        animator?.pause()
    }

    private fun resumeAnimation() {
        animator?.resume()
    }

    /**
     * The actual progress set on the view is scaled up from seconds.
     */
    private fun toViewProgress(progressSeconds: Int): Int {
        return progressSeconds * PROGRESS_BAR_SCALE_FACTOR
    }

    companion object {
        private const val PROGRESS_BAR_SCALE_FACTOR = 10000
    }
}
