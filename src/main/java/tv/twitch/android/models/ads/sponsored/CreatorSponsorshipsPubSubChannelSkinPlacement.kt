/*
 * Gson model of a channel skin placement: a location, a background type, and a color given as a
 * hex code string.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubChannelSkinPlacement(
    @SerializedName("location") val location: String,
    @SerializedName("background_type") val backgroundType: String,
    @SerializedName("color_hex_code") val colorHexCode: String
)
