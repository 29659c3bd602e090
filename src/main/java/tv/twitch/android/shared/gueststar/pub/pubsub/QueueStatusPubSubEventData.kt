/*
 * Wraps the queue status carried by a status-only pubsub event; Gson sets the field by reflection,
 * since its setter is private.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus

class QueueStatusPubSubEventData {
    /**
     * Until Gson assigns it, reading queueStatus throws UninitializedPropertyAccessException, and
     * that includes reads through equals, hashCode or toString.
     */
    @SerializedName("queue_status")
    lateinit var queueStatus: QueueStatus
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QueueStatusPubSubEventData) {
            return false
        }
        return queueStatus == other.queueStatus
    }

    override fun hashCode(): Int {
        return queueStatus.hashCode()
    }

    override fun toString(): String {
        return "QueueStatusPubSubEventData(queueStatus=$queueStatus)"
    }
}
