/*
 * A user's residence as a country code and an optional postal code.
 */
package tv.twitch.android.shared.api.pub.billing

data class UserResidence(
    val countryCode: String,
    val postalCode: String?
)
