/*
 * Decides whether ad playback is allowed for a channel whose id may be null.
 */
package tv.twitch.android.shared.chat.pub

interface IRaidsAdsPolicy {
    fun adPlaybackAllowed(channelId: Int?): Boolean
}
