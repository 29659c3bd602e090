/*
 * Builds the explicit signals button view delegate on demand, inflating it with the injected
 * activity as its context; each call returns a new delegate.
 */
package tv.twitch.android.feature.discovery.feed.signals

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class DiscoveryFeedExplicitSignalsViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) : ViewDelegateFactory<DiscoveryFeedExplicitSignalsViewDelegate>() {

    override fun createViewDelegate(): DiscoveryFeedExplicitSignalsViewDelegate =
        DiscoveryFeedExplicitSignalsViewDelegate(activity)
}
