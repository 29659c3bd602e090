/*
 * Lists the values held in PriceIncreaseNoticeSubscriptionModel.platform.
 */
package tv.twitch.android.shared.commerce.notices.network.model

/**
 * Benefit platform.
 */
enum class SubscriptionPlatform {
    WEB,
    IOS,
    ANDROID,
    MOBILE_ALL,
    UNKNOWN
}
