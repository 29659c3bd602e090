/*
 * Wraps the session sent with a session-updated message, read from the session key.
 */
package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CombinedChatSessionUpdatedData(
    @SerializedName("session")
    val session: CombinedChatSessionPubSubModel
)
