package tv.twitch.android.shared.viewer.pub

import io.reactivex.Completable
import io.reactivex.Single

import tv.twitch.android.models.Playable
import tv.twitch.android.models.VodAndInitialPosition
import tv.twitch.android.models.videos.VodModel

/**
 * Stores and restores playback positions for VODs, in seconds unless the name says ms.
 */
interface IResumeWatchingFetcher {
    /**
     * channelId is the signed-in user's id; a null or blank videoId sends nothing.
     */
    fun putLastWatchedPositionForVideo(
        channelId: Int,
        videoId: String?,
        positionSeconds: Int,
        isLive: Boolean,
    ): Completable

    /**
     * Returns a boolean for whether the cache has entry for vod with specified [vodId]
     */
    fun hasPositionForVod(vodId: String): Boolean

    /**
     * Updates cached [positionInSecs] for [vodId]
     */
    fun updateCachedLastWatchedPosition(
        vodId: String,
        positionInSecs: Int,
    )

    /**
     * A null positionInSeconds starts at the last watched position (0 when unknown); a new
     * requestAppSessionId or forceNetwork fetches the vod again.
     */
    fun getVodModelAndInitialPositionFromVodPlayable(
        playable: Playable,
        positionInSeconds: Int?,
        requestAppSessionId: String,
        forceNetwork: Boolean,
    ): Single<VodAndInitialPosition>

    /**
     * Null means no known position for this vod.
     */
    fun getLastWatchedPositionInSecondsForVod(vod: VodModel): Int?

    fun reset()
}
