/*
 * Turns error-code strings from a ban-user-from-chat-room request into enum constants. The
 * companion's EnumType describes the schema type, and safeValueOf turns a raw string into a
 * constant. Strings that match no constant become UNKNOWN__ rather than throwing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BanUserFromChatRoomErrorCode(val rawValue: String) {
    CONFLICT_OPERATION("CONFLICT_OPERATION"),
    DURATION_INVALID("DURATION_INVALID"),
    FORBIDDEN("FORBIDDEN"),
    RATE_EXCEEDED("RATE_EXCEEDED"),
    REASON_FAILS_MODERATION("REASON_FAILS_MODERATION"),
    TARGET_ALREADY_BANNED("TARGET_ALREADY_BANNED"),
    TARGET_IS_ADMIN("TARGET_IS_ADMIN"),
    TARGET_IS_ANONYMOUS("TARGET_IS_ANONYMOUS"),
    TARGET_IS_BROADCASTER("TARGET_IS_BROADCASTER"),
    TARGET_IS_GLOBAL_MOD("TARGET_IS_GLOBAL_MOD"),
    TARGET_IS_MOD("TARGET_IS_MOD"),
    TARGET_IS_SELF("TARGET_IS_SELF"),
    TARGET_IS_STAFF("TARGET_IS_STAFF"),
    TARGET_IS_VIP("TARGET_IS_VIP"),
    TARGET_NOT_FOUND("TARGET_NOT_FOUND"),
    /**
     * UNKNOWN__ is a local fallback only: it is left out of the values list in type below, so it
     * never counts as a schema value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "BanUserFromChatRoomErrorCode",
            values = listOf(
                "CONFLICT_OPERATION",
                "DURATION_INVALID",
                "FORBIDDEN",
                "RATE_EXCEEDED",
                "REASON_FAILS_MODERATION",
                "TARGET_ALREADY_BANNED",
                "TARGET_IS_ADMIN",
                "TARGET_IS_ANONYMOUS",
                "TARGET_IS_BROADCASTER",
                "TARGET_IS_GLOBAL_MOD",
                "TARGET_IS_MOD",
                "TARGET_IS_SELF",
                "TARGET_IS_STAFF",
                "TARGET_IS_VIP",
                "TARGET_NOT_FOUND",
            ),
        )

        /**
         * Scans values() in declaration order and compares rawValue exactly, so matching is
         * case-sensitive: "forbidden" or an empty string both yield UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): BanUserFromChatRoomErrorCode {
            for (__element in values()) {
                if (__element.rawValue == rawValue) return __element
            }
            return BanUserFromChatRoomErrorCode.UNKNOWN__
        }
    }
}
