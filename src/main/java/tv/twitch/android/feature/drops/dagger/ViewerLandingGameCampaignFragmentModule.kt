/*
 * Gives the viewer landing game campaigns fragment's arguments to the graph under the
 * dropCampaignBundle name, substituting an empty Bundle when none were set so the binding is never
 * null.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment

@Module
class ViewerLandingGameCampaignFragmentModule {
    @Provides
    @Named("dropCampaignBundle")
    fun provideGameCampaignBundle(fragment: ViewerLandingGameCampaignsFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }
}
