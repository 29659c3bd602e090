/*
 * Builds a stories shelf view delegate by inflating its binding with the discovery feed's injected
 * context wrapper. The layout therefore takes the wrapper's theme and resources.
 */
package tv.twitch.android.feature.discovery.feed.stories

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedStoriesShelfBinding

class DiscoveryFeedStoriesShelfViewDelegateFactory @Inject constructor(
    @Named("DiscoveryFeedContextWrapper") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<DiscoveryFeedStoriesShelfViewDelegate>() {
    /**
     * Each call inflates a new view, so delegates are never shared between callers.
     */
    override fun createViewDelegate(): DiscoveryFeedStoriesShelfViewDelegate {
        val binding = DiscoveryFeedStoriesShelfBinding.inflate(LayoutInflater.from(contextWrapper))
        return DiscoveryFeedStoriesShelfViewDelegate(binding)
    }
}
