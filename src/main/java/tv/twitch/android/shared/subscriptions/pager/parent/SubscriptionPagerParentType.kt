/*
 * Names pager hosts: a dialog or one of two theatre placements, nested so Theatre matches both.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

sealed class SubscriptionPagerParentType {
    object Dialog : SubscriptionPagerParentType()

    sealed class Theatre : SubscriptionPagerParentType() {
        object ChatOverlay : Theatre()
        object Overlay : Theatre()
    }
}
