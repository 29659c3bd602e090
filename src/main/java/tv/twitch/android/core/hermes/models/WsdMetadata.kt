/*
 * Header fields that each WsdProtocolMessage subclass carries; the id, type and timestamp stay raw
 * strings mapped from snake_case keys.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WsdMetadata(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("message_type") val messageType: String,
    @SerializedName("message_timestamp") val messageTimestamp: String,
)
