/*
 * Declares clip calls for channel, game and current-user listings, single-clip lookups and view
 * counting. The listing calls take a nullable String cursor and a limit and return a Maybe of
 * GetClipsResponse, which carries a cursor of that same type. Single-clip calls return Singles.
 */
package tv.twitch.android.shared.api.pub.clips

import io.reactivex.Maybe
import io.reactivex.Single
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.ClipsDateFilter
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.network.retrofit.ApiCallback

interface IClipsApi {

    fun getTopRecommendedClips(
        channelName: String,
        forceRefresh: Boolean = false
    ): Single<List<ClipModel>>

    fun getChannelTopClips(
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        channelName: String,
        isPromoted: Boolean?,
        isFeatured: Boolean
    ): Maybe<GetClipsResponse>

    fun getGameTopClips(
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        game: String,
        isFeatured: Boolean
    ): Maybe<GetClipsResponse>

    fun getClipsForCurrentUser(
        clipsSort: ClipsSort,
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        excludeLikedClips: Boolean,
        excludeFeaturedClips: Boolean,
        selfProductGame: Boolean = false,
        cursorNoPagination: Boolean = false
    ): Maybe<GetClipsResponse>

    /**
     * In this overload the result arrives through ApiCallback instead of a returned stream.
     * Because callback comes after the defaulted forceRefresh, a caller who omits forceRefresh
     * must pass callback by name.
     */
    fun requestClipForQuality(
        clipSlug: String,
        quality: ClipQuality,
        forceRefresh: Boolean = false,
        callback: ApiCallback<ClipModel>
    )

    fun requestClipForQuality(
        clipSlug: String,
        quality: ClipQuality,
        forceRefresh: Boolean = false,
    ): Single<ClipModel>

    fun requestClipInfo(
        clipSlug: String,
        forceRefresh: Boolean = false,
    ): Single<ClipModel>

    /**
     * Returns Single<Unit>, so the caller learns only whether the call succeeded, not any new
     * count.
     */
    fun incrementClipViewCount(
        clipSlug: String
    ): Single<Unit>
}
