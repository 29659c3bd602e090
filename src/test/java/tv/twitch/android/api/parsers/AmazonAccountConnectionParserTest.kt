/*
 * Feeds hand-built query data to AmazonAccountConnectionParser and checks the status it maps to. A
 * null connection flag gives NotConnected. A true flag with a Self block gives Connected, with the
 * credit, renewal date and renewal flag drawn from that block and hasPrime from the user. The data
 * helper fixes hasPrime to true, so only the flag and Self vary between cases.
 */
package tv.twitch.android.api.parsers

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.AmazonAccountConnectionQuery

class AmazonAccountConnectionParserTest {
    private val parser = AmazonAccountConnectionParser(CoreDateUtil())

    private fun data(connected: Boolean?, self: AmazonAccountConnectionQuery.Self?) = AmazonAccountConnectionQuery.Data(
        AmazonAccountConnectionQuery.CurrentUser(
            accountConnections = AmazonAccountConnectionQuery.AccountConnections(connected),
            hasPrime = true,
            self = self
        )
    )

    @Test
    fun unknownConnectionFlagMeansNotConnected() {
        assertEquals(AmazonConnectionStatus.NotConnected, parser.parseAmazonAccountConnection(data(null, null)))
    }

    @Test
    fun connectedAccountCarriesPrimeCreditAndRenewal() {
        val self = AmazonAccountConnectionQuery.Self(
            canPrimeSubscribe = true,
            primeSubCreditBenefit = AmazonAccountConnectionQuery.PrimeSubCreditBenefit("1970-01-02T00:00:00Z", null)
        )
        // The renewal string is one day after the epoch, 24 × 3,600,000 = 86,400,000 ms, hence
        // Date(86_400_000L). The test expects the benefit's null second argument to come out as
        // willRenew false.
        assertEquals(
            AmazonConnectionStatus.Connected(
                hasPrime = true,
                hasPrimeCreditAvailable = true,
                renewalDate = Date(86_400_000L),
                willRenew = false
            ),
            parser.parseAmazonAccountConnection(data(true, self))
        )
    }
}
