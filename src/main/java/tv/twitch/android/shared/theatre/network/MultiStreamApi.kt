package tv.twitch.android.shared.theatre.network

import io.reactivex.Single
import tv.twitch.android.models.multiview.ChannelMultiViewMetadata

/**
 * Exposes multiview lookups to callers as RxJava Singles.
 */
interface MultiStreamApi {

    /**
     * Fetches the multiview metadata of a channel.
     *
     * @param channelId an Int representing the channel identifier.
     * @return the information about the multiview.
     */
    fun fetchChannelMultiViewMetadata(channelId: Int): Single<ChannelMultiViewMetadata>
}
