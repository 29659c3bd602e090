package tv.twitch.chat.library.util

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

internal class MCLAndroidTimer(private val name: String) : MCLTimer {
    private var timerThread: Timer? = null

    private var timer: TimerTask? = null
        /**
         * Replacing the task cancels the previous one and its Timer, so at most one stays scheduled.
         */
        private set(value) {
            timer?.cancel()
            timerThread?.cancel()
            field = value
        }

    override fun start(period: Long?, delay: Long, action: () -> Unit) {
        // Each start creates a new non-daemon thread; it is cancelled together with its task.
        val timer = Timer(name, false)
        timer.apply {
            // The task is stored only after it has been scheduled
            this@MCLAndroidTimer.timer = if (period != null && period > 0) {
                schedule(delay, period) { action() }
            } else {
                schedule(delay) { action() }
            }
        }
        timerThread = timer
    }

    override fun cancel() {
        timer = null
    }
}
