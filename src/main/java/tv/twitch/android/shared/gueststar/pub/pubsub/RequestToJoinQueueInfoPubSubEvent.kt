/*
 * Defines a closed set of request-to-join queue pubsub events: a full info update, a cleared
 * marker and a status-only update. Each one carries the raw type string, and callers can match
 * over the three subclasses exhaustively with when.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class RequestToJoinQueueInfoPubSubEvent() {
    /**
     * Gson fills this from the type key. None of the subclass equals or hashCode methods read it,
     * so events that differ only in type compare equal.
     */
    @SerializedName("type")
    lateinit var type: String

    class QueueInfoUpdate(
        @SerializedName("data")
        val data: QueueInfoPubSubEventData
    ) : RequestToJoinQueueInfoPubSubEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is QueueInfoUpdate) {
                return false
            }
            return data == other.data
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "QueueInfoUpdate(data=$data)"
        }
    }

    /**
     * Keep stops code shrinking from removing or renaming this singleton, which has no fields of
     * its own.
     */
    @Keep
    object QueueClearedEvent : RequestToJoinQueueInfoPubSubEvent()

    /**
     * The constructor is protected and the setter is private, so data is filled by Gson through
     * reflection; reading it before that throws UninitializedPropertyAccessException.
     */
    class QueueStatusUpdate protected constructor() : RequestToJoinQueueInfoPubSubEvent() {
        @SerializedName("data")
        lateinit var data: QueueStatusPubSubEventData
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is QueueStatusUpdate) {
                return false
            }
            return data == other.data
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "QueueStatusUpdate(data=$data)"
        }
    }
}
