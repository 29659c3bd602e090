/*
 * Opens the schedule management screens through the fragment router and passes their inputs in
 * Bundles. The management screen is added or returned to by its tag. The segment editor replaces
 * the current screen through removeAndShowFragment.
 */
package tv.twitch.android.feature.schedule.management.impl

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.routing.routers.IFragmentRouter

class ScheduleManagementRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) : ScheduleManagementRouter {
    override fun goToScheduleManagement(activity: FragmentActivity, medium: String?, content: String?) {
        // The Bundle is handed to the router rather than set as the fragment's arguments here;
        // medium and content may be null and are stored as null.
        fragmentRouter.addOrReturnToFragment(activity, ScheduleManagementFragment(), "ScheduleManagementFragment", Bundle().apply {
            putString("medium", medium)
            putString("content", content)
        })
    }

    fun goToEditScheduleSegment(activity: FragmentActivity, scheduleSegment: ScheduleSegmentItem?, scheduleId: String) {
        val editScheduleSegmentFragment = EditScheduleSegmentFragment().apply {
            arguments = Bundle().apply {
                // A null segment is stored as null, so the editor gets no segment under this key;
                // the string keys must match what EditScheduleSegmentFragment reads.
                putParcelable("scheduleSegmentItem", scheduleSegment)
                putString("scheduleId", scheduleId)
            }
        }
        fragmentRouter.removeAndShowFragment(activity, editScheduleSegmentFragment, "EditScheduleSegmentFragment")
    }
}
