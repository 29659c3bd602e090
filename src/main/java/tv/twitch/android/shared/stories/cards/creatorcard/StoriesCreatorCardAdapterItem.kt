/*
 * Wraps one creator card model and, through its generator, creates a StoriesCreatorCardViewHolder
 * for the stories_creator_card_layout layout, passing it this item's context and the dispatcher
 * that receives card clicks.
 */
package tv.twitch.android.shared.stories.cards.creatorcard

import android.content.Context
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModel

class StoriesCreatorCardAdapterItem(
    context: Context,
    model: StoriesCardModel.CreatorCard,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>
) : ModelRecyclerAdapterItem<StoriesCardModel.CreatorCard>(context, model) {

    override fun getViewHolderResId(): Int = R.layout.stories_creator_card_layout

    /**
     * Holders are reused across items, so they take the dispatcher here but read the model at bind
     * or click time.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator {
            StoriesCreatorCardViewHolder(
                view = it,
                context = context,
                cardEventDispatcher = cardEventDispatcher
            )
        }
}
