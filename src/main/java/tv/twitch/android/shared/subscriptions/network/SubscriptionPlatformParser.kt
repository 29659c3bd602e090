/*
 * Maps the GraphQL SubscriptionPlatform enum onto the app's own SubscriptionPlatform model enum,
 * one case at a time.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

import tv.twitch.gql.type.SubscriptionPlatform

class SubscriptionPlatformParser @Inject constructor() {
    fun parsePlatform(data: SubscriptionPlatform): tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform {
        // WEB, IOS, ANDROID and MOBILE_ALL map to their namesakes; any other value of the
        // generated enum becomes UNKNOWN instead of throwing.
        return when (data) {
            SubscriptionPlatform.WEB -> tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform.WEB
            SubscriptionPlatform.IOS -> tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform.IOS
            SubscriptionPlatform.ANDROID -> tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform.ANDROID
            SubscriptionPlatform.MOBILE_ALL -> tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform.MOBILE_ALL
            else -> tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform.UNKNOWN
        }
    }
}
