/*
 * Renders a dismissible information card in a RecyclerView. The Model holds two string resources,
 * and binding resolves them against the item's Context. A tap on the close button is reported to a
 * shared ScheduleHeaderEvent dispatcher along with the row's position, so the list owner can
 * remove the card.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.schedule.management.impl.R

class ScheduleInfoRecyclerItem constructor(
    context: Context,
    model: Model,
    private val scheduleEventContainerEventDispatcher: EventDispatcher<ScheduleHeaderEvent>
) : ModelRecyclerAdapterItem<ScheduleInfoRecyclerItem.Model>(
    context, model
) {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ViewHolder) {
            viewHolder.titleText.text = model.titleStrRes.getString(context)
            viewHolder.descText.text = model.descStringRes.getString(context)
            viewHolder.closeButton.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it accounts for
                // rows inserted or removed above this one since binding. It is
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an adapter.
                scheduleEventContainerEventDispatcher.pushEvent(ScheduleHeaderEvent.CloseHeaderItem(viewHolder.absoluteAdapterPosition))
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.schedule_info_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator(::ViewHolder)
    }

    data class Model(val titleStrRes: StringResource, val descStringRes: StringResource)

    class ViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        val titleText: TextView = view.findViewById(R.id.info_title)
        val descText: TextView = view.findViewById(R.id.info_desc)
        val closeButton: View = view.findViewById(R.id.close_button)
    }
}
