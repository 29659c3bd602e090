package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * billing service providers
 */
enum class PaymentProvider(val rawValue: String) {
    /**
     * Apple IAP provider
     */
    APPLE_IAP("APPLE_IAP"),

    /**
     * Braintree PPGF provider
     */
    BRAINTREE_PPGF("BRAINTREE_PPGF"),

    /**
     * Google IAB provider
     */
    GOOGLE_IAB("GOOGLE_IAB"),

    /**
     * Undocumented in the schema and separate from PAYPAL_RT; the two must not be merged.
     */
    PAYPAL("PAYPAL"),

    /**
     * Undocumented in the schema; its own raw string, not a variant of PAYPAL.
     */
    PAYPAL_RT("PAYPAL_RT"),

    /**
     * Prime provider
     */
    PRIME("PRIME"),

    /**
     * Recurly provider
     */
    RECURLY("RECURLY"),

    /**
     * SUB_TOKEN provider
     */
    SUB_TOKEN("SUB_TOKEN"),

    /**
     * Unknown provider type
     */
    UNKNOWN("UNKNOWN"),

    /**
     * XSolla provider
     */
    XSOLLA("XSOLLA"),

    /**
     * XSolla v3 provider
     */
    XSOLLA_V3("XSOLLA_V3"),

    /**
     * Zuora provider
     */
    ZUORA("ZUORA"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * The values list must stay in step with the constants above except UNKNOWN__, or the schema
     * metadata and the enum will differ.
     */
    companion object {
        val type: EnumType = EnumType(
            name = "PaymentProvider",
            values = listOf("APPLE_IAP", "BRAINTREE_PPGF", "GOOGLE_IAB", "PAYPAL", "PAYPAL_RT",
                "PRIME", "RECURLY", "SUB_TOKEN", "UNKNOWN", "XSOLLA", "XSOLLA_V3", "ZUORA")
                )

        /**
         * Gives UNKNOWN__ for unlisted providers, while the string "UNKNOWN" maps to the schema's
         * own UNKNOWN constant.
         */
        fun safeValueOf(rawValue: String): PaymentProvider {
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }
    }

}
