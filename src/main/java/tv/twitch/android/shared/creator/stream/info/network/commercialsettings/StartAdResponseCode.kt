/*
 * Outcome of a start-ad request, as returned by runCommercial.
 */
package tv.twitch.android.shared.creator.stream.info.network.commercialsettings

enum class StartAdResponseCode {
    SUCCESS,
    RATE_LIMITED,
    USER_NOT_AUTHORIZED,
    UNKNOWN_ERROR,
    UNCAUGHT_UNKNOWN_ERROR
}
