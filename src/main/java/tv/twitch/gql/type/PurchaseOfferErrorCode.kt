/*
 * Maps PurchaseOfferErrorCode strings to enum constants. safeValueOf returns the first constant
 * whose rawValue equals the input and falls back to UNKNOWN__ for any unlisted code, and the value
 * list in type leaves UNKNOWN__ out.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

// Generated from GraphQL Enum
enum class PurchaseOfferErrorCode(val rawValue: String) {
    EMAIL_OR_PHONE_VERIFICATION_REQUIRED("EMAIL_OR_PHONE_VERIFICATION_REQUIRED"),
    INELIGIBLE("INELIGIBLE"),
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
    INVALID_PAYMENT_METHOD("INVALID_PAYMENT_METHOD"),
    UNAUTHENTICATED("UNAUTHENTICATED"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType(
            name = "PurchaseOfferErrorCode",
            values = listOf("EMAIL_OR_PHONE_VERIFICATION_REQUIRED", "INELIGIBLE", "INTERNAL_SERVER_ERROR",
                    "INVALID_PAYMENT_METHOD", "UNAUTHENTICATED")
        )
        /**
         * The match is case-sensitive and scans all six constants in declaration order.
         */
        fun safeValueOf(rawValue: String): PurchaseOfferErrorCode {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
