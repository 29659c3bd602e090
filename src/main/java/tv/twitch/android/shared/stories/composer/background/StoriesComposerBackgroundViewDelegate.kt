/*
 * Wraps the inflated composer background layout and turns four of its child views into view
 * delegate containers, so other presenters can attach their own views into the player, background,
 * photo and video slots.
 */
package tv.twitch.android.shared.stories.composer.background

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerBackgroundBinding

class StoriesComposerBackgroundViewDelegate @Inject constructor(
    binding: StoriesComposerBackgroundBinding,
) : BaseViewDelegate(binding.root) {
    /**
     * Each container wraps one view from the same binding, so every slot lives inside this
     * delegate's root view.
     */
    internal val playerContainer: ViewDelegateContainer = binding.playerContainer.toContainer()

    internal val backgroundContainer: ViewDelegateContainer = binding.storyBackgroundContainer.toContainer()
    internal val photoContainer: ViewDelegateContainer = binding.storyPhotoContainer.toContainer()
    internal val videoContainer: ViewDelegateContainer = binding.storyVideoContainer.toContainer()
}
