/*
 * Pairs every presenter Action with one fixed view delegate, producing view-and-event pairs for
 * downstream handlers.
 */
package tv.twitch.android.feature.discovery.feed.tab

internal class ViewEventPairMapper(
    private val view: DiscoveryFeedHomeViewDelegate
) : (DiscoveryFeedHomePresenter.Action) -> Pair<DiscoveryFeedHomeViewDelegate, DiscoveryFeedHomePresenter.Action> {

    override fun invoke(event: DiscoveryFeedHomePresenter.Action) = view to event
}
