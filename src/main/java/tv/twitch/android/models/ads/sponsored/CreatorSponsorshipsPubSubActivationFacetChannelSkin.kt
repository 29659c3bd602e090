/*
 * Gson model that pairs a channel skin's advertiser with its placement entries, kept in the order
 * of the JSON array.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubActivationFacetChannelSkin(
    @SerializedName("advertiser")
    val advertiser: CreatorSponsorshipsPubSubChannelSkinAdvertiser,
    @SerializedName("placements")
    val placements: List<CreatorSponsorshipsPubSubChannelSkinPlacement>
)
