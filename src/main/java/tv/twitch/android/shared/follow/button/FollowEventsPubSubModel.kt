/*
 * Gson fills these fields from the JSON keys "target_user_id" and "type". @Keep stops code
 * shrinking from removing or renaming the class.
 */
package tv.twitch.android.shared.follow.button

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FollowEventsPubSubModel(
    @SerializedName("target_user_id") val channelId: String,
    @SerializedName("type") val type: String
)
