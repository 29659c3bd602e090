/*
 * Builds the stream preview view delegate by inflating its layout binding with the injected
 * inflater and passing the injected Experience along.
 */
package tv.twitch.android.shared.creator.stream.preview

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.stream.preview.databinding.StreamPreviewLayoutBinding

class CreatorStreamPreviewViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val experience: Experience
) : ViewDelegateFactory<CreatorStreamPreviewViewDelegate>() {

    override fun createViewDelegate(): CreatorStreamPreviewViewDelegate {
        // Each call inflates a new binding, so every delegate gets its own view hierarchy.
        return CreatorStreamPreviewViewDelegate(StreamPreviewLayoutBinding.inflate(inflater), experience)
    }
}
