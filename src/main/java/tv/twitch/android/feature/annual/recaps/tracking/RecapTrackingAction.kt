/*
 * Gives each recap interaction the action string sent to analytics.
 */
package tv.twitch.android.feature.annual.recaps.tracking

enum class RecapTrackingAction(val value: String) {
    SHOWN("shown"),
    LOADING("loading"),
    ERROR("error"),
    DISMISS("dismiss"),
    SHARE("share")
}
