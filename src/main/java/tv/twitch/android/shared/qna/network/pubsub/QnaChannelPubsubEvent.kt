/*
 * Models QnA pubsub messages as a sealed base with two subtypes, each carrying QnaSessionData;
 * QnaTypeAdapterFactories registers which type string selects which subtype.
 */
package tv.twitch.android.shared.qna.network.pubsub

import com.google.gson.annotations.SerializedName

sealed class QnaChannelPubsubEvent {
    /**
     * Nullable since a message may lack it.
     */
    @SerializedName("type")
    @JvmField
    var type: String? = null

    /**
     * Gson builds this through the protected constructor; if the payload has no data, equals,
     * hashCode and toString throw when they read the lateinit field.
     */
    class QnaSessionCreated protected constructor() : QnaChannelPubsubEvent() {
        @SerializedName("data")
        lateinit var data: QnaSessionData
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QnaSessionCreated) return false
            return data == other.data
        }

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String {
            val data = this.data

            return "QnaSessionCreated(data=$data)"
        }
    }

    /**
     * Equality checks the type first, so a created event and an updated event with equal data are
     * not equal.
     */
    class QnaSessionUpdated protected constructor() : QnaChannelPubsubEvent() {
        @SerializedName("data")
        lateinit var data: QnaSessionData
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QnaSessionUpdated) return false
            return data == other.data
        }

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String {
            val data = this.data

            return "QnaSessionUpdated(data=$data)"
        }
    }
}
