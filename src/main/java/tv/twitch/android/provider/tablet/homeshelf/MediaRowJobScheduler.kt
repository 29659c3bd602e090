package tv.twitch.android.provider.tablet.homeshelf

import android.content.Context

/** Schedules the job that refreshes the home screen's media rows. */
interface MediaRowJobScheduler {
    fun scheduleWork(context: Context)
}
