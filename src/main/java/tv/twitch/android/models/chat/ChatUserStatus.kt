/*
 * Holds a chat user's optional display name and their moderator and broadcaster flags.
 */
package tv.twitch.android.models.chat

data class ChatUserStatus(val displayName: String?, val isMod: Boolean, val isBroadcaster: Boolean)
