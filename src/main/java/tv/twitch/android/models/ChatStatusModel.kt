/*
 * Bundles three chat flags, timed out, banned and moderator, all false by default.
 */
package tv.twitch.android.models

data class ChatStatusModel(val isTimedOut: Boolean = false, val isBanned: Boolean = false, val isModerator: Boolean = false)
