/*
 * Defines requests to a pager parent: start player-in-player, show a view delegate in a named
 * parent, or hide from one.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

sealed class SubscriptionPagerParentRequest {
    /**
     * An object, since it carries no data.
     */
    object InitiatePlayerInPlayer : SubscriptionPagerParentRequest()

    data class ShowInParent(
        val parent: SubscriptionPagerParentType,
        val viewDelegate: BaseViewDelegate
    ) : SubscriptionPagerParentRequest()

    data class HideInParent(
        val parent: SubscriptionPagerParentType
    ) : SubscriptionPagerParentRequest()
}
