/*
 * Closed set of subscription states for a product, split into subscribed and not-subscribed
 * branches, so a `when` over either branch can be exhaustive without an else.
 */
package tv.twitch.android.shared.subscriptions.models

import java.util.Date

sealed class ProductSubscriptionStatus {

    sealed class Subscribed : ProductSubscriptionStatus() {
        object FromGift: Subscribed()
        object FromOtherPlatform : Subscribed()
        object WithAndroid : Subscribed()
        object WithPrime : Subscribed()
        object WithAndroidDNR : Subscribed()
    }

    sealed class NotSubscribed : ProductSubscriptionStatus() {
        object PrimeNotConnected : NotSubscribed()
        object PrimeNotEligible : NotSubscribed()
        /**
         * The renewal date may be null, so readers must handle a missing date.
         */
        data class PrimeConnectedAndUsed(val primeRenewalDate: Date?) : NotSubscribed()
        object PrimeConnectedAndAvailable : NotSubscribed()
    }
}
