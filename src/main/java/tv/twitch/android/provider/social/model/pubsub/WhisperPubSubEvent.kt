/*
 * Gives the JSON shape of a whisper event received over PubSub, parsed by Gson into nested data
 * classes. Each @SerializedName ties a property to its JSON key, and @Keep stops shrinking from
 * renaming or stripping these reflection-read classes. The event wraps a type and a data object,
 * whose tags block holds sender name fields, colour, emotes and badges.
 */
package tv.twitch.android.provider.social.model.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This data class represents a Whisper model received from PubSub.
 */
@Keep
data class WhisperPubSubEvent(
    @SerializedName("type")
    val type: String,
    @SerializedName("data_object")
    val dataObject: DataObject
) {
    @Keep
    data class DataObject(
        @SerializedName("message_id")
        val messageId: String,
        @SerializedName("thread_id")
        val threadId: String,
        @SerializedName("tags")
        val tags: Tags,
        @SerializedName("from_id")
        val senderId: Int,
        @SerializedName("sent_ts")
        val sentTimeStamp: Long,
        @SerializedName("body")
        val body: String
    ) {
        /**
         * Only senderColor is nullable here, so a missing color key reads as null.
         */
        @Keep
        data class Tags(
            @SerializedName("login")
            val senderLogin: String,
            @SerializedName("display_name")
            val senderDisplayName: String,
            @SerializedName("color")
            val senderColor: String?,
            @SerializedName("emotes")
            val emotes: Array<Emote>,
            @SerializedName("badges")
            val badges: Array<Badge>
        ) {
            @Keep
            data class Emote(
                @SerializedName("emote_id")
                val id: String,
                @SerializedName("start")
                val start: Int,
                @SerializedName("end")
                val end: Int
            )

            /**
             * Each badge pairs an id with a version string.
             */
            @Keep
            data class Badge(
                @SerializedName("id")
                val id: String,
                @SerializedName("version")
                val version: String
            )
        }
    }
}
