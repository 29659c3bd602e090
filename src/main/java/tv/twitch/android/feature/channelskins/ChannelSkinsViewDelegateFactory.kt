/*
 * Creates the channel skins view delegate, passing the injected activity as the Context its layout
 * is inflated with.
 */
package tv.twitch.android.feature.channelskins

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChannelSkinsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<ChannelSkinsViewDelegate>() {
    override fun createViewDelegate(): ChannelSkinsViewDelegate {
        return ChannelSkinsViewDelegate(activity)
    }
}
