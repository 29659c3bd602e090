package tv.twitch.android.shared.stories.composer.background.video

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerVideoPlayerBinding

/**
 * Builds the video player view delegate; whether its player is the interactive one is read from
 * the experiment each time a delegate is created.
 */
class StoriesComposerVideoPlayerViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val transitionHelper: TransitionHelper,
    private val storiesExperiment: StoriesExperiment,
) : ViewDelegateFactory<StoriesComposerVideoPlayerViewDelegate>() {
    override fun createViewDelegate(): StoriesComposerVideoPlayerViewDelegate {
        val binding = StoriesComposerVideoPlayerBinding.inflate(inflater)
        return StoriesComposerVideoPlayerViewDelegate(
            binding = binding,
            transitionHelper = transitionHelper,
            pmzVideoEnabled = storiesExperiment.storiesVideoPMZEnabled()
        )
    }
}
