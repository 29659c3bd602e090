/*
 * Builds the stories composer view delegate by inflating its view binding with the injected
 * LayoutInflater and wrapping the binding.
 */
package tv.twitch.android.feature.stories.composer

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.stories.composer.databinding.StoriesComposerBinding

class StoriesComposerViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<StoriesComposerViewDelegate>() {
    override fun createViewDelegate(): StoriesComposerViewDelegate {
        // This inflate overload passes no parent view.
        val viewBinding = StoriesComposerBinding.inflate(inflater)
        return StoriesComposerViewDelegate(viewBinding)
    }
}
