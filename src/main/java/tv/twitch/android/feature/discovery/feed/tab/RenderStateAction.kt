/*
 * A stateless function object that calls render on the pair's view delegate with the pair's state.
 */
package tv.twitch.android.feature.discovery.feed.tab

internal object RenderStateAction : (Pair<DiscoveryFeedHomeViewDelegate, DiscoveryFeedHomeViewDelegate.State>) -> Unit {
    override fun invoke(viewToState: Pair<DiscoveryFeedHomeViewDelegate, DiscoveryFeedHomeViewDelegate.State>) {
        viewToState.first.render(viewToState.second)
    }
}
