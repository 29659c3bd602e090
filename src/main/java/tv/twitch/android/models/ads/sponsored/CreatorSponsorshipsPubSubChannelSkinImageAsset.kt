/*
 * Holds two URLs for one image, one for the light theme and one for the dark theme.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubChannelSkinImageAsset(
    @SerializedName("light_mode_url") val lightModeUrl: String,
    @SerializedName("dark_mode_url") val darkModeUrl: String
)
