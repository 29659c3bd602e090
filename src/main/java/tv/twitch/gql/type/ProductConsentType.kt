/*
 * Maps ProductConsentType strings to enum constants. safeValueOf looks through values() for an
 * exact rawValue match and returns UNKNOWN__ for any other string, while type lists only the four
 * schema values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

// Generated from GraphQL Enum
enum class ProductConsentType(val rawValue: String) {
    PRIVACY_NOTICE("PRIVACY_NOTICE"),
    TERMS_OF_SALE("TERMS_OF_SALE"),
    TERMS_OF_SERVICE("TERMS_OF_SERVICE"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType(
            name = "ProductConsentType",
            values = listOf("PRIVACY_NOTICE", "TERMS_OF_SALE", "TERMS_OF_SERVICE", "UNKNOWN")
        )
        fun safeValueOf(rawValue: String): ProductConsentType {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
