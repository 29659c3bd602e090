/*
 * Pairs an emote's id with its token text; data-class equality compares both fields.
 */
package tv.twitch.android.models.communitypoints

data class CommunityPointsEmote(val id: String, val token: String)
