/*
 * Gson payload carrying a celebration's emote under the JSON key "emote".
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CelebrationEmoteMetadata(
    @SerializedName("emote")
    val emote: CommunityPointsEmote
)
