/*
 * Stores the force-raid moment as an absolute millisecond timestamp in its own preferences file,
 * and works out the remaining seconds from the current clock each time it is read.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.util.CoreDateUtil

class RaidProgressPreferencesFile @Inject constructor(
    context: Context,
    private val coreDateUtil: CoreDateUtil
) : SharedPreferencesFile(context, RAID_PROGRESS_PREFERENCES_NAME) {

    val secondsUntilForceRaidNow: Int
        get() {
            val nowTimestamp = coreDateUtil.getCurrentTimeInMillis()
            // For example, saving 90 stores now+90000, and a read 30000 ms later gives
            // (90000-30000)/1000 = 60. With nothing stored, the default of 0 makes the result
            // negative.
            return ((getLong(RAID_SCHEDULED_FORCE_RAID_NOW_TIMESTAMP_KEY, 0) - nowTimestamp) / 1000).toInt()
        }

    fun saveSecondsUntilForceRaidNow(secondsUntilForceRaidNow: Int) {
        updateLong(
            RAID_SCHEDULED_FORCE_RAID_NOW_TIMESTAMP_KEY,
            coreDateUtil.getCurrentTimeInMillis() + secondsUntilForceRaidNow * 1000
        )
    }

    companion object {
        const val RAID_SCHEDULED_FORCE_RAID_NOW_TIMESTAMP_KEY = "raid_scheduled_force_raid_now_timestamp"
        private const val RAID_PROGRESS_PREFERENCES_NAME = "RaidProgressPreferences"
    }
}
