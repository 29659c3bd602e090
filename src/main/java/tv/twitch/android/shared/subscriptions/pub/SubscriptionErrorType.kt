package tv.twitch.android.shared.subscriptions.pub

/**
 * Why a channel's subscription products could not be loaded.
 */
enum class SubscriptionErrorType {
    GENERIC,
    SUBSCRIPTION_NOT_AVAILABLE,
}
