/*
 * Gson model of an activation's progress, holding its own id and state string plus the full nested
 * activation it tracks.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubActivationProgression(
    @SerializedName("id")
    val id: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("activation")
    val activation: CreatorSponsorshipsPubSubActivation
)
