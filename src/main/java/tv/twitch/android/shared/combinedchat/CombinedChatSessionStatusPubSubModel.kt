/*
 * Maps the upper-case status strings in pubsub JSON to these constants through SerializedName.
 */
package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CombinedChatSessionStatusPubSubModel {
    @SerializedName("CREATED")
    Created,

    @SerializedName("ACTIVE")
    Active,

    @SerializedName("ENDED")
    Ended
}
