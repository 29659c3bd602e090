/*
 * Maps a user's id, login and display name from JSON, with the login key landing in the userName
 * property.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainUser(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "login") val userName: String,
    @SerializedName(value = "display_name") val displayName: String
)
