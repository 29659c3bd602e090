/*
 * Call-ended pubsub payload; Gson fills sessionId from the JSON key session_id.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallEndedData(
    @SerializedName("session_id")
    val sessionId: String,
)
