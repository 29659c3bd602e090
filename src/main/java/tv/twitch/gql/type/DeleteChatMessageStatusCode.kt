/*
 * Maps the schema's DeleteChatMessageStatusCode strings to enum constants. The type descriptor
 * lists the five codes the schema defines. safeValueOf reads a raw code string without throwing:
 * any string outside those five, including one the server adds later, becomes UNKNOWN__. Callers
 * must handle that fallback as its own case.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("unused", "EnumEntryName")
enum class DeleteChatMessageStatusCode(val rawValue: String) {
    FORBIDDEN("FORBIDDEN"),
    SUCCESS("SUCCESS"),
    SUCCESS_STAFF("SUCCESS_STAFF"),
    TARGET_IS_BROADCASTER("TARGET_IS_BROADCASTER"),
    TARGET_IS_MODERATOR("TARGET_IS_MODERATOR"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            name = "DeleteChatMessageStatusCode",
            values = listOf(
                "FORBIDDEN",
                "SUCCESS",
                "SUCCESS_STAFF",
                "TARGET_IS_BROADCASTER",
                "TARGET_IS_MODERATOR"
            )
        )

        fun safeValueOf(rawValue: String): DeleteChatMessageStatusCode {
            // For example, "TARGET_IS_MODERATOR" gives TARGET_IS_MODERATOR, while an empty string
            // or "DENIED" gives UNKNOWN__ after every constant fails to match.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
