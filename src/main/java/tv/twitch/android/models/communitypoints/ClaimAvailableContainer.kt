/*
 * Wraps a claim under the JSON key "claim", read into claimAvailableModel.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClaimAvailableContainer(
    @SerializedName("claim")
    val claimAvailableModel: ClaimAvailableModel
)
