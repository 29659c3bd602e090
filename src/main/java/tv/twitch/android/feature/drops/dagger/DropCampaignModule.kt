/*
 * Reads the campaign id and the list of game campaigns out of the dropCampaignBundle binding for
 * injection.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

@Module
class DropCampaignModule {
    @Provides
    @Named("dropCampaignId")
    fun provideCampaignId(@Named("dropCampaignBundle") bundle: Bundle): String {
        // Fails at injection time when the id key is absent, as with the empty Bundle supplied for
        // a fragment without arguments.
        return bundle.getString("stringDropCampaignId")
            ?: throw IllegalStateException("Must launch with a CampaignID")
    }

    @Provides
    @Named("gameCampaigns")
    fun provideGameCampaignId(@Named("dropCampaignBundle") bundle: Bundle): List<UserDropCampaignModel> {
        // Copies the parcelable list into a read-only List; a missing list throws, while an empty
        // list passes.
        @Suppress("DEPRECATION")
        return bundle.getParcelableArrayList<UserDropCampaignModel>(
            "parcelableGameCampaigns"
        )?.toList() ?: throw IllegalStateException("Must launch with a Game Campaign List")
    }

    companion object
}
