/*
 * Starts the prediction highlight's progress animation on plain views and checks that the animator
 * runs for the remaining time, not for the full duration.
 */
package tv.twitch.android.shared.community.points.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.app.core.Experience

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PredictionHighlightAnimationTest {

    @Test
    fun progressAnimationRunsForTheTimeRemaining() {
        val context = RuntimeEnvironment.getApplication()
        // The horizontal style gives a determinate ProgressBar, which is what a progress animation
        // drives.
        val highlight = PredictionHighlightAnimation(
            TextView(context),
            TextView(context),
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
            TextView(context),
            View(context),
            Experience()
        )
        // Stays -1 if onAnimationStart never fires, which makes the assertion fail.
        var startedDuration = -1L

        highlight.startProgressAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startedDuration = animation.duration
            }
        }, duration = 120_000L, timeRemaining = 30_000L)

        // With 120,000 ms in total and 30,000 ms left, the animator is expected to run for 30,000
        // ms.
        assertEquals(30_000L, startedDuration)
    }
}
