/*
 * Shows a vacation-mode header row whose switch is always bound in the on state. Switching it off
 * pushes VacationModeTurnedOff to the shared ScheduleHeaderEvent dispatcher; switching it back on
 * sends nothing.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.schedule.management.impl.R

class VacationModeHeaderRecyclerItem(
    private val eventDispatcher: EventDispatcher<ScheduleHeaderEvent>
): RecyclerAdapterItem {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ViewHolder) {
            // Checking happens before the new listener is attached. A recycled holder still
            // carrying an earlier listener would therefore only see an on change here, which that
            // listener ignores, so binding itself never emits an event.
            viewHolder.toggle.isChecked = true
            viewHolder.toggle.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) {
                    eventDispatcher.pushEvent(ScheduleHeaderEvent.VacationModeTurnedOff)
                }
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.schedule_vacation_mode_header
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> ViewHolder(view) }
    }

    class ViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val toggle: SwitchCompat = view.findViewById(R.id.toggle)
    }
}
