/*
 * Models the state of a linked Amazon account: unknown, not connected, or connected with its Prime
 * and renewal details.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import java.util.Date

sealed class AmazonConnectionStatus {
    object Unknown : AmazonConnectionStatus()

    object NotConnected : AmazonConnectionStatus()

    data class Connected(
        val hasPrime: Boolean,
        val hasPrimeCreditAvailable: Boolean,
        val renewalDate: Date?,
        val willRenew: Boolean
        ) : AmazonConnectionStatus()
}
