/*
 * Gson model of one sponsorship activation, which nests its audience policy and display facet.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubActivation(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("ads_audience_policy")
    val adsAudiencePolicy: CreatorSponsorshipsPubSubAdsAudiencePolicy,
    @SerializedName("facet")
    val facet: CreatorSponsorshipsPubSubActivationFacet
)
