/*
 * Holds the clips screen layout and exposes its list area as a container, which the presenter
 * hands to the shared clips list presenter.
 */
package tv.twitch.android.feature.creator.content.clips

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.content.databinding.CreatorContentClipsLayoutBinding

class CreatorContentClipsViewDelegate @Inject constructor(
    binding: CreatorContentClipsLayoutBinding,
) : BaseViewDelegate(binding.root) {
    val clipsListContainer: ViewDelegateContainer = binding.clipsListContainer.toContainer()
}
