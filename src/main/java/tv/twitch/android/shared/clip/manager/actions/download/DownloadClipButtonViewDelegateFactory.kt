/*
 * Builds a new DownloadClipButtonViewDelegate by inflating its view binding with the injected
 * inflater. The presenter's show() asks this factory to inflate.
 */
package tv.twitch.android.shared.clip.manager.actions.download

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.clip.manager.actions.databinding.DownloadClipButtonBinding

class DownloadClipButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
): ViewDelegateFactory<DownloadClipButtonViewDelegate>() {

    override fun createViewDelegate(): DownloadClipButtonViewDelegate {
        // The one-argument inflate gives the view no parent.
        val binding = DownloadClipButtonBinding.inflate(inflater)

        return DownloadClipButtonViewDelegate(
            binding = binding,
        )
    }
}
