/*
 * Declares drop reads: the drops available in a channel, and one drop's eligibility as a
 * DropItemChange.
 */
package tv.twitch.android.shared.drops.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.DropObject

interface DropsFetcher {
    fun fetchAvailableDropsInChannel(channelId: Int): Single<List<DropObject>>
    fun fetchDropEligibility(dropId: String): Single<DropItemChange>
}
