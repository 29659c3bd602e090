/*
 * Holds hype train kickoff settings that Gson reads from JSON, mapping snake_case keys such as
 * num_of_events onto camelCase properties.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainKickoffConfigMessage(
        @SerializedName("duration") val duration: Int,
        @SerializedName("num_of_events") val numOfEvents: Int,
        @SerializedName("min_points") val minPoints: Int
)
