/*
 * Renders one reaction insight row. The item supplies the layout and a generator that builds a
 * view holder sharing its context and event updater. On bind, the holder fills the icon, title and
 * formatted count from the row model and sets the arrow by whether a breakdown can be opened. On
 * click, it pushes a ReactionRowClicked event through the updater under the same condition, so
 * only rows showing the arrow react.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent
import tv.twitch.android.shared.creator.reactions.network.getTypeString
import tv.twitch.android.util.NumberFormatUtil

class CreatorBriefsStoryInsightsListAdapterItem(
    context: Context,
    model: ReactionInsightsRowModel,
    private val bottomsheetEventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
) : ModelRecyclerAdapterItem<ReactionInsightsRowModel>(context, model) {

    override fun getViewHolderResId(): Int {
        return R.layout.story_insights_bottomsheet_row
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Each holder keeps the item's context and updater, and the click listener pushes its
        // events through that updater.
        return ViewHolderGenerator { CreatorBriefsStoryInsightsListAdapterItem.InsightsItemViewHolder(it, this@CreatorBriefsStoryInsightsListAdapterItem.context, bottomsheetEventUpdater) }
    }

    class InsightsItemViewHolder(
        view: View,
        private val context: Context,
        private val eventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
    ) : AbstractTwitchRecyclerViewHolder(view) {

        private val row: ConstraintLayout = view.findViewById(R.id.story_insights_row)
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val title: TitleSmall = view.findViewById(R.id.title)
        private val count: TextView = view.findViewById(R.id.count)
        private val arrow: ImageView = view.findViewById(R.id.right_arrow)

        init {
            // The listener is set once per holder, so it looks up whichever item is bound at click
            // time instead of capturing one. A null lookup does nothing.
            row.setOnClickListener {
                (getBindingDataItem(
                    CreatorBriefsStoryInsightsListAdapterItem::class.java
                ))?.let {
                    // Matches the arrow rule: with names enabled and a count of 3 the click pushes
                    // the event, while a count of 0 or names disabled ignores it.
                    if (it.model.reactionNamesEnabled && it.model.count > 0) {
                        eventUpdater.pushUpdate(
                            CreatorBriefsStoryInsightsBottomsheetEvent.ReactionRowClicked(
                                it.model.reaction
                            )
                        )
                    }
                }
            }
        }

        /**
         * The arrow has three states. It is VISIBLE when a breakdown can be opened and INVISIBLE
         * when names are enabled but the count is zero, which keeps its layout space. It is GONE
         * when names are off, which removes that space.
         */
        private fun maybeShowReactionsBreakdown(reactionNamesEnabled: Boolean, itemCount: Int) {
            if (reactionNamesEnabled) {
                if (itemCount > 0) {
                    arrow.visibility = View.VISIBLE
                } else {
                    arrow.visibility = View.INVISIBLE
                }
            } else {
                arrow.visibility = View.GONE
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (to(item, CreatorBriefsStoryInsightsListAdapterItem::class.java))?.let {
                count.text = NumberFormatUtil.format(it.model.count)
                // Uses the reaction's own bitmap when present, and otherwise falls back to the
                // generic emotes drawable tinted with the alternate text color.
                if (it.model.reaction.bitmap != null) {
                    icon.setImageBitmap(it.model.reaction.bitmap)
                } else {
                    icon.setImageResource(UiKitR.drawable.emotes)
                    icon.drawable.setTint(ContextCompat.getColor(context, CoreR.color.text_alt_2))
                }
                // The title starts as the reaction type label. When a token exists, the label and
                // the token are both placed into the reaction_with_emote string.
                var titleString = context.getString(it.model.reaction.getTypeString())
                it.model.reaction.token?.let { token ->
                    titleString =
                        context.getString(
                            StringsR.string.reaction_with_emote,
                            titleString,
                            token
                        ) ?: titleString
                }
                title.text = titleString
                maybeShowReactionsBreakdown(it.model.reactionNamesEnabled, it.model.count)

            }
        }
    }
}
