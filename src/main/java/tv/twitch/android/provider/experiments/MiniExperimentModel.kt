package tv.twitch.android.provider.experiments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MiniExperimentModel(
    val id: String,
    var name: String? = null,
    /**
     * list of groups that make up treatments of the experiment
     */
    var groups: List<Group> = emptyList(),
    @SerializedName("v")
    val version: Int,
    @SerializedName("t")
    val experimentType: Int,
    @SerializedName("s")
    val seed: Int? = null
) {
    /**
    * Determines the experiment assignment method from the numeric experiment type.
    */
    fun experimentType(): ExperimentType = when (this.experimentType) {
        // Type 1 and any unknown code fall through to DEVICE_ID, e.g. t=1 and t=7 both give
        // DEVICE_ID.
        0 -> ExperimentType.DEVICE_ID
        2 -> ExperimentType.USER_ID
        3 -> ExperimentType.CHANNEL_ID
        else -> ExperimentType.DEVICE_ID // default to deviceID if don't recognize the experiment type
    }
}
