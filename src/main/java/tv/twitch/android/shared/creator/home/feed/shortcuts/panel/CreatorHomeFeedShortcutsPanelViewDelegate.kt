/*
 * Holds the horizontal list that shows the shortcut cards and sizes each item by screen
 * orientation. The adapter is set later by the presenter.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HorizontalListRecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.databinding.CreatorHomeFeedShortcutsPanelLayoutBinding

class CreatorHomeFeedShortcutsPanelViewDelegate(
    binding: CreatorHomeFeedShortcutsPanelLayoutBinding,
    experience: Experience
) : BaseViewDelegate(binding.root) {

    private val horizontalList = binding.horizontalList

    /**
     * Item widths are given as screen fractions, 0.26 in portrait and 0.75 in landscape, with a
     * minimum width from a dimension resource. The experience object is passed in with them.
     */
    init {
        horizontalList.setItemWidthProvider(
            HorizontalListRecyclerView.ItemWidthProvider(
                ITEM_WIDTH_SCREEN_PERCENT_PORTRAIT,
                ITEM_WIDTH_SCREEN_PERCENT_LANDSCAPE,
                experience,
                MIN_ITEM_DIMEN
            )
        )
    }

    /**
     * Internal, so only this module, in practice the presenter's attach, can set the adapter.
     */
    internal fun setAdapter(adapter: TwitchAdapter) {
        horizontalList.setAdapter(adapter)
    }

    private companion object {
        const val ITEM_WIDTH_SCREEN_PERCENT_LANDSCAPE = 0.75f
        const val ITEM_WIDTH_SCREEN_PERCENT_PORTRAIT = 0.26f
        val MIN_ITEM_DIMEN = R.dimen.creator_home_feed_shortcuts_panel_card_min_width
    }
}
