/*
 * Wraps one definition model as a recycler row. It inflates the definition item layout, and its
 * view holder copies the model's title and definition text into the two text views.
 * SummaryDefinitionsAdapterBinder creates one of these for each model it adds to its section.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.summarydefinitions

import android.content.Context
import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryDefinitionDisplayModel

class SummaryDefinitionsListAdapterItem(
    context: Context,
    stat: StreamSummaryDefinitionDisplayModel
) :
    ModelRecyclerAdapterItem<StreamSummaryDefinitionDisplayModel>(context, stat) {

    override fun getViewHolderResId() = R.layout.stream_summary_definition_item

    override fun newViewHolderGenerator() =
        ViewHolderGenerator { view -> StatisticViewHolder(view) }

    /**
     * A view holder is created through the generator for each inflated row layout and is then
     * reused for any item bound to it.
     */
    class StatisticViewHolder(private val view: View) :
        AbstractTwitchRecyclerViewHolder(view) {
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Only items carrying a model are bound; any other item leaves the views unchanged and
            // skips the super call.
            if (item is ModelRecyclerAdapterItem<*>) {
                itemView.findViewById<TitleDefault>(R.id.summary_definition_title).text =
                    (item.model as StreamSummaryDefinitionDisplayModel).title
                view.findViewById<Body>(R.id.summary_definition_description).text =
                    (item.model as StreamSummaryDefinitionDisplayModel).definition
                super.onBindDataItem(item)
            }
        }
    }
}
