/*
 * Shows a UserReportModelRecyclerItem's display name in guest_text and turns row clicks into
 * OnGuestClicked events on that item's dispatcher; both steps look the item up by type, so other
 * item types leave the row unchanged.
 */
package tv.twitch.android.feature.theatre.common

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.theatre.R

class ViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
    private val reportGuestRow = view.findViewById<TextView>(R.id.guest_text)

    init {
        // The item is read at click time, so this one listener serves every item the recycled
        // holder later binds.
        view.setOnClickListener { view ->
            getBindingDataItem(UserReportModelRecyclerItem::class.java)?.let { item ->
                item.eventDispatcher.pushEvent(UserReportModelRecyclerItem.OnGuestClicked(item.model))
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        val reportGuestItem = to(item, UserReportModelRecyclerItem::class.java)
        reportGuestItem?.let {
            // Fills the report_username string with the display name.
            reportGuestRow.text = it.context.getString(
                StringsR.string.report_username,
                it.model.displayName
            )
        }
    }
}
