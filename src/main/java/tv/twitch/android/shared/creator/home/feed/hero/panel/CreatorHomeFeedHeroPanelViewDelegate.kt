package tv.twitch.android.shared.creator.home.feed.hero.panel

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.home.feed.hero.panel.databinding.CreatorHomeFeedHeroPanelLayoutBinding

/** The hero panel of the creator home feed: one horizontal list of hero cards. */
class CreatorHomeFeedHeroPanelViewDelegate(
    binding: CreatorHomeFeedHeroPanelLayoutBinding
) : BaseViewDelegate(binding.root) {

    private val horizontalList = binding.horizontalList

    /** Setting an adapter hands it to the horizontal list. */
    var adapter: TwitchAdapter? = null
        set(value) {
            field = value
            value?.let { horizontalList.setAdapter(it) }
        }
}
