/*
 * Defines the recycler item for one reaction in the picker and the view holder that draws it. The
 * item holds the model, the shared event dispatcher and a fixed selection flag. The holder is
 * created through the generator with the item's context. On bind, it shows the reaction's bitmap
 * or a white-tinted fallback emote icon and toggles the selection indicator. On tap, it pushes a
 * `ReactionClicked` event for whichever item is bound at that moment.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.player.overlay.R
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent

class CreatorBriefsReactionsListAdapterItem(
    context: Context,
    model: ReactionModel,
    val eventDispatcher: SharedEventDispatcher<ReactionsListEvent>,
    private val isSelected: Boolean
) : ModelRecyclerAdapterItem<ReactionModel>(context, model) {

    class ReactionsItemViewHolder(
        view: View,
        private val context: Context
    ) : AbstractTwitchRecyclerViewHolder(view) {

        private val emoteIcon: ImageView = view.findViewById(R.id.emote_icon)
        private val selectedIndicator: ImageView = view.findViewById(R.id.selected_indicator)

        init {
            // The listener is set once per holder, so it looks up the currently bound item on
            // every click instead of capturing one. If no item of this type is bound, nothing is
            // pushed.
            emoteIcon.setOnClickListener {
                val item =
                    this.getBindingDataItem(CreatorBriefsReactionsListAdapterItem::class.java)
                item?.eventDispatcher?.pushUpdate(ReactionsListEvent.ReactionClicked((item.model)))
            }

            // Tints whatever drawable the icon has when the holder is created, before any data is
            // bound.
            emoteIcon.drawable.setTint(
                ContextCompat.getColor(
                    context,
                    tv.twitch.android.core.ui.kit.resources.R.color.white
                )
            )
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, CreatorBriefsReactionsListAdapterItem::class.java)?.let { listItem ->
                if (listItem.model.bitmap != null) {
                    emoteIcon.setImageBitmap(listItem.model.bitmap)
                    emoteIcon.contentDescription = listItem.model.token
                } else {
                    emoteIcon.setImageResource(tv.twitch.android.core.ui.kit.resources.R.drawable.emotes)
                    emoteIcon.drawable.setTint(
                        ContextCompat.getColor(
                            context,
                            tv.twitch.android.core.ui.kit.resources.R.color.white
                        )
                    )
                }

                if (listItem.isSelected) {
                    selectedIndicator.visibility = View.VISIBLE
                } else {
                    // `INVISIBLE` rather than `GONE` keeps the indicator's space, so the row
                    // layout doesn't shift when selection changes.
                    selectedIndicator.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getViewHolderResId() = R.layout.briefs_reactions_picker_item
    /**
     * Each holder receives the item's context, which it uses to resolve the white tint colour.
     */
    override fun newViewHolderGenerator() =
        ViewHolderGenerator { view -> ReactionsItemViewHolder(view, context) }
}
