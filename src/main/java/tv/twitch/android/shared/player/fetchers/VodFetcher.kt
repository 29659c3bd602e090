/*
 * Wraps a resume-watching fetcher for VOD playback. It loads a VOD model together with its
 * starting position, reads the saved last-watched position, and uploads a new position for the
 * signed-in user. Each call delegates directly, adding the session id, the user id or default
 * values.
 */
package tv.twitch.android.shared.player.fetchers

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.analytics.AppSessionIdTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Playable
import tv.twitch.android.models.VodAndInitialPosition
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.async

class VodFetcher @Inject constructor(
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val twitchAccountManager: TwitchAccountManager,
    private val appSessionIdTracker: AppSessionIdTracker,
) {
    fun getVodAndInitialPosition(
        playable: Playable,
        initialPositionSeconds: Int?,
    ): Single<VodAndInitialPosition> {
        // The last argument is false only for a VodModel whose mutedSegments and channel
        // adProperties are both non-null. Any other playable, or a VodModel with null
        // mutedSegments, passes true.
        return resumeWatchingFetcher.getVodModelAndInitialPositionFromVodPlayable(
                playable,
                initialPositionSeconds,
                appSessionIdTracker.appSessionId,
                (playable as? VodModel)?.mutedSegments?.let {
                    (playable as? VodModel)?.channel?.adProperties == null
                } ?: true
            ).async()
    }

    fun getLastWatchedPositionInSecondsForVod(vodModel: VodModel): Int {
        // A null result from the fetcher becomes 0, so a VOD with no saved position starts from
        // the beginning.
        return resumeWatchingFetcher.getLastWatchedPositionInSecondsForVod(vodModel) ?: 0
    }

    fun sendLastWatchedVodPosition(
        vodId: String,
        position: Int
    ): Completable {
        // The user id is read from the account manager at call time, and the trailing flag is
        // always false here.
        return resumeWatchingFetcher.putLastWatchedPositionForVideo(
            twitchAccountManager.getUserId(),
            vodId,
            position,
            false
        )
    }
}
