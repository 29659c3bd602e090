package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * PubSub payload carrying a created session.
 */
@Keep
data class CombinedChatSessionCreatedData(
    @SerializedName("session") val session: CombinedChatSessionPubSubModel,
)
