/*
 * Gson model for a pinned chat message PubSub payload, where each nested class mirrors one JSON
 * object and each @SerializedName maps a JSON key to a Kotlin property. @Keep stops code shrinking
 * from renaming or removing these classes, which reflection-based parsing needs. MessageContent is
 * the one plain class: Gson writes its lateinit fields directly, and it supplies its own equals,
 * hashCode and toString.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A class which holds event data for a pinned chat message PubSub update
 */
@Keep
data class PinnedChatMessageContainer(
    @SerializedName("id") val id: String,
    @SerializedName("pinned_by") val pinnedBy: PinnedByDetails,
    @SerializedName("message") val message: MessageData
) {
    /**
     * The user who pinned the message; the JSON "id" key becomes pinnedByUserId.
     */
    @Keep
    data class PinnedByDetails(
        @SerializedName("id") val pinnedByUserId: String,
        @SerializedName("display_name") val pinnedByDisplayName: String
    )

    /**
     * One chat badge, keyed by set id and version; AuthorDetails holds a list of these.
     */
    @Keep
    data class BadgeDetails(
        @SerializedName("id") val setID: String,
        @SerializedName("version") val version: String
    )

    /**
     * The three timestamps are read as Long from starts_at, ends_at and sent_at.
     */
    @Keep
    data class MessageData(
        @SerializedName("starts_at") val startTimeSeconds: Long,
        @SerializedName("ends_at") val endTimeSeconds: Long,
        @SerializedName("sent_at") val sentAtSeconds: Long,
        @SerializedName("content") val content: MessageContent,
        @SerializedName("id") val messageId: String,
        @SerializedName("type") val messageType: String,
        @SerializedName("sender") val authorDetails: AuthorDetails,
        @SerializedName("metadata") val metadata: Metadata
    ) {

        /**
         * Only chat_color is declared nullable here, so the author's color may be null.
         */
        @Keep
        data class AuthorDetails(
            @SerializedName("id") val authorUserId: String,
            @SerializedName("badges") val authorDisplayBadges: List<BadgeDetails>,
            @SerializedName("display_name") val authorDisplayName: String,
            @SerializedName("chat_color") val authorColorHex: String?
        )

        /**
         * Every metadata value, including numeric-looking ones like amount and exponent, is kept
         * as a String, so callers must parse it.
         */
        @Keep
        data class Metadata(
            @SerializedName("amount") val amount: String,
            @SerializedName("currency") val currency: String,
            @SerializedName("exponent") val exponent: String,
            @SerializedName("level") val level: String,
            @SerializedName("isSystemMessage") val isSystemMessage: String,
            @SerializedName("bitsAmount") val bitsAmount: String
        )

        // Filled in by Gson through reflection
        class MessageContent {
            /**
             * Only Gson's reflection writes these, through the private setters; reading one before
             * parsing sets it throws UninitializedPropertyAccessException.
             */
            @SerializedName("fragments")
            lateinit var messageFragments: List<Fragment>
                private set

            @SerializedName("text")
            lateinit var stringOfMessageAndEmotes: String
                private set

            /**
             * Fragment is a data class, so the list comparison checks each fragment by value.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is MessageContent) {
                    return false
                }
                if (stringOfMessageAndEmotes != other.stringOfMessageAndEmotes) {
                    return false
                }
                return messageFragments == other.messageFragments
            }

            /**
             * Uses the same two fields as equals, so two equal instances always produce the same
             * hash.
             */
            override fun hashCode(): Int {
                return stringOfMessageAndEmotes.hashCode() * 31 + messageFragments.hashCode()
            }

            override fun toString(): String {
                return "MessageContent(stringOfMessageAndEmotes=" + stringOfMessageAndEmotes +
                    ", messageFragments=" + messageFragments + ")"
            }

            /**
             * One piece of the message; emoticon, link and cheermote are null when their keys are
             * absent.
             */
            @Keep
            data class Fragment(
                @SerializedName("text") val text: String,
                @SerializedName("emoticon") val emoticon: Emoticon?,
                @SerializedName("link") val link: Link?,
                @SerializedName("cheermote") val cheermote: Cheermote?
            ){
                @Keep
                data class Emoticon(
                    @SerializedName("emoticonID") val emoticonID: String
                )

                @Keep
                data class Link(
                    @SerializedName("host") val host: String
                )

                /**
                 * bits_amount is parsed as an Int, unlike the String bitsAmount in Metadata.
                 */
                @Keep
                data class Cheermote(
                    @SerializedName("prefix") val prefix: String,
                    @SerializedName("bits_amount") val bitsAmountForCheermote: Int
                )
            }
        }
    }
}
