/*
 * Decides whether to show an app-update prompt and records that decision in
 * UpdatePromptSharedPreferencesFile. shouldShowUpdate first sorts the stored state into a
 * RecordCheckResult, then applies the matching write. So whenever it returns true, it has recorded
 * the version code and time passed in. Both it and updateDownloadDeclined run under one lock,
 * which keeps the read-decide-write sequence and the counter increment from interleaving within
 * this instance.
 */
package tv.twitch.android.feature.update

import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.provider.experiments.SavantValueProvider

class UpdatePromptSharedPreferencesHelper @Inject constructor(
    private val savantValueProvider: SavantValueProvider,
    private val sharedPreferencesFile: UpdatePromptSharedPreferencesFile
) {
    val declineCount: Int
        get() = sharedPreferencesFile.declineCount

    private val lock = Any()

    fun shouldShowUpdate(versionCode: Int, date: Date): Boolean {
        synchronized(lock) {
            val timeMillis = date.time
            val result: RecordCheckResult = run {
                val setVersionCode = sharedPreferencesFile.versionCode
                when {
                    // A new version code, or none stored yet, always shows the prompt and starts
                    // its decline count again from zero.
                    setVersionCode == null || versionCode != setVersionCode -> {
                        RecordCheckResult.SHOW_UPDATE_AND_RESET_DECLINE_COUNT
                    }
                    else -> {
                        val setTimeMillis = sharedPreferencesFile.timeMillis
                        when {
                            // A version code stored without a time is treated the same as a new
                            // version.
                            setTimeMillis == null -> {
                                RecordCheckResult.SHOW_UPDATE_AND_RESET_DECLINE_COUNT
                            }
                            // Example: with an 86400-second period, a check 90000 seconds after
                            // the last prompt takes this branch, while one 3600 seconds after
                            // falls through to DONT_SHOW_UPDATE below.
                            TimeUnit.MILLISECONDS.toSeconds(timeMillis - setTimeMillis) > savantValueProvider.getUpdatePromptDisplayPeriodSeconds() -> {
                                when {
                                    // After three declines of the same version the prompt stops,
                                    // even once the period has passed; counts 0 to 2 show it
                                    // again.
                                    sharedPreferencesFile.declineCount < 3 -> {
                                        RecordCheckResult.SHOW_UPDATE_AND_DONT_RESET_DECLINE_COUNT
                                    }
                                    else -> {
                                        RecordCheckResult.DONT_SHOW_UPDATE
                                    }
                                }
                            }
                            else -> {
                                RecordCheckResult.DONT_SHOW_UPDATE
                            }
                        }
                    }
                }
            }
            return when (result) {
                RecordCheckResult.DONT_SHOW_UPDATE -> {
                    false
                }
                RecordCheckResult.SHOW_UPDATE_AND_DONT_RESET_DECLINE_COUNT -> {
                    // Refreshing the stored time restarts the display period while keeping the
                    // decline count.
                    sharedPreferencesFile.updateTimeMillis(versionCode, timeMillis)
                    true
                }
                RecordCheckResult.SHOW_UPDATE_AND_RESET_DECLINE_COUNT -> {
                    sharedPreferencesFile.updateTimeMillisAndResetDeclineCount(versionCode, timeMillis)
                    true
                }
            }
        }
    }

    fun updateDownloadDeclined() {
        synchronized(lock) { sharedPreferencesFile.incrementDeclineCount() }
    }

    companion object {}

    private enum class RecordCheckResult {
        DONT_SHOW_UPDATE,
        SHOW_UPDATE_AND_DONT_RESET_DECLINE_COUNT,
        SHOW_UPDATE_AND_RESET_DECLINE_COUNT
    }
}
