/*
 * Maps payment instrument type strings from the schema to enum constants and keeps an Apollo
 * descriptor naming the twelve schema values, without UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentInstrumentType(val rawValue: String) {
    AMAZON("AMAZON"),

    APPLE_IAP("APPLE_IAP"),

    CREDIT_CARD("CREDIT_CARD"),

    DIRECT_DEBIT("DIRECT_DEBIT"),

    GOOGLE_IAB("GOOGLE_IAB"),

    PAYPAL("PAYPAL"),

    SKRILL("SKRILL"),

    UNKNOWN("UNKNOWN"),

    VENMO("VENMO"),

    WALLET("WALLET"),

    WEBMONEY("WEBMONEY"),

    YANDEX("YANDEX"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "PaymentInstrumentType",
            values = listOf("AMAZON", "APPLE_IAP", "CREDIT_CARD", "DIRECT_DEBIT", "GOOGLE_IAB",
                "PAYPAL", "SKRILL", "UNKNOWN", "VENMO", "WALLET", "WEBMONEY", "YANDEX")
                )

        /**
         * Linear scan over all thirteen constants comparing rawValue exactly, so cost grows with
         * the constant count and matching is case-sensitive.
         */
        fun safeValueOf(rawValue: String): PaymentInstrumentType {
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            // For example "CASH" ends here as UNKNOWN__.
            return UNKNOWN__
        }
    }

}
