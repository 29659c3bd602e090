/*
 * Pairs a session id with the single slot whose settings changed, as Gson maps it.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SlotSettingsChangedData(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("slot") val slot: ParticipantSlotModel
)
