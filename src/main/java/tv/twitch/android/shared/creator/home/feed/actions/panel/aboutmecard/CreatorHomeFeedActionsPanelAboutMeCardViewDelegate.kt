package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.home.feed.actions.panel.databinding.CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding

/** The "about me" action card: its action items show in one horizontal list. */
class CreatorHomeFeedActionsPanelAboutMeCardViewDelegate(
    binding: CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding
) : BaseViewDelegate(binding.root) {

    private val horizontalList = binding.horizontalList

    fun setAdapter(adapter: TwitchAdapter) {
        horizontalList.setAdapter(adapter)
    }
}
