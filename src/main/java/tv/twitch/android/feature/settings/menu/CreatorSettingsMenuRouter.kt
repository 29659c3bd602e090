/*
 * Opens schedule management from the creator settings menu by passing the host activity and two
 * fixed strings to the injected ScheduleManagementRouter.
 */
package tv.twitch.android.feature.settings.menu

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter

class CreatorSettingsMenuRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val scheduleManagementRouter: ScheduleManagementRouter,
) {
    internal fun goToScheduleManagement() {
        // The first string, "creator_mode_account", is the same page name that SettingsMenuTracker
        // reports for the creator mode menu page view.
        scheduleManagementRouter.goToScheduleManagement(
            activity,
            "creator_mode_account",
            "my_schedule"
        )
    }

    companion object {
    }
}
