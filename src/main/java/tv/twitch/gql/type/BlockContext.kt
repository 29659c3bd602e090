/*
 * Names where a block action happened, whether chat, feed or whisper, as enum constants resolved
 * from raw strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BlockContext(val rawValue: String) {
    CHAT("CHAT"),
    FEED("FEED"),
    WHISPER("WHISPER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "BlockContext",
            values = listOf(
                "CHAT",
                "FEED",
                "WHISPER",
            ),
        )

        /**
         * Returns the first constant whose rawValue equals the input exactly and otherwise
         * UNKNOWN__, so it never throws.
         */
        fun safeValueOf(rawValue: String): BlockContext {
            for (__element in values()) {
                if (__element.rawValue == rawValue) return __element
            }
            return BlockContext.UNKNOWN__
        }
    }
}
