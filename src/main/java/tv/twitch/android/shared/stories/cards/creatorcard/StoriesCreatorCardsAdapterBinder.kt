/*
 * Turns a list of stories card models into adapter items for a TwitchAdapter and exposes the click
 * events those items raise. Every item built here shares the injected dispatcher, so
 * observeCardEvents carries clicks from all of them. bind and bindPlaceholders each pass a newly
 * built list to setAdapterItems, and removeStoryCard drops creator cards by story id.
 */
package tv.twitch.android.shared.stories.cards.creatorcard

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.myactivestorycard.StoriesMyActiveStoryCardRecyclerItem
import tv.twitch.android.shared.stories.cards.placeholdercard.StoriesPlaceholderCardRecyclerItem

class StoriesCreatorCardsAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchAdapter,
    private val accountManager: TwitchAccountManager,
    private val context: Context,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>
) {
    /**
     * Only creator and active-story cards produce items; empty-shelf and viewer cards map to null
     * and are dropped. The when smart-casts model, so each branch calls the typed overload below
     * instead of recursing.
     */
    private fun toAdapterItem(model: StoriesCardModel): RecyclerAdapterItem? {
        return when (model) {
            is StoriesCardModel.CreatorCard -> toAdapterItem(model)
            is StoriesCardModel.EmptyShelfCard -> null
            is StoriesCardModel.MyActiveStory -> toAdapterItem(model)
            is StoriesCardModel.ViewerCard -> null
        }
    }

    fun bind(cardModels: List<StoriesCardModel>) {
        // For example, [CreatorCard, ViewerCard, MyActiveStory] yields two items in that order.
        val adapterItems = cardModels
            .mapNotNull { toAdapterItem(it) }
            .toList()

        twitchAdapter.setAdapterItems(adapterItems)
    }

    fun bindPlaceholders(count: Int) {
        // A count of 0 or less gives an empty range and therefore an empty list.
        val adapterItems = (0 until count)
            .map {
                StoriesPlaceholderCardRecyclerItem()
            }
            .toList()

        twitchAdapter.setAdapterItems(adapterItems)
    }

    fun observeCardEvents(): Flowable<StoriesCardEvent> {
        return cardEventDispatcher
            .eventObserver()
    }

    fun removeStoryCard(targetBriefId: String) {
        // Active-story and placeholder items fail the cast, so null is compared to the id and they
        // stay.
        twitchAdapter.removeItem { adapterItem ->
            (adapterItem as? StoriesCreatorCardAdapterItem)?.model?.creatorStory?.id == targetBriefId
        }
    }

    private fun toAdapterItem(card: StoriesCardModel.CreatorCard): StoriesCreatorCardAdapterItem {
        return StoriesCreatorCardAdapterItem(
            context = context,
            model = card,
            cardEventDispatcher = cardEventDispatcher
        )
    }

    /**
     * The current account's user id is read when the item is built.
     */
    private fun toAdapterItem(story: StoriesCardModel.MyActiveStory): StoriesMyActiveStoryCardRecyclerItem {
        return StoriesMyActiveStoryCardRecyclerItem(
            context = context,
            model = story,
            cardEventDispatcher = cardEventDispatcher,
            creatorId = accountManager.userId
        )
    }
}
