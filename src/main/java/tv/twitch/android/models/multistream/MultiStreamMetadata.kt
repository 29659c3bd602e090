/*
 * Pairs an integer channel ID with a display name that may be null.
 */
package tv.twitch.android.models.multistream

data class MultiStreamMetadata(val channelId: Int, val displayName: String?)
