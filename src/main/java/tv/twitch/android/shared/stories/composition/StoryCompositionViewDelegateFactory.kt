/*
 * Builds the story composition view delegate by inflating its view binding with the injected
 * LayoutInflater and wrapping that binding in a new delegate.
 */
package tv.twitch.android.shared.stories.composition

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.composition.databinding.StoryCompositionViewBinding

class StoryCompositionViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoryCompositionViewDelegate>() {

    override fun createViewDelegate(): StoryCompositionViewDelegate {
        // Inflates with no parent view, so each call yields a new, unattached view hierarchy.
        val binding = StoryCompositionViewBinding.inflate(inflater)

        return StoryCompositionViewDelegate(binding)
    }
}
