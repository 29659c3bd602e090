/*
 * Two-value enum telling a subscribe page from a gift page.
 */
package tv.twitch.android.models.subscriptions

enum class SubscriptionPageType {
    SubscribePageType, GiftPageType
}
