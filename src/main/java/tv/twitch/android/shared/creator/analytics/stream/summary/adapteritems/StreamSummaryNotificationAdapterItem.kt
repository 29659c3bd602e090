/*
 * Shows one notification's performance as a single recycler row and reports it as a tracked
 * impression. The item only holds the context and display model. The view holder it creates looks
 * up the date view, the text view and two NotificationPerformanceItemViewDelegate instances once,
 * when it is built. On each bind it reads the model from the bound item rather than from its own
 * fields. Tracking details are always "data_displayed", and the tracking id is the model's
 * trackingString.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems

import android.content.Context
import android.view.View
import android.widget.TextView

import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.TrackedImpressionItem
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.NotificationPerformanceDisplayModel
import tv.twitch.android.shared.creator.analytics.stream.summary.viewdelegates.NotificationPerformanceItemViewDelegate

class StreamSummaryNotificationAdapterItem(private val context: Context, private val displayModel: NotificationPerformanceDisplayModel) : RecyclerAdapterItem, TrackedImpressionItem {
    override fun getViewHolderResId(): Int {
        return R.layout.stream_summary_notification_performance
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // The generator passes this item's context to each holder it builds so the holder can
        // construct its delegates; the holder takes no model here, so a recycled holder can later
        // be bound to another item.
        return ViewHolderGenerator { v -> NotificationStatsViewHolder(v, context) }
    }

    override fun trackingDetails(): String {
        return "data_displayed"
    }

    override fun trackingId(): String? {
        return displayModel.trackingString
    }

    /**
     * The class is nested but not inner, so it keeps no reference to an outer item; its data
     * arrives only through onBindDataItem.
     */
    class NotificationStatsViewHolder(private val view: View, private val context: Context) : AbstractTwitchRecyclerViewHolder(view) {

        private val notificationDate: TextView = view.findViewById(R.id.notification_date)
        private val notificationText: TextView = view.findViewById(R.id.notification_text)
        /**
         * Each delegate wraps a fixed child view found once here, so later binds only re-render it
         * and never look it up again.
         */
        private val engagementsView: NotificationPerformanceItemViewDelegate =
            NotificationPerformanceItemViewDelegate(context, view.findViewById(R.id.notification_engagements_item))
        private val followersView: NotificationPerformanceItemViewDelegate =
            NotificationPerformanceItemViewDelegate(context, view.findViewById(R.id.notification_follower_item))

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // When to returns null the let block is skipped, and the views keep whatever the
            // previous bind set.
            to(item, StreamSummaryNotificationAdapterItem::class.java)?.let {
                notificationDate.text = it.displayModel.streamTime
                // The notification text goes through setTextAndVisibilityIfValid rather than plain
                // assignment, unlike the date above.
                notificationText.setTextAndVisibilityIfValid(it.displayModel.notificationText)
                engagementsView.render(it.displayModel.engagements)
                followersView.render(it.displayModel.followers)
            }
        }
    }
}
