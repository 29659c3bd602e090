/*
 * Gson model of a user, mapping the id, login and display_name JSON keys to properties.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("id")
    val id: Int,

    @SerializedName("login")
    val login: String,

    @SerializedName("display_name")
    val displayName: String
)
