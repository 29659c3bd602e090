/*
 * Declares a one-shot fetch of live channel skin data by channel name.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single

interface ChannelSkinsApi {
    fun fetchLiveChannelSkinsData(channelName: String): Single<ChannelSkinsResponse>
}
