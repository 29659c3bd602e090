/*
 * Says where a subscription was bought; SubscriptionBenefitModel compares against ANDROID to set
 * isAndroidSubscription.
 */
package tv.twitch.android.shared.subscriptions.pub.models

enum class SubscriptionPlatform {
    WEB, IOS, ANDROID, MOBILE_ALL, UNKNOWN
}
