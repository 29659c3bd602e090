/*
 * Combines a presenter state with a resumed flag into a Pair, with the state first and the flag
 * second, and changes neither value.
 */
package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Pair
import kotlin.to

private object StateResumedPairer
    : (DiscoveryFeedPagerPresenter.State, Boolean) -> Pair<DiscoveryFeedPagerPresenter.State, Boolean> {
    override fun invoke(
            state: DiscoveryFeedPagerPresenter.State,
            isResumed: Boolean
    ): Pair<DiscoveryFeedPagerPresenter.State, Boolean> = state to isResumed
}
