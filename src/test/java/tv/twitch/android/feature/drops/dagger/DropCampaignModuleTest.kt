/*
 * Calls the drop campaign module's two argument readers directly with hand-built bundles. Each
 * reader returns what its key holds and throws IllegalStateException when that key is absent.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

/**
 * Bundle is an Android class, so the test runs under Robolectric to get a working implementation.
 */
@RunWith(RobolectricTestRunner::class)
class DropCampaignModuleTest {
    /**
     * A plain instance, so the provider methods are called without any Dagger graph.
     */
    private val module = DropCampaignModule()

    @Test
    fun campaignIdIsReadFromTheArguments() {
        val bundle = Bundle().apply { putString("stringDropCampaignId", "campaign-1") }

        assertEquals("campaign-1", module.provideCampaignId(bundle))
    }

    @Test(expected = IllegalStateException::class)
    fun missingCampaignIdFails() {
        module.provideCampaignId(Bundle())
    }

    @Test
    fun gameCampaignListIsReadFromTheArguments() {
        // An empty list is enough, because the check is that the list under this key is returned,
        // not what it contains.
        val bundle = Bundle().apply { putParcelableArrayList("parcelableGameCampaigns", ArrayList<UserDropCampaignModel>()) }

        assertTrue(module.provideGameCampaignId(bundle).isEmpty())
    }

    @Test(expected = IllegalStateException::class)
    fun missingGameCampaignListFails() {
        module.provideGameCampaignId(Bundle())
    }
}
