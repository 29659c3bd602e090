/*
 * Scoped as a singleton, it blocks ad playback only for the channel stored in raidedChannelId.
 */
package tv.twitch.android.shared.raids

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.shared.chat.pub.IRaidsAdsPolicy

@Singleton
class RaidsAdPolicy @Inject constructor(): IRaidsAdsPolicy {

    var raidedChannelId: Int? = null

    override fun adPlaybackAllowed(channelId: Int?): Boolean {
        // Two nulls count as equal, so a null channelId is blocked while no raid is stored.
        return raidedChannelId != channelId
    }
}
