/*
 * Wraps a redemption under the JSON key "redemption" so Gson can unpack a nested payload.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutomaticRewardRedeemedContainer(
    @SerializedName("redemption")
    val redemption: AutomaticRewardRedeemed
)
