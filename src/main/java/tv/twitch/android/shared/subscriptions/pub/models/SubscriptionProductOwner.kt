/*
 * Plain data about who owns a set of subscription products; every field may be null.
 */
package tv.twitch.android.shared.subscriptions.pub.models

data class SubscriptionProductOwner(
    val loginName: String?,
    val displayName: String?,
    val profileUrl: String?,
    val primaryColorHex: String?,
)
