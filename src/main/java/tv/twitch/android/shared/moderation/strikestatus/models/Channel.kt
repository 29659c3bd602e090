/*
 * Identifies a channel by id, login and display name, none of which may be null.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

data class Channel(val id: String, val login: String, val displayName: String)
