package tv.twitch.android.feature.schedule.management.pub

import androidx.fragment.app.FragmentActivity

/**
 * A public interface for pushing the Schedule Management screen.
 */
interface ScheduleManagementRouter {
    /**
     * forceTheme and referrer are optional and default to null.
     */
    fun goToScheduleManagement(
        activity: FragmentActivity,
        forceTheme: String? = null,
        referrer: String? = null,
    )
}
