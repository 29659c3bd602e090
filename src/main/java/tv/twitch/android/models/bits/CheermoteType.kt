/*
 * Nine cheermote categories; CheermoteDisplayConfig.order holds a list of these.
 */
package tv.twitch.android.models.bits

enum class CheermoteType {
    CUSTOM,
    SPONSORED,
    FIRST_PARTY,
    THIRD_PARTY,
    DISPLAY_ONLY,
    DEFAULT,
    CHARITY,
    ANONYMOUS,
    UNKNOWN
}
