/*
 * Exposes the viewer landing drop campaign fragment's arguments as the dropCampaignBundle binding;
 * a fragment without arguments yields an empty Bundle, so keyed reads from it return null.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment

@Module
class ViewerLandingDropCampaignFragmentModule {
    @Provides
    @Named("dropCampaignBundle")
    fun provideCampaignBundle(fragment: ViewerLandingDropCampaignFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }
}
