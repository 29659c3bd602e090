/*
 * Renders a mutable list of stat display models as one recycler row of stat cells, reusing
 * existing cell views across binds. addItem inserts into the item's own list at a given index, and
 * size reports that list's count. The holder reads this list on every bind, so an insertion shows
 * up on the next bind. The tracking id is the first non-empty trackingString in list order, or
 * null when no model has one.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import tv.twitch.android.app.core.children
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.TrackedImpressionItem
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryStatDisplayModel

class StreamSummaryStatsAdapterItem(context: Context, private val statsList: MutableList<StreamSummaryStatDisplayModel>) :
    ModelRecyclerAdapterItem<List<StreamSummaryStatDisplayModel>>(context, statsList), TrackedImpressionItem {

    /**
     * index must be from 0 to the current size inclusive; otherwise MutableList.add throws
     * IndexOutOfBoundsException.
     */
    fun addItem(index: Int, displayModel: StreamSummaryStatDisplayModel) {
        statsList.add(index, displayModel)
    }

    override fun getViewHolderResId(): Int {
        return R.layout.stream_summary_row
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> StreamSummaryStatViewHolder(v, context) }
    }

    fun size(): Int {
        return statsList.size
    }

    override fun trackingDetails(): String {
        return "data_displayed"
    }

    override fun trackingId(): String? {
        // Returns at the first model with a non-empty trackingString. For example, models with
        // trackingString null, "" and "x" yield "x".
        statsList.forEach {
            if (!it.trackingString.isNullOrEmpty()) {
                return it.trackingString
            }
        }
        return null
    }

    class StreamSummaryStatViewHolder(private val view: View, private val context: Context) : AbstractTwitchRecyclerViewHolder(view) {

        /**
         * The cast requires the stream_summary_row root to be a ViewGroup; any other View type
         * throws ClassCastException when the holder is built.
         */
        private val rowView: ViewGroup = view as ViewGroup

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, StreamSummaryStatsAdapterItem::class.java)?.let {
                // This is a snapshot of the current cells. Each stat below takes one cell from the
                // front, so cells are reused in order instead of being inflated again.
                val viewsToRemove = rowView.children().toMutableList()

                val layoutInflater = LayoutInflater.from(it.context)
                // For example, with 3 existing cells and 5 stats, 3 cells are reused and 2 are
                // inflated. With 5 cells and 3 stats, 3 are reused and the 2 left in viewsToRemove
                // are removed after the loop.
                for (summaryStat in it.statsList) {
                    (viewsToRemove.removeFirstOrNull()?.let { view ->
                        view
                    } ?: run {
                        // New cells are appended only after every old cell has been reused, so
                        // adding at the end keeps the cells in stat order.
                        val statsView = layoutInflater.inflate(R.layout.stream_summary_item, rowView, false)
                        rowView.addView(statsView)
                        statsView
                    }).run {
                        val title: TextView = findViewById(R.id.statistic_title)
                        val subtitle: TextView = findViewById(R.id.statistic_subtitle)
                        val stat: TextView = findViewById(R.id.statistic_value)
                        val trendView: ImageView = findViewById(R.id.statistic_trend_indicator)

                        // Every field is reset on each bind, because a reused cell still holds the
                        // previous stat's text, color and trend indicator visibility.
                        title.setText(summaryStat.titleString)
                        subtitle.setText(summaryStat.subtitleString)
                        stat.setText(summaryStat.valueString)
                        stat.setTextColor(summaryStat.trendColor)
                        trendView.visibilityForBoolean(summaryStat.showTrendIndicator)
                    }
                }

                // remove all extra views
                viewsToRemove.forEach { view ->
                    rowView.removeView(view)
                }
            }
        }
    }
}
