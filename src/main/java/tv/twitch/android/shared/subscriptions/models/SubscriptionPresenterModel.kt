/*
 * Bundles a product view model, its Amazon connection status and a pager view style; as a plain
 * class, equality is by reference.
 */
package tv.twitch.android.shared.subscriptions.models

import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus

class SubscriptionPresenterModel(
    val product: SubscriptionProductViewModel,
    val amazonConnectionStatus: AmazonConnectionStatus,
    val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle
)
