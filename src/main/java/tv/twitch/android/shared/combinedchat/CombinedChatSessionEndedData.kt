package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * PubSub payload carrying an ended session.
 */
@Keep
data class CombinedChatSessionEndedData(
    @SerializedName("session") val session: CombinedChatSessionPubSubModel,
)
