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
     * videoId is an Int here while the cache methods use String vod ids.
     */
    fun putLastWatchedPositionForVideo(
        videoId: Int,
        userId: String,
        positionInSecs: Int,
        isPlaying: Boolean,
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
     * startPositionMs is a String, and both it and the cache age may be null.
     */
    fun getVodModelAndInitialPositionFromVodPlayable(
        playable: Playable,
        maxLastWatchedVodCacheAge: Int?,
        startPositionMs: String?,
        isQualityFilterGroupVod: Boolean,
    ): Single<VodAndInitialPosition>

    /**
     * Null means no known position for this vod.
     */
    fun getLastWatchedPositionInSecondsForVod(vod: VodModel): Int?

    fun reset()
}
