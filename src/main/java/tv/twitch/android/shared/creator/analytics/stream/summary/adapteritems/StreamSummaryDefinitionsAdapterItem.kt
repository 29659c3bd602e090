/*
 * Builds the definitions row of the stream summary list and turns taps on its two buttons into
 * StreamSummaryAdapterBinder events. The view holder sets its listeners each time an item is
 * bound, and it reads the dispatcher from that item.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems

import android.content.Context
import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.StreamSummaryAdapterBinder

/**
 * Row under the stat rows that points to the summary definitions: its info button opens them and
 * its dismiss button removes the row for good.
 */
class StreamSummaryDefinitionsAdapterItem(
    private val context: Context,
    private val eventDispatcher: EventDispatcher<StreamSummaryAdapterBinder.Event>,
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.stream_summary_definitions_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> DefinitionsViewHolder(v) }
    }

    /**
     * Both buttons are looked up once per holder and reused when the holder is recycled.
     */
    class DefinitionsViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val infoButton: View = view.findViewById(R.id.summary_definitions_info_button)
        private val dismissButton: View = view.findViewById(R.id.summary_definitions_dismiss_button)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // When to yields null, no listener is set, and any listeners from an earlier bind stay
            // in place.
            to(item, StreamSummaryDefinitionsAdapterItem::class.java)?.let {
                // Listeners are replaced on every bind, so a recycled holder pushes to the
                // dispatcher of the item it now shows.
                infoButton.setOnClickListener { _ ->
                    it.eventDispatcher.pushEvent(StreamSummaryAdapterBinder.Event.ShowSummaryDefinitionsClicked)
                }
                dismissButton.setOnClickListener { _ ->
                    it.eventDispatcher.pushEvent(StreamSummaryAdapterBinder.Event.DismissSummaryDefinitionsItemClicked)
                }
            }
        }
    }
}
