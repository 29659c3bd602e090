/*
 * Inflates and fills a single schedule segment row: title, optional category name, category box
 * art, and a time line. The secondary constructor inflates the layout itself, so callers pass only
 * a context and a dispatcher, and bind must be called before the row shows data. Cancelled or
 * vacation segments get a greyscale thumbnail. When the schedule is not on vacation, a tap pushes
 * OnSegmentClicked carrying the bound model.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.feature.schedule.management.impl.R
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget

class ScheduleEventViewDelegate(
    context: Context,
    root: View,
    private val eventDispatcher: EventDispatcher<ScheduleSegmentEvent>
) : BaseViewDelegate(context, root) {
    private val title: TextView = findView(R.id.schedule_event_title)
    private val subtitle: TextView = findView(R.id.schedule_event_subtitle)
    private val tertiaryText: TextView = findView(R.id.schedule_event_tertiary_info)
    private val thumbnail: AspectRatioMaintainingNetworkImageWidget = findView(R.id.schedule_event_thumbnail)

    /**
     * Inflating with a null parent and attachToRoot false yields a detached root, which the caller
     * adds to its own container.
     */
    constructor(
        context: Context,
        eventDispatcher: EventDispatcher<ScheduleSegmentEvent>
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.schedule_event_view, null, false),
        eventDispatcher
    )

    fun bind(
        model: ScheduleSegmentItem,
        isOnVacation: Boolean
    ) {
        // Saturation 0 renders the box art in greyscale and 1 leaves colours unchanged. Both
        // branches set a filter, so a rebind always replaces the previous one.
        if (model.isCancelled || model.isInVacation) {
            thumbnail.colorFilter = ColorMatrix().apply { setSaturation(0f) }.let {
                ColorMatrixColorFilter(it)
            }
        } else {
            thumbnail.colorFilter = ColorMatrix().apply { setSaturation(1f) }.let {
                ColorMatrixColorFilter(it)
            }
        }
        title.text = model.title
        subtitle.setTextAndVisibilityIfValid(model.category?.displayName)
        thumbnail.setImageURL(model.category?.boxArtUrl)
        val startTime = DateUtil.formatTimeFor24HourFormat(context, model.startAt)
        val endTime = model.endAt?.let { DateUtil.formatTimeFor24HourFormat(context, it) }
        // With an endAt, both formatted times go into the start_end_time string. With no endAt,
        // the line shows only the start time.
        tertiaryText.text = endTime?.let {
            context.getString(CoreStringsR.string.start_end_time, startTime, it)
        } ?: startTime
        // On vacation no listener is attached, so the row cannot push OnSegmentClicked; freshly
        // inflated rows carry no earlier listener.
        if (!isOnVacation) {
            contentView.setOnClickListener {
                eventDispatcher.pushEvent(ScheduleSegmentEvent.OnSegmentClicked(model))
            }
        }
    }
}
