/*
 * Enum classifying cookie vendors as essential, analytics or advertising.
 */
package tv.twitch.android.models.privacy

enum class CookieVendorType {
    ESSENTIAL,
    ANALYTICS,
    ADVERTISING,
}
