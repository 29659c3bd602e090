/*
 * Gson model for one campaign instance: its id, the campaign, and a list of activation
 * progressions.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson reads by
 * reflection.
 */
@Keep
data class CreatorSponsorshipsPubSubCampaignInstance(
    @SerializedName("id") val id: String,
    @SerializedName("campaign") val campaign: CreatorSponsorshipsPubSubCampaign,
    @SerializedName("activation_progressions") val activationProgressions: List<CreatorSponsorshipsPubSubActivationProgression>
)
