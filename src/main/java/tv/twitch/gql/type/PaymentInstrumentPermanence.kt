/*
 * Maps payment instrument permanence strings to enum constants; the Apollo descriptor lists NONCE,
 * SAVED and UNKNOWN, leaving out UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentInstrumentPermanence(val rawValue: String) {
    NONCE("NONCE"),

    SAVED("SAVED"),

    UNKNOWN("UNKNOWN"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "PaymentInstrumentPermanence",
            values = listOf("NONCE", "SAVED", "UNKNOWN")
                )

        fun safeValueOf(rawValue: String): PaymentInstrumentPermanence {
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            // Unmatched input such as "TEMP" returns UNKNOWN__, while the literal "UNKNOWN" maps
            // to UNKNOWN.
            return UNKNOWN__
        }
    }

}
