/*
 * Gson-mapped response for a localized stream event, with dates kept as raw strings and channels
 * keyed by string. @Keep stops the shrinker from removing or renaming these reflection-filled
 * members.
 */
package tv.twitch.android.models.streams.localized

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocalizedStreamEventResponseModel(
    @SerializedName(value = "eventName") val eventName: String,
    @SerializedName(value = "startDate") val startDate: String,
    @SerializedName(value = "endDate") val endDate: String,
    @SerializedName(value = "channels") val channels: Map<String, LocalizedStreamEventChannels>
) {
    @Keep
    data class LocalizedStreamEventChannels(
        @SerializedName(value = "name") val name: String,
        @SerializedName(value = "displayName") val displayName: String
    )
}
