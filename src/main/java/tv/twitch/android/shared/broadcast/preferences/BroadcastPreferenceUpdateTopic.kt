/*
 * Names the two preference topics, which match the two BroadcastPreferenceUpdate cases.
 */
package tv.twitch.android.shared.broadcast.preferences

enum class BroadcastPreferenceUpdateTopic {
    StreamPreviewVisibility, ViewerCountVisibility
}
