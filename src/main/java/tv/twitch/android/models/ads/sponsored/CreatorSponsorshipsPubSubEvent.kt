/*
 * Top-level creator sponsorships pubsub message: a message type string and an optional data
 * payload.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubEvent(
    @SerializedName("message_type") val messageType: String,
    @SerializedName("data") val data: CreatorSponsorshipsPubSubData?
)
