/*
 * Converts shoutout stream categories into game recycler items and loads them into the
 * TwitchAdapter, which the expanded view attaches to its horizontal category list.
 */
package tv.twitch.android.shared.shoutouts.expanded

import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutStreamCategoryModel

class GameListAdapterBinder @Inject constructor(
    private val experience: Experience,
    val adapter: TwitchAdapter,
) {
    private fun mapCategories(
        streamedCategories: List<ShoutoutStreamCategoryModel>
    ): List<RecyclerAdapterItem> {
        // Keeps the input order and carries over only the id (as a Long), display name and box art
        // URL. Every item shares the same injected Experience.
        return streamedCategories.map { category ->
            GameRecyclerItem(
                GameModel(
                    id = category.categoryId.toLong(),
                    displayName = category.displayName,
                    boxArtUrl = category.boxArtUrl
                ),
                experience
            )
        }
    }

    fun setCategories(categories: List<ShoutoutStreamCategoryModel>) {
        val mappedCategories = mapCategories(categories)
        adapter.setAdapterItems(mappedCategories)
    }
}
