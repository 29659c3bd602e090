/*
 * Top-level sponsored stream pubsub message, with a type and an optional payload.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SponsoredStreamPubSubEvent(
    @SerializedName("type") val messageType: String,
    @SerializedName("data") val data: SponsoredStreamPubSubData?
)
