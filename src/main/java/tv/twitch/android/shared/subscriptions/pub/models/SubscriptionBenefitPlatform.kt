/*
 * A two-value platform enum whose cacheKey equals each constant's name.
 */
package tv.twitch.android.shared.subscriptions.pub.models

enum class SubscriptionBenefitPlatform {
    ANDROID, OTHER;

    @Suppress("UNUSED")
    val cacheKey = name
}
