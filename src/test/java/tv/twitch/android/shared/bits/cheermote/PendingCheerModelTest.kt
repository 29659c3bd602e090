/*
 * Checks bonusBitsTotal for a cheer made of two sponsored cheermotes that share one campaign. It
 * shows that the bonus is capped by what remains of the user's campaign limit.
 */
package tv.twitch.android.shared.bits.cheermote

import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.models.bits.CheermoteCampaignThreshold
import tv.twitch.android.models.bits.CheermoteCampaignUserInfo
import tv.twitch.android.models.bits.CheermoteDisplayConfig
import tv.twitch.android.models.bits.CheermoteType

class PendingCheerModelTest {
    @Test
    fun campaignBonusOfSeveralCheersStopsAtTheUsersLimit() {
        // Half of each cheer is matched; the user has used 30 of a 100 bits limit.
        val campaign = CheermoteCampaign(
            "c1", null, null, "", "Brand", 1, 100,
            CheermoteCampaignUserInfo(30, true), listOf(CheermoteCampaignThreshold(0.5, 1))
        )
        val cheermote = Cheermote(
            "1", "Brand", CheermoteType.SPONSORED, emptyList(), campaign,
            CheermoteDisplayConfig(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), ""
        )
        // The 160 total is the sum of the two 80-bit parts.
        val cheer = PendingCheerModel(
            "Brand80 Brand80",
            listOf(PendingCheerModel.PendingCheermoteModel(cheermote, 80), PendingCheerModel.PendingCheermoteModel(cheermote, 80)),
            160
        )

        // Matching 0.5 of each 80-bit part gives 40 + 40 = 80 bonus bits, but only 100 - 30 = 70
        // remain under the limit, so 70 is expected, paired with true.
        assertEquals(Pair(70, true), cheer.bonusBitsTotal)
    }
}
