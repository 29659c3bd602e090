/*
 * Creates the preview view delegate by inflating its layout binding with an inflater obtained from
 * the injected context wrapper.
 */
package tv.twitch.android.shared.creator.stream.info

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.stream.info.databinding.StreamInfoPreviewLayoutBinding

class StreamInfoPreviewViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<StreamInfoPreviewViewDelegate>() {

    override fun createViewDelegate(): StreamInfoPreviewViewDelegate {
        val layoutInflater = LayoutInflater.from(contextWrapper)
        // The binding is inflated without a parent view, so its root is not attached to any
        // container here.
        val binding = StreamInfoPreviewLayoutBinding.inflate(layoutInflater)

        return StreamInfoPreviewViewDelegate(binding)
    }
}
