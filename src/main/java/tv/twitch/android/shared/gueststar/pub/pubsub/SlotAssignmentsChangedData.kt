/*
 * Carries one session's slot changes from a pubsub event as three lists: slots added, slots
 * removed and slots moved. Keep holds the Gson-mapped names through code shrinking.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SlotAssignmentsChangedData(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("slots_added") val slotsAdded: List<ParticipantSlotModel>,
    @SerializedName("slots_removed") val slotsRemoved: List<ParticipantSlotModel>,
    @SerializedName("slots_moved") val slotsMoved: List<MovedParticipantSlotModel>
)
