/*
 * Builds the overlay view delegate by inflating its binding with the injected LayoutInflater. The
 * presenter registers this factory as its container and calls `inflate` and `detach` on it from
 * `show` and `hide`.
 */
package tv.twitch.android.shared.stories.composition.deleteoverlay

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.composition.databinding.StoryCompositionDeleteOverlayBinding

class StoryCompositionDeleteOverlayViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoryCompositionDeleteOverlayViewDelegate>() {
    override fun createViewDelegate(): StoryCompositionDeleteOverlayViewDelegate {
        // Inflates without a parent, so the root view is attached elsewhere by the container.
        val viewBinding = StoryCompositionDeleteOverlayBinding.inflate(inflater)
        return StoryCompositionDeleteOverlayViewDelegate(viewBinding)
    }
}
