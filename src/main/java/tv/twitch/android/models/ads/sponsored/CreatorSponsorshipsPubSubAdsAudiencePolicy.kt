/*
 * Gson model of an activation's audience rules, saying whether it may show to Turbo users and to
 * channel subscribers.
 */
package tv.twitch.android.models.ads.sponsored

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorSponsorshipsPubSubAdsAudiencePolicy(
    @SerializedName("show_to_turbo")
    val showToTurbo: Boolean,
    @SerializedName("show_to_channel_subscriber")
    val showToChannelSubs: Boolean
)
