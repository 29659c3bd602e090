package tv.twitch.android.shared.creator.goals.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wrapper class used for deserialization of goal data from pubsub events.
 *
 * Using this class instead of CreatorGoalData directly to be able to deserialize events of type
 * {"goal": CreatorGoalData }.
 */
@Keep
data class CreatorGoalDataWrapper(
    @SerializedName("goal") val goal: CreatorGoalData
) {
}
