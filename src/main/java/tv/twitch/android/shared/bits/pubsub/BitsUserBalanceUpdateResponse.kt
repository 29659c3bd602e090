package tv.twitch.android.shared.bits.pubsub

import com.google.gson.annotations.SerializedName

/**
 * Messages of the user's bits topic; the "message_type" field picks the subtype (see
 * BitsTypeAdapterFactories).
 */
sealed class BitsUserBalanceUpdateResponse {

    data class BitsBalanceUpdateEvent(
        @SerializedName("data") val data: BitsBalanceUpdate
    ) : BitsUserBalanceUpdateResponse()

    data class BitsBalanceUpdate(
        @SerializedName("balance") val balance: Int,
        @SerializedName("channel_id") val channelId: String?
    )
}
