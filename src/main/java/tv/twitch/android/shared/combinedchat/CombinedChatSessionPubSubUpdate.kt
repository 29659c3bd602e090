/*
 * Models the four session pubsub messages as one sealed class; each subclass wraps its own data
 * object found under the JSON key data.
 */
package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class CombinedChatSessionPubSubUpdate {
    @Keep
    data class Created(
        @SerializedName("data")
        val data: CombinedChatSessionCreatedData
    ) : CombinedChatSessionPubSubUpdate()

    @Keep
    data class Started(
        @SerializedName("data")
        val data: CombinedChatSessionStartedData
    ) : CombinedChatSessionPubSubUpdate()

    @Keep
    data class Updated(
        @SerializedName("data")
        val data: CombinedChatSessionUpdatedData
    ) : CombinedChatSessionPubSubUpdate()

    @Keep
    data class Ended(
        @SerializedName("data")
        val data: CombinedChatSessionEndedData
    ) : CombinedChatSessionPubSubUpdate()

    /**
     * Filled from the JSON type field; because it is lateinit, reading it before Gson has set it
     * throws.
     */
    @SerializedName("type")
    lateinit var type: String
}
