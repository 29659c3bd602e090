/*
 * Subscription options per status: subscribing is enabled only for NOT_SUBSCRIBED and gifting only
 * for GIFTING_ENABLED; SUBSCRIBED and DISABLED enable neither.
 */
package tv.twitch.android.shared.subscriptions

enum class UserSubscriptionStatus(
    val isSubscriptionEnabled: Boolean,
    val isGiftingEnabled: Boolean
) {
    DISABLED(isSubscriptionEnabled = false, isGiftingEnabled = false),
    NOT_SUBSCRIBED(isSubscriptionEnabled = true, isGiftingEnabled = false),
    SUBSCRIBED(isSubscriptionEnabled = false, isGiftingEnabled = false),
    GIFTING_ENABLED(isSubscriptionEnabled = false, isGiftingEnabled = true)
}
