/*
 * Treats two ResumedAndAttached values as equal when isResumedAndAttached() gives the same answer
 * for both, whatever else differs between them.
 */
package tv.twitch.android.feature.discovery.feed.pager

private object ResumedAndAttachedEquality
    : (DiscoveryFeedPagerPresenter.ResumedAndAttached, DiscoveryFeedPagerPresenter.ResumedAndAttached) -> Boolean {
    override fun invoke(
            a: DiscoveryFeedPagerPresenter.ResumedAndAttached,
            b: DiscoveryFeedPagerPresenter.ResumedAndAttached
    ): Boolean = a.isResumedAndAttached() == b.isResumedAndAttached()
}
