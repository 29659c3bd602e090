/*
 * Opens the schedule bottom sheets from a host activity and turns each sheet's fragment result
 * into a call on a caller-supplied callback. Each method creates the fragment and registers its
 * result listener before handing it to the fragment router under a fixed tag. The listener is
 * therefore in place before the sheet can publish anything.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.routing.routers.IFragmentRouter

class ScheduleMoreOptionsBottomSheetRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    /**
     * The callback receives the schedule id, segment id and cancel flag carried by the
     * EditScheduleClicked result, not the arguments passed in here.
     */
    fun showEditScheduleSegmentBottomSheet(scheduleId: String, scheduleSegmentItem: ScheduleSegmentItem, onCancelToggledListener: ((String, String, Boolean) -> Unit)) {
        val fragment = EditScheduleSegmentBottomSheetFragment.create(scheduleId, scheduleSegmentItem)
        fragment.setOnFragmentResultListener { result ->
            when(result) {
                is EditScheduleSegmentBottomSheetFragment.FragmentResult.EditScheduleClicked -> {
                    onCancelToggledListener(result.scheduleId, result.segmentId, result.shouldCancel)
                }
            }
        }
        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, "EditScheduleSegmentBottomSheetFragmentTag")
    }

    /**
     * The sheet itself holds no schedule. The listener lambda captures scheduleId and passes it to
     * whichever callback matches the result, so both callbacks receive the same id.
     */
    fun showScheduleMoreOptionsBottomSheet(scheduleId: String, onDeleteListener: (String) -> Unit, onVacationToggledListener: (String) -> Unit) {
        val fragment = ScheduleMoreOptionsBottomSheetFragment.create()
        fragment.setOnFragmentResultListener { result ->
            when(result) {
                is ScheduleMoreOptionsBottomSheetFragment.FragmentResult.DeleteScheduleClicked -> {
                    onDeleteListener(scheduleId)
                }
                is ScheduleMoreOptionsBottomSheetFragment.FragmentResult.VacationModeClicked -> {
                    onVacationToggledListener(scheduleId)
                }
            }
        }
        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, "ScheduleMoreOptionsBottomSheetFragmentTag")
    }
}
