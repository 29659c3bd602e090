/*
 * Converts between status strings and enum constants. toString returns the lowercase raw value,
 * such as "enabled", instead of the constant name.
 */
package tv.twitch.android.models.security

enum class TwoFactorAuthenticationStatus(private val value: String) {
    Enabled("enabled"),
    Disabled("disabled"),
    Unknown("unknown");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Enabled" or any unlisted string returns
         * Unknown.
         */
        fun fromString(status: String?): TwoFactorAuthenticationStatus {
            TwoFactorAuthenticationStatus.values().forEach {
                if (it.value == status) {
                    return it
                }
            }
            return Unknown
        }
    }
}
