/*
 * Wraps the campaign instance of a creator sponsorships message, which is nullable and so may be
 * absent.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubData(
    @SerializedName("campaign_instance") val campaignInstance: CreatorSponsorshipsPubSubCampaignInstance?
)
