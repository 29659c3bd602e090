/*
 * Converts level strings into enum constants, using UNKNOWN when no constant matches.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.model

enum class PaidPinnedChatLevel(val value: String) {
    ONE("ONE"),
    TWO("TWO"),
    THREE("THREE"),
    FOUR("FOUR"),
    FIVE("FIVE"),
    SIX("SIX"),
    SEVEN("SEVEN"),
    EIGHT("EIGHT"),
    NINE("NINE"),
    TEN("TEN"),
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        private val map = values().associateBy { it.value }
        /**
         * Matching is exact and case-sensitive, so null, "one" or "ELEVEN" all return UNKNOWN.
         */
        operator fun get(value: String?) = map[value] ?: UNKNOWN
    }
}
