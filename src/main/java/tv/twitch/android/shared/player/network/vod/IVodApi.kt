/*
 * Contract for VOD network operations. It covers fetching one VOD, deleting one, and listing VODs
 * by followed channels, by channel or by game. Lists come back as either a VodResponse or a
 * VodsListResponse. The nullable first and after parameters page through results.
 */
package tv.twitch.android.shared.player.network.vod

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.models.videos.VodResponse

interface IVodApi {
    fun getVod(vodId: String): Single<VodModel>
    fun getFollowedVods(
        type: VodRequestType,
        first: Int?,
        after: String?
    ): Single<VodsListResponse>

    fun deleteVod(identifier: String): Completable
    /**
     * Only this method gives defaults for first and after, so callers may omit paging entirely.
     */
    fun fetchVodsForGame(
        game: String,
        type: VodRequestType,
        first: Int? = null,
        after: String? = null
    ): Single<VodResponse>

    fun getChannelVods(
        channelId: Int,
        type: VodRequestType,
        count: Int
    ): Single<VodResponse>

    fun getChannelVodsList(
        channelId: Int,
        type: VodRequestType,
        first: Int?,
        after: String?,
        filter: String?
    ): Single<VodsListResponse>

    fun getVideosForGame(
        game: String,
        type: VodRequestType,
        first: Int?,
        after: String?
    ): Single<VodsListResponse>
}
