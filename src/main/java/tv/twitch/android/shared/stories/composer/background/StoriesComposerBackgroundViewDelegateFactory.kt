/*
 * Builds the composer background view delegate by inflating its layout binding with the injected
 * inflater.
 */
package tv.twitch.android.shared.stories.composer.background

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerBackgroundBinding

class StoriesComposerBackgroundViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesComposerBackgroundViewDelegate>() {
    override fun createViewDelegate(): StoriesComposerBackgroundViewDelegate {
        // Each call inflates a fresh binding, so every delegate it returns owns its own view tree
        // rather than a shared one.
        return StoriesComposerBackgroundViewDelegate(StoriesComposerBackgroundBinding.inflate(inflater))
    }
}
