/*
 * Holds one goal object from a creator goals pubsub payload, parsed by Gson. Each property is
 * bound to the JSON key named in its annotation, and @Keep preserves the class for reflection.
 */
package tv.twitch.android.shared.creator.goals.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorGoalData (
    @SerializedName("id") val id: String,
    @SerializedName("contributionType") val contributionType: String,
    @SerializedName("state") val state: String,
    @SerializedName("currentContributions") val currentContributions: Double,
    @SerializedName("targetContributions") val targetContributions: Double,
    @SerializedName("description") val description: String
) {
}
