/*
 * Builds the composer's clip player view delegate. It inflates a new layout binding and passes
 * along the injected transition helper and the stories-experiment clip flag.
 */
package tv.twitch.android.shared.stories.composer.background.clip

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerClipPlayerBinding

class StoriesComposerClipPlayerViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val transitionHelper: TransitionHelper,
    private val storiesExperiment: StoriesExperiment,
) : ViewDelegateFactory<StoriesComposerClipPlayerViewDelegate>() {
    /**
     * Each call inflates a fresh binding, so each delegate gets its own view hierarchy. The
     * experiment flag is read on each call, so a delegate keeps the value seen when it was
     * created.
     */
    override fun createViewDelegate(): StoriesComposerClipPlayerViewDelegate {
        val binding = StoriesComposerClipPlayerBinding.inflate(inflater)
        val transitionHelper = this.transitionHelper
        return StoriesComposerClipPlayerViewDelegate(
            binding = binding,
            transitionHelper = transitionHelper,
            pmzClipsEnabled = storiesExperiment.storiesClipPMZEnabled()
        )
    }
}
