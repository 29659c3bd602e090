/*
 * Pubsub payload for a change in a drop-in request's state; Gson fills it by reflection, and
 * equality compares all four fields.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestStatus

class DropInRequestUpdate {
    @SerializedName("user_id")
    lateinit var userId: String
        private set

    /**
     * The property is named hostId, but Gson fills it from the JSON key active_drop_in_request.
     */
    @SerializedName("active_drop_in_request")
    lateinit var hostId: String
        private set

    /**
     * Parsed through the serialized names on DropInRequestStatus, such as PENDING.
     */
    @SerializedName("status")
    lateinit var status: DropInRequestStatus
        private set

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("expires_at")
    lateinit var expiresAt: String
        private set

    /**
     * All four fields must match, and reading an unset lateinit field on either side throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropInRequestUpdate) return false

        if (userId != other.userId) return false
        if (hostId != other.hostId) return false
        if (status != other.status) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    /**
     * Folds the four field hashes with factor 31, in declaration order.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + hostId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropInRequestUpdate(userId=$userId, hostId=$hostId, status=$status, expiresAt=$expiresAt)"
    }
}
