/*
 * Renders the presenter's state onto a CountdownProgressBarWidget and reports the widget's
 * completion back as the Expired view event. Active restarts a decreasing countdown from the dates
 * in the state, and None cancels the bar and hides it.
 */
package tv.twitch.android.shared.hypetrain.approaching

import android.view.View
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget

class HypeTrainApproachingProgressViewDelegate(
    private val countdownProgress: CountdownProgressBarWidget
) : RxViewDelegate<HypeTrainApproachingProgressPresenter.State,
        HypeTrainApproachingProgressPresenter.Event.View>(countdownProgress) {
    /**
     * This is a presenter/viewdelegate duo that notifies the caller
     * it wraps a countdown progress bar, and notifies the parent
     * of events here via eventobserver
     */
    private val listener = object : CountdownProgressBarWidget.Listener {
        override fun onCanceled() {

        }

        // The presenter turns Expired into None plus a Completed event for the parent.
        override fun onComplete() {
            eventDispatcher.pushEvent(HypeTrainApproachingProgressPresenter.Event.View.Expired)
        }
    }


    override fun render(state: HypeTrainApproachingProgressPresenter.State) {
        when(state) {
            is HypeTrainApproachingProgressPresenter.State.Active -> {
                // total is the full span and progress is the time still left, both in
                // milliseconds. With start 0, expiry 60000 and now 20000, the maximum is 60000 and
                // the duration is 40000. An expiry already passed is clamped to 0.
                val total = (state.expirationDate.time - state.startDate.time).toInt()
                val progress = (state.expirationDate.time - System.currentTimeMillis()).toInt()
                countdownProgress.start(durationMs = (progress).coerceAtLeast(0),
                    stepSizeMs = 500,
                    isDecreasing = true,
                    cancelOnDetach = true,
                    listener = listener,
                    maxValue = (total).coerceAtLeast(0))
                countdownProgress.visibilityForBooleanInvisible(state.isVisible)
            }
            is HypeTrainApproachingProgressPresenter.State.None -> {
                // Cancels any running countdown, and INVISIBLE keeps the bar's layout space.
                countdownProgress.cancel()
                countdownProgress.visibility = View.INVISIBLE
            }
        }
    }

    companion object
}
