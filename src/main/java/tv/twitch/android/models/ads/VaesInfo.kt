/*
 * Pairs a country code with an IP address as plain strings.
 */
package tv.twitch.android.models.ads

data class VaesInfo(
    val countryCode: String,
    val ipAddress: String
)
