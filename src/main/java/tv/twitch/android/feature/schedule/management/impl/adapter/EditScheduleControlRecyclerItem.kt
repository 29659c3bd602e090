/*
 * Renders the schedule editor's control row, an add-stream button and a more-options icon, as a
 * recycler item, and turns taps on them into events pushed through the given dispatcher. The
 * adapter inflates the layout from getViewHolderResId and wraps it with the generator's
 * ViewHolder. It then calls bindToViewHolder, which dims the row and detaches both click listeners
 * while isOnVacation is true.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.schedule.management.impl.R

class EditScheduleControlRecyclerItem(
    private val isOnVacation: Boolean,
    private val eventDispatcher: EventDispatcher<Event>
) : RecyclerAdapterItem {

    sealed class Event : ViewDelegateEvent {
        object OnAddStreamClicked : Event()
        object OnMoreOptionsClicked : Event()
    }

    private class ViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val root: View = root
        val addStream: TextView = root.findViewById(R.id.edit_schedule_add_stream)
        val moreOptions: ImageView = root.findViewById(R.id.edit_schedule_more_options)
    }

    /**
     * The safe cast means a holder of any other type is silently left unbound.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? ViewHolder)?.apply {
            // Both branches set alpha and listeners explicitly because a recycled holder keeps
            // whatever an earlier bind gave it, so a vacation bind must clear listeners set by a
            // non-vacation one.
            root.alpha = if (isOnVacation) 0.5f else 1f
            if (isOnVacation) {
                addStream.setOnClickListener(null)
                moreOptions.setOnClickListener(null)
            } else {
                addStream.setOnClickListener {
                    eventDispatcher.pushEvent(Event.OnAddStreamClicked)
                }
                moreOptions.setOnClickListener {
                    eventDispatcher.pushEvent(Event.OnMoreOptionsClicked)
                }
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.edit_schedule_controls_view

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { ViewHolder(it) }
}
