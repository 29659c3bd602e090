/*
 * Wraps an activation's optional channel skin, which is null when the JSON omits or nulls
 * channel_skin.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubActivationFacet(
    @SerializedName("channel_skin")
    val channelSkin: CreatorSponsorshipsPubSubActivationFacetChannelSkin?
)
