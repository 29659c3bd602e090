/*
 * Accepts a Single of Unit and does nothing with it, never subscribing to it.
 */
package tv.twitch.android.feature.discovery.feed.pager

import io.reactivex.Single

private object NoOpSingleUnitConsumer : (Single<Unit>) -> Unit {
    override fun invoke(single: Single<Unit>) = Unit
}
