/*
 * Stores one boolean, which decides whether the schedule info header is shown, in the
 * SharedPreferences file "ScheduleManagementKey". It reads as true until a value is written.
 */
package tv.twitch.android.feature.schedule.management.impl

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class ScheduleManagementPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "ScheduleManagementKey") {
    companion object {
        private const val shouldShowScheduleInfoHeaderKey = "ShouldShowScheduleInfoHeaderKey"
    }

    var shouldShowScheduleInfoHeader by BooleanDelegate(shouldShowScheduleInfoHeaderKey, true)
}
