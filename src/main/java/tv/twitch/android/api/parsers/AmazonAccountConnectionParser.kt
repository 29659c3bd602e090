/*
 * Maps the Amazon account connection query result to a connection status: NotConnected unless the
 * user's connections report hasConnectedAmazon as true, otherwise Connected with Prime fields read
 * from the nullable response.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.AmazonAccountConnectionQuery

class AmazonAccountConnectionParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    fun parseAmazonAccountConnection(response: AmazonAccountConnectionQuery.Data): AmazonConnectionStatus =
        if (response.currentUser?.accountConnections?.hasConnectedAmazon == true) {
            AmazonConnectionStatus.Connected(
                hasPrime = response.currentUser?.let { it.hasPrime } ?: false,
                hasPrimeCreditAvailable = response.currentUser?.self?.canPrimeSubscribe ?: false,
                renewalDate = response.currentUser?.self?.primeSubCreditBenefit?.renewalDate?.let { coreDateUtil.getStandardizeDateString(it) },
                willRenew = response.currentUser?.self?.primeSubCreditBenefit?.willRenew ?: false
            )
        } else {
            AmazonConnectionStatus.NotConnected
        }
}
