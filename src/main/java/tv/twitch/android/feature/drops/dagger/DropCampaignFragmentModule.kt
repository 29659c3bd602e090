/*
 * Supplies the drop campaign fragment's arguments under the dropCampaignBundle name, using an
 * empty Bundle when the fragment has none.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment

@Module
class DropCampaignFragmentModule {
    @Provides
    @Named("dropCampaignBundle")
    fun provideCampaignBundle(fragment: DropCampaignFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }
}
