/*
 * Enum of the privacy laws a ConsentOptions can name: CCPA, GDPR and Row.
 */
package tv.twitch.android.models.privacy

enum class PrivacyLaw {
    CCPA,
    GDPR,
    Row,
}
