/*
 * Binds a GameCampaignsFragment's arguments as dropCampaignBundle, or an empty Bundle when it was
 * created without arguments.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment

@Module
class GameCampaignFragmentModule {
    @Provides
    @Named("dropCampaignBundle")
    fun provideGameCampaignBundle(fragment: GameCampaignsFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }
}
