/*
 * Exposes a stream of progress bar update events for subscribers.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

import io.reactivex.Flowable

interface DiscoveryFeedProgressBarConsumer {
    fun clipProgressUpdateEventObserver(): Flowable<DiscoveryFeedProgressBarUpdateEvent>
}
