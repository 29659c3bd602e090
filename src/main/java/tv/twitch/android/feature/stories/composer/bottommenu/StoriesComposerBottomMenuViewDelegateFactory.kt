/*
 * Builds the stories composer bottom menu's view delegate by inflating its layout binding with the
 * injected inflater and wrapping that binding in the delegate.
 */
package tv.twitch.android.feature.stories.composer.bottommenu

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.stories.composer.databinding.StoriesComposerBottomMenuBinding

class StoriesComposerBottomMenuViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<StoriesComposerBottomMenuViewDelegate>() {

    override fun createViewDelegate(): StoriesComposerBottomMenuViewDelegate {
        // The binding is inflated with no parent view, so the delegate receives a detached view
        // hierarchy.
        val binding = StoriesComposerBottomMenuBinding.inflate(inflater)
        return StoriesComposerBottomMenuViewDelegate(binding)
    }
}
