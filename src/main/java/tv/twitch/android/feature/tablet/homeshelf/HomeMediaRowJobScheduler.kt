/*
 * Schedules HomeMediaRowWorker as unique periodic work, but only on eligible devices. Runs repeat
 * every 15 minutes whenever a network connection is present. The unique name combined with the
 * KEEP policy means repeated calls, such as those from boot or initialize-programs broadcasts,
 * leave an existing schedule untouched.
 */
package tv.twitch.android.feature.tablet.homeshelf

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.provider.tablet.homeshelf.MediaRowJobScheduler
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/** Job scheduler for [HomeMediaRowWorker]. */
class HomeMediaRowJobScheduler @Inject constructor(
    private val eligibilityHelper: HomeMediaRowEligibilityHelper
) : MediaRowJobScheduler {

    override fun scheduleWork(context: Context) {
        // On an ineligible device the method returns without enqueuing work, and it does not
        // cancel any work already scheduled.
        if(!eligibilityHelper.isEligible()) {
            return
        }

        Logger.d(LogTag.TABLET_HOMEROW, "Scheduling HomeMediaRowWorker")
        val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val jobRequest =
                PeriodicWorkRequest.Builder(HomeMediaRowWorker::class.java, MIN_TIME_BETWEEN_JOBS, TimeUnit.MINUTES)
                        .setConstraints(workConstraints)
                        .build()
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        TABLET_HOMEROW_TAG,
                        ExistingPeriodicWorkPolicy.KEEP,
                    jobRequest)
    }

    companion object {
        /**
         * This is in minutes, which equals WorkManager's minimum periodic interval.
         */
        const val MIN_TIME_BETWEEN_JOBS = 15L
        const val TABLET_HOMEROW_TAG = "HomeMediaRowWorker"
    }

}
