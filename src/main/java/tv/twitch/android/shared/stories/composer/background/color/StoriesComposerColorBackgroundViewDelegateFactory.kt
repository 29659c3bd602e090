/*
 * Creates colour background view delegates, inflating a new binding from the injected inflater on
 * each call, without a parent view.
 */
package tv.twitch.android.shared.stories.composer.background.color

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerColorBackgroundBinding

class StoriesComposerColorBackgroundViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesComposerColorBackgroundViewDelegate>() {
    override fun createViewDelegate(): StoriesComposerColorBackgroundViewDelegate {
        return StoriesComposerColorBackgroundViewDelegate(StoriesComposerColorBackgroundBinding.inflate(inflater))
    }
}
