/*
 * Names who owns a benefit: the single Turbo object, or a channel with an id, a name and an
 * optional image URL.
 */
package tv.twitch.android.shared.subscriptions.pub.models

sealed class SubscriptionBenefitOwner {
    object Turbo : SubscriptionBenefitOwner()
    data class Channel(
        val channelId: String,
        val channelDisplayName: String,
        val channelImageUrl: String?
    ) : SubscriptionBenefitOwner()
}
