/*
 * Keeps a stored list of reaction models and shows each one as its own one-item section of the
 * shared adapter, keyed by the string form of `type::class`. `storeItems` should run before
 * `setItemsWithSelectedItem`, which rebuilds every section from the stored list and then marks at
 * most one reaction as selected. Select, unselect and update replace a single section's item with
 * a new one carrying the new selection flag, rather than rebuilding the whole list. Every item
 * gets the same event dispatcher, so clicks from any row reach the same observers.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.list

import android.content.Context
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent
import javax.inject.Inject

class CreatorBriefsReactionsListAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchSectionAdapter,
    private val eventDispatcher: SharedEventDispatcher<ReactionsListEvent>
) {

    /**
     * Starts empty, and stays empty until `storeItems` is called, so rebuilding before that adds
     * no sections.
     */
    private var reactionItems = listOf<ReactionModel>()

    private fun maybeCreateReactionsList() {
        // An empty incoming list is replaced by `ReactionModel.emptyReactionsList`, so the stored
        // list is empty only before `storeItems` runs.
        if (reactionItems.isEmpty()) {
            reactionItems = ReactionModel.emptyReactionsList
        }
    }

    private fun replaceReactionItem(type: ReactionModel.ReactionType, model: ReactionModel, isSelected: Boolean) {
        // The section is cleared before the new item is added, so it holds one item. Because an
        // item's selection flag is fixed, changing selection means building a new item.
        adapter.clearSection(type::class.toString())
        adapter.addItemToSectionWithKey(
            type::class.toString(),
            CreatorBriefsReactionsListAdapterItem(
                context,
                model,
                eventDispatcher,
                isSelected = isSelected
            )
        )
    }

    private fun setItems(list: List<ReactionModel>) {
        // `map` is used only for its side effect: each model gets its own unselected section,
        // added in list order.
        list.map { reactionModel ->
            adapter.addContentSection(
                reactionModel.type::class.toString(),
                listOf(
                    CreatorBriefsReactionsListAdapterItem(
                        context,
                        reactionModel,
                        eventDispatcher,
                        isSelected = false
                    )
                )
            )
        }
    }

    fun setItemsWithSelectedItem(model: ReactionModel?) {
        // All content sections are dropped before being re-added, so repeated calls don't pile up
        // duplicate sections.
        adapter.clearAllContentSections()
        setItems(reactionItems)

        // A null model leaves every reaction unselected. Otherwise that reaction's section is
        // swapped for a selected copy.
        model?.let { reactionModel ->
            setSelectedReaction(reactionModel)
        }
    }

    fun setSelectedReaction(clickedReaction: ReactionModel) {
        replaceReactionItem(clickedReaction.type, clickedReaction, true)
    }

    fun storeItems(items: List<ReactionModel>) {
        this.reactionItems = items
        maybeCreateReactionsList()
    }

    fun unselectReaction(clickedReaction: ReactionModel) {
        replaceReactionItem(clickedReaction.type, clickedReaction, false)
    }

    /**
     * The previous reaction is unselected first and the clicked one is selected second. If both
     * map to the same key, the section ends up holding the clicked, selected item.
     */
    fun updateSelectedReaction(previousReaction: ReactionModel, clickedReaction: ReactionModel) {
        replaceReactionItem(previousReaction.type, previousReaction, false)
        replaceReactionItem(clickedReaction.type, clickedReaction, true)
    }
}
