/*
 * Gson model of a channel skin advertiser: its name, call-to-action text and link, and an image
 * asset.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubChannelSkinAdvertiser(
    @SerializedName("name") val name: String,
    @SerializedName("cta_message") val ctaMessage: String,
    @SerializedName("cta_url") val ctaUrl: String,
    @SerializedName("image_asset") val imageAsset: CreatorSponsorshipsPubSubChannelSkinImageAsset
)
