/*
 * Gson maps the snake_case url_1x, url_2x and url_4x keys onto three non-null image URLs at 1x, 2x
 * and 4x scale; @Keep stops shrinking from stripping the class.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CommunityPointsImage(
    @SerializedName(value = "url_1x") val url1x: String,
    @SerializedName(value = "url_2x") val url2x: String,
    @SerializedName(value = "url_4x") val url4x: String
)
