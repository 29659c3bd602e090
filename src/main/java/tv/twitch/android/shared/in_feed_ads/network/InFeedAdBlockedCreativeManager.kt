/*
 * Remembers the creative ID last passed to onAdRequestReturned and reports it as the only blocked
 * ID; a null argument or a reset leaves the list empty.
 */
package tv.twitch.android.shared.in_feed_ads.network

import javax.inject.Inject
import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider

class InFeedAdBlockedCreativeManager @Inject constructor() : BlockedCreativeIdProvider {

    private var lastCreativeId: String? = null

    override fun getBlockedCreativeIds(): List<String> = lastCreativeId?.let { listOf(it) } ?: emptyList()

    fun onAdRequestReturned(lastCreativeId: String?) {
        this.lastCreativeId = lastCreativeId
    }

    fun resetBlockedCreativeId() {
        lastCreativeId = null
    }
}
