/*
 * Returns the wrapped flowable while isResumedAndAttached() is true, and an empty Flowable
 * otherwise.
 */
package tv.twitch.android.feature.discovery.feed.pager

import io.reactivex.Flowable
import org.reactivestreams.Publisher

private class ResumedAndAttachedPublisherSelector(
        private val flowable: Flowable<*>
) : (DiscoveryFeedPagerPresenter.ResumedAndAttached) -> Publisher<*> {
    override fun invoke(it: DiscoveryFeedPagerPresenter.ResumedAndAttached): Publisher<*> {
        // An empty Flowable completes at once and emits no items.
        return if (it.isResumedAndAttached()) flowable else Flowable.empty<Publisher<*>>()
    }
}
