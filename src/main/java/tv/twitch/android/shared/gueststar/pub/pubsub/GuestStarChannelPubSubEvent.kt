/*
 * Channel pubsub events; each subtype wraps a payload and hands its session id to the base class.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
sealed class GuestStarChannelPubSubEvent(
    @Transient open val sessionId: String,
) {
    /**
     * lateinit: reading it before Gson sets it throws.
     */
    @SerializedName("type")
    lateinit var type: String

    @Keep
    data class SlotSettingsChanged(
        @SerializedName("data")
        val data: SlotSettingsChangedData,
    ) : GuestStarChannelPubSubEvent(data.sessionId)

    @Keep
    data class SlotAssignmentsChanged(
        @SerializedName("data")
        val data: SlotAssignmentsChangedData,
    ) : GuestStarChannelPubSubEvent(data.sessionId)

    @Keep
    data class CallEnded(
        @SerializedName("data")
        val data: CallEndedData,
    ) : GuestStarChannelPubSubEvent(data.sessionId)
}
