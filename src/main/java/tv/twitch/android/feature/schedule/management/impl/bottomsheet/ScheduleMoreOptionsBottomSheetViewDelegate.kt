/*
 * Inflates the more-options sheet layout and turns taps on its two rows into presenter view
 * events. It renders nothing from state.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.schedule.management.impl.R

class ScheduleMoreOptionsBottomSheetViewDelegate(context: Context, root: View) :
        RxViewDelegate<ScheduleMoreOptionsBottomSheetPresenter.State, ScheduleMoreOptionsBottomSheetPresenter.ViewEvent>(context, root) {
    companion object {
        /**
         * Inflates with attachToRoot false, so the returned root is not yet inside container; the
         * fragment returns it as its content view.
         */
        fun create(context: Context, container: ViewGroup?): ScheduleMoreOptionsBottomSheetViewDelegate {
            val root = LayoutInflater.from(context)
                    .inflate(R.layout.schedule_more_options_bottom_sheet_view, container, false)
            return ScheduleMoreOptionsBottomSheetViewDelegate(context, root)
        }
    }

    /**
     * Both views are looked up once from the inflated root that the constructor passes to the
     * superclass.
     */
    private val deleteScheduleButton: View = findView(R.id.delete_schedule_button)
    private val vacationModeContainer: View = findView(R.id.schedule_vacation_row)

    /**
     * Each tap pushes one event, so repeated taps push repeated events, and the presenter opens a
     * dialog for each one.
     */
    init {
        deleteScheduleButton.setOnClickListener {
            pushEvent(ScheduleMoreOptionsBottomSheetPresenter.ViewEvent.DeleteScheduleClicked)
        }

        vacationModeContainer.setOnClickListener {
            pushEvent(ScheduleMoreOptionsBottomSheetPresenter.ViewEvent.VacationModeChanged)
        }
    }
}
