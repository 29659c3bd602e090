/*
 * Models the JSON payloads of Guest Star user pubsub messages as Gson-deserialized Kotlin types.
 * Every event subclass inherits the shared type field and wraps one data payload. Slot joins and
 * invite changes are data classes. Drop-in requests and collaborator status are hand-written
 * classes whose data Gson fills after construction. The @Keep and @SerializedName annotations tie
 * field names to the JSON keys, so minification does not break the mapping.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class GuestStarUserPubSubEvent {
    /**
     * Set by Gson from the "type" key, not by any constructor; reading it before it is filled
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("type")
    lateinit var type: String

    @Keep
    data class SlotPublisherJoined(
        @SerializedName("data")
        val data: SlotPublisherJoinedData,
    ) : GuestStarUserPubSubEvent()

    @Keep
    data class SlotPublisherJoinedData(
        @SerializedName("session_id")
        val sessionId: String,
        @SerializedName("publisher_nonce")
        val publisherNonce: String,
        @SerializedName("slot_published")
        val slotPublished: ParticipantSlotModel,
    )

    @Keep
    data class InviteChanged(
        @SerializedName("data")
        val data: InviteChangedData,
    ) : GuestStarUserPubSubEvent()

    @Keep
    data class InviteChangedData(
        @SerializedName("operation")
        val operation: InviteOperation?,
        @SerializedName("host")
        val host: InviteHost,
        @SerializedName("invite")
        val invite: ParticipantInvite,
        @SerializedName("session_id")
        val sessionId: String,
    )

    /**
     * Gson maps the ADDED and REMOVED strings to these constants; operation is declared nullable
     * in InviteChangedData, so callers must handle an event without one.
     */
    enum class InviteOperation {
        @SerializedName("ADDED")
        ADDED,
        @SerializedName("REMOVED")
        REMOVED,
    }

    @Keep
    data class InviteHost(
        @SerializedName("host_id")
        val hostId: String,
        @SerializedName("login")
        val userName: String?,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("primary_color_hex")
        val primaryColorHex: String?,
        @SerializedName("profile_images")
        val profileImages: ProfileImages?,
    )

    @Keep
    data class ParticipantInvite(
        @SerializedName("status")
        val status: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("login")
        val userName: String?,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("primary_color_hex")
        val primaryColorHex: String?,
        @SerializedName("profile_images")
        val profileImages: ProfileImages?,
        @SerializedName("audio_available")
        val audioAvailable: Boolean?,
        @SerializedName("audio_enabled")
        val audioEnabled: Boolean?,
        @SerializedName("video_available")
        val videoAvailable: Boolean?,
        @SerializedName("video_enabled")
        val videoEnabled: Boolean?,
    )

    /**
     * The protected constructor leaves data null, so instances come from Gson, which assigns data
     * reflectively; the private setter keeps it read-only for callers.
     */
    class DropInRequestUpdateEvent protected constructor() : GuestStarUserPubSubEvent() {
        // Filled in by Gson during deserialization
        @SerializedName("data")
        var data: DropInRequestUpdate? = null
            private set

        /**
         * Equality and toString look only at data and ignore the inherited type field, so two
         * events with equal payloads compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DropInRequestUpdateEvent) return false
            return data == other.data
        }

        override fun hashCode(): Int = data!!.hashCode()

        override fun toString(): String = "DropInRequestUpdateEvent(data=$data)"
    }

    /**
     * Built and compared the same way as DropInRequestUpdateEvent, but carrying a
     * CollaboratorStatusUpdate payload.
     */
    class CollaboratorStatusUpdateEvent protected constructor() : GuestStarUserPubSubEvent() {
        // Filled in by Gson during deserialization
        @SerializedName("data")
        var data: CollaboratorStatusUpdate? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollaboratorStatusUpdateEvent) return false
            return data == other.data
        }

        override fun hashCode(): Int = data!!.hashCode()

        override fun toString(): String = "CollaboratorStatusUpdateEvent(data=$data)"
    }
}
