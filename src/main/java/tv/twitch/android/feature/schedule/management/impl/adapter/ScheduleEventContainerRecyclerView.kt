/*
 * Shows one titled group of schedule segments as a recycler item, with a child row per segment
 * inside a container view. Each bind resolves the model's title and subtitle against the context
 * and empties the container. It then either hides the container when there are no segments, or
 * inflates a fresh ScheduleEventViewDelegate per segment. Each delegate is bound with the same
 * vacation flag, so segment taps go to the shared dispatcher. The whole group is drawn at half
 * opacity while on vacation.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.schedule.management.impl.R
import tv.twitch.android.models.profile.ScheduleSegmentItem

class ScheduleEventContainerRecyclerView(
    context: Context,
    model: Model,
    private val eventDispatcher: EventDispatcher<ScheduleSegmentEvent>,
    private val isOnVacation: Boolean
) : ModelRecyclerAdapterItem<ScheduleEventContainerRecyclerView.Model>(
    context,
    model
) {
    data class Model(
        val title: StringResource,
        val subtitle: StringResource,
        val segments: List<ScheduleSegmentItem>
    )

    class ViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val root: View = root
        val title: TextView = root.findViewById(R.id.schedule_event_container_title)
        val subtitle: TextView = root.findViewById(R.id.schedule_event_container_subtitle)
        val eventItemContainer: ViewGroup = root.findViewById(R.id.schedule_event_container_item_container)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? ViewHolder)?.apply {
            root.alpha = if (isOnVacation) 0.5f else 1f
            // The qualified this selects the item's model property explicitly from inside the
            // holder's apply block.
            title.text = this@ScheduleEventContainerRecyclerView.model.title.getString(context)
            subtitle.text = this@ScheduleEventContainerRecyclerView.model.subtitle.getString(context)
            // Holders are recycled, so old rows must be dropped first. A holder that showed 3
            // segments, rebound to a model with 2, would otherwise hold 5 rows.
            eventItemContainer.removeAllViews()
            if (this@ScheduleEventContainerRecyclerView.model.segments.isEmpty()) {
                // GONE collapses the container, so an empty group takes no space below its
                // subtitle.
                eventItemContainer.visibility = View.GONE
            } else {
                eventItemContainer.visibility = View.VISIBLE
                this@ScheduleEventContainerRecyclerView.model.segments.forEach {
                    eventItemContainer.addView(
                        ScheduleEventViewDelegate(context, eventDispatcher).apply {
                            bind(it, isOnVacation)
                        }.contentView)
                }
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.schedule_event_container_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { ViewHolder(it) }
}
