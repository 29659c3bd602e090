/*
 * Inflates the segment action sheet and turns taps on its three rows into presenter Events. On
 * each render it sets the cancel row's title to uncancel or cancel, based on the segment's
 * isCancelled flag.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.feature.schedule.management.impl.R
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView

class EditScheduleSegmentBottomSheetViewDelegate(context: Context, root: View) :
    RxViewDelegate<EditScheduleSegmentBottomSheetPresenter.State, EditScheduleSegmentBottomSheetPresenter.Event>(
        context,
        root
    ) {

    companion object {
        /**
         * attachToRoot is false, so the container only supplies layout parameters, and whoever
         * hosts the sheet adds the view.
         */
        fun create(context: Context, container: ViewGroup?) =
            EditScheduleSegmentBottomSheetViewDelegate(
                context,
                LayoutInflater.from(context).inflate(
                    R.layout.edit_schedule_segment_bottom_sheet_view,
                    container,
                    false
                )
            )
    }

    private val editDetailsButton = findView<View>(R.id.edit_details_button)
    private val shareLinkButton = findView<View>(R.id.share_link_button)
    /**
     * This row is an InteractiveRowView because render changes its title; the other two rows only
     * need click listeners.
     */
    private val cancelStreamButton = findView<InteractiveRowView>(R.id.cancel_stream_button)

    init {
        editDetailsButton.setOnClickListener {
            pushEvent(EditScheduleSegmentBottomSheetPresenter.Event.EditDetailsClicked)
        }

        shareLinkButton.setOnClickListener {
            pushEvent(EditScheduleSegmentBottomSheetPresenter.Event.ShareLinkClicked)
        }

        // The tap sends the same event whatever the label says; the presenter chooses between
        // cancel and uncancel from the state.
        cancelStreamButton.setOnClickListener {
            pushEvent(EditScheduleSegmentBottomSheetPresenter.Event.CancelStreamClicked)
        }
    }

    override fun render(state: EditScheduleSegmentBottomSheetPresenter.State) {
        // For example, a segment with isCancelled true shows the uncancel_stream string. Tapping
        // it then leads the presenter to publish canceled false.
        cancelStreamButton.setTitle(context.getString(if (state.scheduleSegmentItem.isCancelled) CoreStringsR.string.uncancel_stream else CoreStringsR.string.cancel_stream))
    }
}
