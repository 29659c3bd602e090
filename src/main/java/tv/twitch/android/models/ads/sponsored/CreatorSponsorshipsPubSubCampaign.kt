/*
 * Gson model of a campaign that carries only its id.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubCampaign(
    @SerializedName("id")
    val id: String,
)
