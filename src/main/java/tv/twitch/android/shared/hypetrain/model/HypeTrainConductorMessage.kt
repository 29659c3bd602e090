package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Model for the 'conductor' message of a hype train. **/
@Keep
data class HypeTrainConductorMessage(
    @SerializedName("source") val source: String,
    @SerializedName("user") val user: HypeTrainUser,
    @SerializedName("participations") val participations: Map<String, Int>
)
