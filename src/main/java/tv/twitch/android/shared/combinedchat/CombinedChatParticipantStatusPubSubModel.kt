/*
 * Gson maps the PubSub status strings to these constants; unlike the domain enum, there is no
 * Unknown constant.
 */
package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SharedChatParticipantStatus enum in PubSub.
 */
@Keep
enum class CombinedChatParticipantStatusPubSubModel {
    @SerializedName("INVITED") Invited,
    @SerializedName("ACTIVE") Active,
    @SerializedName("LEFT") Left,
}
