/*
 * Builds the follow button view delegate with the injected activity as its context, creating a new
 * delegate on each createViewDelegate call.
 */
package tv.twitch.android.feature.discovery.feed.follow

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class DiscoveryFeedFollowButtonViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<DiscoveryFeedFollowButtonViewDelegate>() {
    override fun createViewDelegate(): DiscoveryFeedFollowButtonViewDelegate {
        return DiscoveryFeedFollowButtonViewDelegate(activity)
    }
}
