/*
 * Wraps the inflated shelf layout's horizontal list. The constructor fixes how wide each card is,
 * and the adapter that supplies the cards is handed in later through setAdapter.
 */
package tv.twitch.android.feature.creator.stories.content.shelf

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HorizontalListRecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.creator.stories.content.shelf.databinding.CreatorStoriesContentShelfLayoutBinding
import tv.twitch.android.shared.stories.cards.R

class CreatorStoriesContentShelfViewDelegate internal constructor(
    binding: CreatorStoriesContentShelfLayoutBinding,
    experience: Experience
) : BaseViewDelegate(binding.getRoot()) {

    private val horizontalList: HorizontalListRecyclerView = binding.horizontalList

    /**
     * The width rule is set once at construction, using the experience and the stories card
     * minimum width dimension, so sizing is already in place before setAdapter attaches any cards.
     */
    init {
        horizontalList.setItemWidthProvider(
            HorizontalListRecyclerView.ItemWidthProvider(0.305f, 0.2f, experience, R.dimen.stories_card_min_width)
        )
    }

    internal fun setAdapter(adapter: TwitchAdapter) {
        horizontalList.setAdapter(adapter)
    }
}
