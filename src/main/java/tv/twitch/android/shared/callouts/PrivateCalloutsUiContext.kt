/*
 * Two UI contexts for private callouts, each carrying its string value.
 */
package tv.twitch.android.shared.callouts

enum class PrivateCalloutsUiContext (val value: String) {
    PrivateCallout("private_callout"),
    PrivateCalloutChat("private_callout_chat"),
}
