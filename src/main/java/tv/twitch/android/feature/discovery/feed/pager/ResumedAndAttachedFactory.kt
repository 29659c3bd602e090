/*
 * Builds a ResumedAndAttached from a resumed flag and an attached flag, passing them to the
 * constructor in that order.
 */
package tv.twitch.android.feature.discovery.feed.pager

private object ResumedAndAttachedFactory : (Boolean, Boolean) -> DiscoveryFeedPagerPresenter.ResumedAndAttached {
    override fun invoke(isResumed: Boolean, isAttached: Boolean): DiscoveryFeedPagerPresenter.ResumedAndAttached {
        return DiscoveryFeedPagerPresenter.ResumedAndAttached(isResumed, isAttached)
    }
}
