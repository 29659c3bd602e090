/*
 * Adapter item for the stories empty-shelf card, where the model's variant picks both the layout
 * resource and the matching view holder. The two when blocks must agree, or a view holder would
 * bind a layout it does not expect. As an impression item it reports no creator or details and a
 * fixed subsection. It carries a UUID that is random unless one is passed in, and both view
 * holders send it with the learn-more event.
 */
package tv.twitch.android.shared.stories.cards.emptyshelfcard

import android.content.Context

import java.util.UUID

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel

class StoriesEmptyShelfCardRecyclerItem(
    context: Context,
    model: StoriesCardModel.EmptyShelfCard,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    private val experience: Experience,
    override val impressionTrackingUUID: String = UUID.randomUUID().toString()
) : ModelRecyclerAdapterItem<StoriesCardModel.EmptyShelfCard>(context, model),
    StoriesCardImpressionItem {

    /**
     * The empty card has no creator, so impressions carry null here and in itemDetails.
     */
    override val creatorId: Int? = null
    override val itemDetails: String? = null
    override val itemSubsection: String = "empty_stories"

    override fun getViewHolderResId(): Int {
        // Exhaustive over the two EmptyShelfCard variants, so adding a variant makes this fail to
        // compile until it is mapped.
        return when (model) {
            StoriesCardModel.EmptyShelfCard.Default -> R.layout.stories_empty_shelf_card
            StoriesCardModel.EmptyShelfCard.Long -> R.layout.stories_empty_shelf_card_long
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return when (model) {
            StoriesCardModel.EmptyShelfCard.Default -> getEmptyCarouselCardViewHolder()
            StoriesCardModel.EmptyShelfCard.Long -> getEmptyCarouselCardLongViewHolder()
        }
    }

    private fun getEmptyCarouselCardViewHolder(): ViewHolderGenerator {
        // Only the default holder gets experience, because it sizes itself from screen orientation
        // and tablet mode.
        return ViewHolderGenerator { view ->
            StoriesEmptyShelfCardViewHolder(view, cardEventDispatcher, experience)
        }
    }

    private fun getEmptyCarouselCardLongViewHolder(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            StoriesEmptyShelfCardLongViewHolder(view, cardEventDispatcher)
        }
    }
}
