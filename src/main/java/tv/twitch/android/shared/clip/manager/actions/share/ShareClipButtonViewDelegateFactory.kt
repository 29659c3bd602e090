/*
 * Builds a new ShareClipButtonViewDelegate by inflating ShareClipButtonBinding with the injected
 * inflater; the presenter registers with this factory and inflates through it in show.
 */
package tv.twitch.android.shared.clip.manager.actions.share

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.clip.manager.actions.databinding.ShareClipButtonBinding

class ShareClipButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<ShareClipButtonViewDelegate>() {
    override fun createViewDelegate(): ShareClipButtonViewDelegate {
        return ShareClipButtonViewDelegate(ShareClipButtonBinding.inflate(inflater))
    }
}
