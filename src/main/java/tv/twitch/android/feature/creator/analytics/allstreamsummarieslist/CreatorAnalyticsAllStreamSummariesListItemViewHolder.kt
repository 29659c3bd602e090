/*
 * Shows one list row's date and time interval and reports taps on the row. The text views are
 * looked up once, in init. onBindDataItem then fills them from whichever adapter item is bound.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import android.view.View
import android.widget.TextView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.creator.analytics.R

class CreatorAnalyticsAllStreamSummariesListItemViewHolder(
    view: View,
    private val selectedItemDispatcher: EventDispatcher<CreatorAnalyticsAllStreamSummariesListItemModel>
) : AbstractTwitchRecyclerViewHolder(view) {
    private val broadcastDate: TextView
    private val timeInterval: TextView

    init {
        broadcastDate = view.findViewById(R.id.broadcast_date)
        timeInterval = view.findViewById(R.id.time_interval)

        itemView.setOnClickListener {
            // The model is read when the click happens, from the item bound at that moment, so a
            // recycled holder reports the row it now shows. If no item of this type is bound, the
            // click is dropped.
            getBindingDataItem(CreatorAnalyticsAllStreamSummariesListAdapterItem::class.java)?.model?.let {
                selectedItemDispatcher.pushEvent(it)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        to(item, CreatorAnalyticsAllStreamSummariesListAdapterItem::class.java)?.model?.let {
            broadcastDate.text = it.broadcastDate
            timeInterval.text = it.timeInterval
        }
    }
}
