/*
 * Error kinds for recap tracking, each carrying a lowercase string value.
 */
package tv.twitch.android.feature.annual.recaps.pub

enum class RecapError(val value: String) {
    LOADING("loading"),
    SHARE("share")
}
