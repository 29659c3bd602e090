/*
 * Gson model of a prediction's creator. Both fields are nullable, so either may be absent.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PredictionCreator(
    @SerializedName("user_display_name") val displayName: String?,
    @SerializedName("user_id") val userId: String?,
)
