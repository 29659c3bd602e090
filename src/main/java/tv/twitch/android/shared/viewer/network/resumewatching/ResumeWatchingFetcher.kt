/*
 * Resolves a VOD and the position to start playback from. It records watch positions both in an
 * in-memory map keyed by video id and on the server through ResumeWatchingApi.
 * getLastWatchedPositionInSecondsForVod and hasPositionForVod read back positions written by
 * putLastWatchedPositionForVideo or updateCachedLastWatchedPosition. The map lives as long as this
 * singleton. It is cleared by reset, or when a call arrives with a different app session id, which
 * also forces the VOD to be refetched.
 */
package tv.twitch.android.shared.viewer.network.resumewatching

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Playable
import tv.twitch.android.models.PlayableId
import tv.twitch.android.models.VodAndInitialPosition
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

@Singleton
class ResumeWatchingFetcher @Inject constructor(
    private val resumeWatchingApi: ResumeWatchingApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val vodApi: IVodApi,
    private val playableModelParser: PlayableModelParser
): IResumeWatchingFetcher {

    companion object {
        /** Subtracted from cached watch positions in [getLastWatchedPositionInSecondsForVod]. */
        private const val LIVE_STREAM_WATCHED_POS_OFFSET_SECONDS = 30
    }

    private var lastRequestedAppSessionId: String? = null
    private val positionInSecondsByVodId: MutableMap<String, Int> = mutableMapOf()

    /**
     * Cached positions take precedence over the model's viewing history and are moved back 30
     * seconds, clamped at zero. A cached 100 gives 70 and a cached 20 gives 0, while a model
     * position of 100 gives 100. Returns null when neither source has a value.
     */
    override fun getLastWatchedPositionInSecondsForVod(vodModel: VodModel): Int? {
        val positionFromCache = positionInSecondsByVodId[vodModel.id]
        val positionFromModel = vodModel.viewingHistoryPositionSec

        return if (positionFromCache != null) {
            (positionFromCache - LIVE_STREAM_WATCHED_POS_OFFSET_SECONDS).coerceAtLeast(0)
        } else if (positionFromModel != null) {
            positionFromModel.coerceAtLeast(0)
        } else {
            null
        }
    }

    override fun getVodModelAndInitialPositionFromVodPlayable(
        playable: Playable,
        positionInSeconds: Int?,
        requestAppSessionId: String,
        forceNetwork: Boolean,
    ): Single<VodAndInitialPosition> {
        // The first call, when no session id has been seen yet, never counts as a change.
        val appSessionIdHasChainged = lastRequestedAppSessionId != requestAppSessionId && lastRequestedAppSessionId != null
        val shouldFetchFromNetwork = forceNetwork || appSessionIdHasChainged

        // This is stored only after the comparison above, so the next call compares against this
        // request's id.
        lastRequestedAppSessionId = requestAppSessionId

        if (appSessionIdHasChainged) {
            positionInSecondsByVodId.clear()
        }

        if (playable is VodModel && !shouldFetchFromNetwork) {
            // We already have a full vod model, use it directly
            val initialPos = positionInSeconds ?: getLastWatchedPositionInSecondsForVod(playable) ?: 0
            return Single.just(VodAndInitialPosition(playable, initialPos))
        }
        // This is reached for non-VodModel playables or when a refetch is needed. Only ids that
        // parse as a VodId can be loaded, and anything else yields an error Single.
        return when (val modelId = playableModelParser.parseModelItemId(playable)) {
            is PlayableId.VodId -> {
                vodApi.getVod(modelId.id)
                    .map { vodModelFromNetwork ->
                        val initialPos = positionInSeconds ?: getLastWatchedPositionInSecondsForVod(vodModelFromNetwork) ?: 0
                        VodAndInitialPosition(vod = vodModelFromNetwork, initialPositionSeconds = initialPos)
                    }
            }
            else -> {
                Single.error(IllegalArgumentException("Error parsing model id as VodId for model: $playable"))
            }
        }
    }

    override fun hasPositionForVod(vodId: String): Boolean {
        return positionInSecondsByVodId.containsKey(vodId)
    }

    override fun putLastWatchedPositionForVideo(
        channelId: Int,
        videoId: String?,
        positionSeconds: Int,
        isLive: Boolean
    ): Completable {
        // Anonymous users and blank or null ids get an immediately completing Completable and no
        // cache write.
        return if (twitchAccountManager.isLoggedIn && videoId?.isNotBlank() == true) {
            // The cache is written when this method is called, regardless of whether the returned
            // Completable is subscribed to or succeeds.
            updateCachedLastWatchedPosition(
                vodId = videoId,
                positionSeconds = positionSeconds
            )
            resumeWatchingApi.putLastWatchedPositionForVideo(
                channelId = channelId,
                vodId = videoId,
                positionSeconds = positionSeconds,
                videoType = if (isLive) {
                    ResumeWatchingApi.VideoType.LIVE
                } else {
                    ResumeWatchingApi.VideoType.VOD
                }
            )
        } else {
            Completable.complete()
        }
    }

    override fun reset() {
        positionInSecondsByVodId.clear()
    }

    override fun updateCachedLastWatchedPosition(vodId: String, positionSeconds: Int) {
        positionInSecondsByVodId[vodId] = positionSeconds
    }
}
