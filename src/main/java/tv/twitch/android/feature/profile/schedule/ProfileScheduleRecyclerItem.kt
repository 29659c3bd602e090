/*
 * Binds one schedule segment into a recycler row showing box art, category, title and a time
 * range, styled by the segment's cancelled and vacation flags. The item supplies the layout and
 * holder generator. bindToViewHolder sets every styled property in both branches, because recycled
 * holders keep whatever the previous segment left on them. Taps on a row that is not cancelled are
 * pushed through the shared event dispatcher as reminder clicks carrying the segment and its
 * adapter position.
 */
package tv.twitch.android.feature.profile.schedule

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.schedule.ProfileScheduleAdapterBinder.ProfileScheduleEvent
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ProfileScheduleRecyclerItem(
    context: Context,
    model: ScheduleSegmentItem,
    private val eventDispatcher: EventDispatcher<ProfileScheduleEvent>
) : ModelRecyclerAdapterItem<ScheduleSegmentItem>(context, model) {

    override fun getViewHolderResId() = R.layout.profile_schedule_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator {
        ProfileScheduleItemViewHolder(it)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ProfileScheduleItemViewHolder) {
            // Box art is shown in grayscale for cancelled or vacation segments
            if (model.isCancelled || model.isInVacation) {
                viewHolder.boxArt.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                    setSaturation(0f)
                })
            } else {
                // A saturation of 1 leaves the colours unchanged; it has to be set explicitly
                // because this holder may have been grayed by an earlier cancelled or vacation
                // segment.
                viewHolder.boxArt.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                    setSaturation(1f)
                })
            }

            if (model.isCancelled) {
                // The flag is added to the other paint flags on these views rather than
                // replacing them.
                viewHolder.categoryName.paintFlags = viewHolder.categoryName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                viewHolder.segmentTitle.paintFlags = viewHolder.segmentTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                viewHolder.segmentTime.paintFlags = viewHolder.segmentTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Disabling the root and dropping its listener leaves a cancelled row with no tap
                // action, while a vacation segment that is not cancelled stays tappable.
                viewHolder.root.isEnabled = false
                viewHolder.root.setOnClickListener(null)
            } else {
                // Masking with the inverted flag clears only the strikethrough bit an earlier
                // cancelled binding may have set, and keeps every other paint flag.
                viewHolder.categoryName.paintFlags = viewHolder.categoryName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                viewHolder.segmentTitle.paintFlags = viewHolder.segmentTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                viewHolder.segmentTime.paintFlags = viewHolder.segmentTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                viewHolder.root.isEnabled = true
                viewHolder.root.setOnClickListener {
                    // The position is read when the tap happens rather than at bind time, so it
                    // reflects any moves since this row was bound.
                    eventDispatcher.pushEvent(ProfileScheduleEvent.ScheduleReminderClicked(model, viewHolder.absoluteAdapterPosition))
                }
            }
            viewHolder.boxArt.setImageURL(model.category?.boxArtUrl)
            viewHolder.categoryName.setTextAndVisibilityIfValid(model.category?.displayName)
            viewHolder.segmentTitle.text = model.title
            val startString = DateUtil.formatTimeFor24HourFormat(context, model.startAt)
            // endAt is optional: with no end time the row shows only the formatted start,
            // otherwise both formatted times are put into the start_end_time string.
            val endString = model.endAt?.let { DateUtil.formatTimeFor24HourFormat(context, it) }
            viewHolder.segmentTime.text = endString?.let {
                context.getString(tv.twitch.android.core.strings.R.string.start_end_time, startString, endString)
            } ?: startString
        }
    }

    /**
     * Each child view is looked up once when the holder is created, so rebinding only sets content
     * and never searches the view tree again.
     */
    class ProfileScheduleItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val root: View = view.findViewById(R.id.schedule_reminder_root)
        val boxArt: NetworkImageWidget = view.findViewById(R.id.box_art)
        val categoryName: TextView = view.findViewById(R.id.category_name)
        val segmentTitle: TextView = view.findViewById(R.id.segment_title)
        val segmentTime: TextView = view.findViewById(R.id.segment_time)
    }


}
