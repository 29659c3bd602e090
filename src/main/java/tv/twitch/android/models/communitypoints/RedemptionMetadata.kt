/*
 * Gson-mapped extra data for an automatic reward redemption, holding its celebration emote
 * metadata.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedemptionMetadata(
    @SerializedName("celebration_emote_metadata")
    val celebrationEmoteMetadata: CelebrationEmoteMetadata)
