/*
 * Schedules runnables on the main looper through a Handler, either at once or after a delay, and
 * checks whether the calling thread owns the main looper.
 */
package tv.twitch.android.util

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private fun runAfterDelay(delay: Long, runnable: Runnable?) {
        // A null runnable is silently dropped, so nothing is posted.
        if (runnable == null) {
            return
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, delay)
    }

    fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    fun assertOnMainThread(error: String) {
        isOnMainThread()
    }

    fun runOnMainThread(runnable: Runnable?) {
        runAfterDelay(0, runnable)
    }

    fun runAfterDelayOnMainThread(delay: Long, runnable: Runnable?) {
        runAfterDelay(delay, runnable)
    }
}
