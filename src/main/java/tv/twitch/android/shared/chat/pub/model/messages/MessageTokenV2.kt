/*
 * Models a chat message as an ordered list of typed tokens, one subclass per kind of content, so a
 * `when` over MessageTokenV2 must cover every case. Each subclass is a data class holding only
 * immutable values, which gives it value equality.
 */
package tv.twitch.android.shared.chat.pub.model.messages

sealed class MessageTokenV2 {
    /** Censored text together with its tracking info. */
    data class CensoredTextToken(val text: String, val trackingInfo: CensoredMessageTrackingInfo) :
        MessageTokenV2() {
        override fun toString(): String {
            // The trackingInfo part is rendered through CensoredMessageTrackingInfo's own
            // toString.
            return "CensoredTextToken(text=$text, trackingInfo=$trackingInfo)"
        }
    }

    /** Basic text. */
    data class TextToken(val text: String) : MessageTokenV2() {
        override fun toString(): String {
            return "TextToken(text=$text)"
        }
    }

    /** A twitch emote. */
    data class EmoteToken(val id: String, val text: String, val emoteUrl: String) :
        MessageTokenV2() {
        override fun toString(): String {
            return "EmoteToken(id=$id, text=$text, emoteUrl=$emoteUrl)"
        }
    }

    /**
     * Carries a prefix string, a whole-number bits count and an image URL.
     */
    data class BitsToken(val prefix: String, val numBits: Int, val bitsUrl: String) :
        MessageTokenV2() {
        override fun toString(): String {
            return "BitsToken(prefix=$prefix, numBits=$numBits, bitsUrl=$bitsUrl)"
        }
    }

    /** Used when mentioning someone. */
    data class MentionToken(val text: String, val userName: String, val isLocalUser: Boolean) :
        MessageTokenV2() {
        /**
         * Lists all three properties in declaration order, matching the data-class default format.
         */
        override fun toString(): String {
            return "MentionToken(text=$text, userName=$userName, isLocalUser=$isLocalUser)"
        }
    }

    /** A URL, which may be hidden. */
    data class UrlToken(val url: String, val hidden: Boolean) : MessageTokenV2() {
        /**
         * The url is printed even when hidden is true.
         */
        override fun toString(): String {
            return "UrlToken(url=$url, hidden=$hidden)"
        }
    }
}
