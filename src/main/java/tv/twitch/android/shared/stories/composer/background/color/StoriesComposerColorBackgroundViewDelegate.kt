/*
 * Renders each state by letting the StoriesBackground apply itself to the binding's root view, so
 * the model decides what is drawn and this delegate adds no logic of its own.
 */
package tv.twitch.android.shared.stories.composer.background.color

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerColorBackgroundBinding

class StoriesComposerColorBackgroundViewDelegate @Inject constructor(
    private val binding: StoriesComposerColorBackgroundBinding
) : RxViewDelegate<StoriesComposerColorBackgroundPresenter.State, ViewDelegateEvent>(binding.root) {
    override fun render(state: StoriesComposerColorBackgroundPresenter.State) {
        state.background.applyToNetworkImage(binding.root)
    }
}
