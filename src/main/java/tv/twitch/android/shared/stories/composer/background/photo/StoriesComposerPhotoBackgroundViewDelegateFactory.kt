/*
 * Builds the photo background view delegate by inflating its layout binding with the injected
 * LayoutInflater. The presenter drives its lifecycle through inflate and detach.
 */
package tv.twitch.android.shared.stories.composer.background.photo

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerPhotoBackgroundBinding

class StoriesComposerPhotoBackgroundViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<StoriesComposerPhotoBackgroundViewDelegate>() {

    override fun createViewDelegate(): StoriesComposerPhotoBackgroundViewDelegate {
        // The single-argument ViewBinding inflate passes no parent, so the root view is not
        // attached to any container here.
        val binding = StoriesComposerPhotoBackgroundBinding.inflate(inflater)
        return StoriesComposerPhotoBackgroundViewDelegate(binding)
    }
}
