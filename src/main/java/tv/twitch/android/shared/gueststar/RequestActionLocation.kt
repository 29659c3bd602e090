/*
 * Maps two request locations to string values that differ from their names.
 */
package tv.twitch.android.shared.gueststar

enum class RequestActionLocation(val value: String) {
    MetadataBar("stream_info"),
    PrivateCallout("chat")
}
