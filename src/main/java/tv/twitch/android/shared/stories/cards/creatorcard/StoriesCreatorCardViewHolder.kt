/*
 * Shows one creator story card. Binding loads the story thumbnail, a status label, the view count
 * and an optional reaction count, and a tap pushes a creator card click event. The click listener
 * is set once in init and looks up the item at the adapter's current position, so it reports
 * whichever card the recycled holder shows at that moment. The event carries the preview image
 * view along with the story.
 */
package tv.twitch.android.shared.stories.cards.creatorcard

import android.content.Context
import android.view.View
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.databinding.StoriesCreatorCardLayoutBinding

class StoriesCreatorCardViewHolder(
    view: View,
    private val context: Context,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>
) : AbstractTwitchRecyclerViewHolder(view) {

    private val viewBinding = StoriesCreatorCardLayoutBinding.bind(view)

    init {
        viewBinding.root.setOnClickListener {
            onCardClicked()
        }
    }

    /**
     * If no creator card item is found at that position, the tap does nothing.
     */
    private fun onCardClicked() {
        val item = getBindingDataItem(StoriesCreatorCardAdapterItem::class.java, bindingAdapterPosition)
        item?.let {
            cardEventDispatcher.pushEvent(
                StoriesCardEvent.CreatorCardEvent.CardClicked(
                    previewImageView = viewBinding.cardPreviewImage,
                    previewStory = it.model.creatorStory
                )
            )
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        // Binding an item of another type leaves the views as they were.
        val cardItem = item.to(StoriesCreatorCardAdapterItem::class.java) ?: return

        val model: StoriesCardModel.CreatorCard = cardItem.model ?: return
        viewBinding.cardPreviewImage.apply {
            setImageURL(model.creatorStory.thumbnailUrl)
        }

        // The label shows only for active or pending stories; active is tested first, so a story
        // reporting both gets the active label, and any other state clears the text to null.
        viewBinding.statusIndicator.apply {
            visibilityForBoolean(model.creatorStory.isActive() || model.creatorStory.isPending())
            text = when {
                model.creatorStory.isActive() -> this@StoriesCreatorCardViewHolder.context.getString(
                    R.string.creator_briefs_creator_card_overlay_item_active_label
                )

                model.creatorStory.isPending() -> this@StoriesCreatorCardViewHolder.context.getString(
                    R.string.creator_briefs_creator_card_overlay_item_pending_label
                )

                else -> null
            }
        }

        // The view count is always set, unlike the reaction count below.
        viewBinding.viewCountIndicatorCount.text = model.creatorStory.viewCountAbbreviated()
        // With no reaction count the container is hidden; with a count it is shown again,
        // so a recycled holder shows the count after binding a card that has one.
        model.creatorStory.totalReactionsCountAbbreviated()?.let {
            viewBinding.reactionsCountIndicatorCount.text = it
            viewBinding.reactionsCountIndicatorContainer.visibility = View.VISIBLE
        } ?: run {
            viewBinding.reactionsCountIndicatorContainer.visibility = View.GONE
        }
    }
}
