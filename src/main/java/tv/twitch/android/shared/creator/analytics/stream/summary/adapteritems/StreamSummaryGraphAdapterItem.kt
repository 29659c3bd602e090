/*
 * Binds a StreamSummaryTimeSeriesDisplayModel into a title, a subtitle and a row of equal-width
 * bars in a LinearLayout. Bar taps are reported as GraphBarTapped through the item's dispatcher.
 * Bars are rebuilt on each bind, and their heights are set only after the graph has been laid out.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel

/**
 * One time series of the stream as a bar graph under its title and subtitle. Each entry is a bar
 * whose height is its share of the largest value; tapping a bar reports the series' tracking
 * string.
 */
class StreamSummaryGraphAdapterItem(
    private val context: Context,
    private val model: StreamSummaryTimeSeriesDisplayModel,
    private val eventDispatcher: EventDispatcher<GraphBarTapped>,
) : RecyclerAdapterItem {

    /**
     * Every bar of one graph carries the same tracking string, which may be null.
     */
    data class GraphBarTapped(val trackingString: String?)

    override fun getViewHolderResId(): Int {
        return R.layout.stream_summary_graph_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> GraphViewHolder(v) }
    }

    class GraphViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.graph_title)
        private val subtitle: TextView = view.findViewById(R.id.graph_subtitle)
        private val graph: LinearLayout = view.findViewById(R.id.graph_view)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, StreamSummaryGraphAdapterItem::class.java)?.let { graphItem ->
                title.text = graphItem.model.title
                subtitle.text = graphItem.model.subtitle
                // The holder is recycled, so bars from the previous bind are cleared before new
                // ones are added.
                graph.removeAllViews()
                // With no positive value every bar is flat.
                val maxValue = graphItem.model.entries.maxOfOrNull { it.value }?.takeIf { it > 0.0 } ?: 1.0
                graphItem.model.entries.forEach { entry ->
                    val bar = View(graphItem.context).apply {
                        setBackgroundColor(graphItem.context.getColor(R.color.twitch_purple))
                        contentDescription = "${entry.label} ${entry.markerValue}"
                        setOnClickListener {
                            graphItem.eventDispatcher.pushEvent(GraphBarTapped(graphItem.model.trackingString))
                        }
                    }
                    // Width 0 with weight 1 splits the row equally among the bars; the full height
                    // holds only until the posted resize runs.
                    graph.addView(bar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
                    // graph.height may still be 0 at bind time, so it is read in a runnable posted
                    // to the graph. With value 4, max 8 and a graph 200 px tall, the bar becomes
                    // 100 px.
                    graph.post {
                        bar.layoutParams = (bar.layoutParams as LinearLayout.LayoutParams).apply {
                            height = (graph.height * (entry.value / maxValue)).toInt()
                        }
                    }
                }
            }
        }
    }
}
