/*
 * Holds one analytics callback from the broadcast session: its event name and raw JSON properties
 * string.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

data class AnalyticsEvent(val name: String, val jsonPayload: String)
