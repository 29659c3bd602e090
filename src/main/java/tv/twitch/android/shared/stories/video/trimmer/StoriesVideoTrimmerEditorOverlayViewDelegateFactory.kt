/*
 * Builds the overlay view delegate by inflating its layout binding with the injected
 * LayoutInflater and wrapping the binding in the delegate.
 */
package tv.twitch.android.shared.stories.video.trimmer

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.video.trimmer.databinding.VideoTrimmerEditorOverlayBinding

class StoriesVideoTrimmerEditorOverlayViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<StoriesVideoTrimmerEditorOverlayViewDelegate>() {

    /**
     * Each call inflates a new view with no parent. The root gets no layout params from a
     * container until something attaches it.
     */
    override fun createViewDelegate(): StoriesVideoTrimmerEditorOverlayViewDelegate =
        VideoTrimmerEditorOverlayBinding.inflate(inflater).let { binding ->
            StoriesVideoTrimmerEditorOverlayViewDelegate(binding)
        }
}
