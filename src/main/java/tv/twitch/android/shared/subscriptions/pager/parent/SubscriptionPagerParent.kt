/*
 * Pairs a provider of parent events with an updater that takes requests meant for the parent.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater

interface SubscriptionPagerParent {
    val eventProvider: DataProvider<SubscriptionPagerParentEvent>
    val requestUpdater: DataUpdater<SubscriptionPagerParentRequest>
}
