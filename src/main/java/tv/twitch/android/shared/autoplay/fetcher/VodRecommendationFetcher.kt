/*
 * Picks a VOD to play after the given one in two stages: first the broadcaster's channel VODs,
 * then VODs for the same game. Each request asks for up to VOD_RECOMMENDATION_LIMIT VODs. The
 * first VOD in response order that is not the current one, not watched and not restricted is
 * wrapped with the default type. If neither stage finds a match, or the VOD has no game, the Maybe
 * completes empty.
 */
package tv.twitch.android.shared.autoplay.fetcher

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.models.videos.VodResponse
import tv.twitch.android.shared.autoplay.models.PostPlayRecommendation
import tv.twitch.android.shared.player.network.vod.IVodApi

class VodRecommendationFetcher @Inject constructor(
    private val vodApi: IVodApi
) : RecommendationFetcher<VodModel> {

    companion object {
        private const val VOD_RECOMMENDATION_LIMIT = 100
    }

    private fun getFirstMatchingVideo(
        response: VodResponse,
        videoModel: VodModel
    ): VodModel? {
        // Response order decides the pick. For example, with [current, watched, X], the current
        // and watched VODs are skipped and X is returned.
        return response.vods.firstOrNull { model ->
            !(videoModel.id == model.id || model.isWatched || model.isRestricted)
        }
    }

    private fun recommendFromGameVods(videoModel: VodModel): Maybe<PostPlayRecommendation<VodModel>> {
        // A null game skips the game request and completes empty at once.
        return videoModel.game?.let { gameName ->
            vodApi.fetchVodsForGame(
                gameName,
                VodRequestType.ALL,
                VOD_RECOMMENDATION_LIMIT
            ).flatMapMaybe { response ->
                getFirstMatchingVideo(response, videoModel)?.let { model ->
                    Maybe.just(PostPlayRecommendation.withDefaultType(model))
                } ?: Maybe.empty()
            }
        } ?: Maybe.empty()
    }

    /**
     * The game-VOD request is built only inside flatMapMaybe when no channel VOD qualifies, so it
     * runs after the channel request and only when that request found nothing.
     */
    override fun fetchRecommendation(originalModel: VodModel): Maybe<PostPlayRecommendation<VodModel>> {
        return vodApi.getChannelVods(
            originalModel.broadcasterId,
            VodRequestType.ALL,
            VOD_RECOMMENDATION_LIMIT
        ).flatMapMaybe { channelVideos ->
            getFirstMatchingVideo(channelVideos, originalModel)?.let { channelModel ->
                Maybe.just(PostPlayRecommendation.withDefaultType(channelModel))
            } ?: recommendFromGameVods(originalModel)
        }
    }
}
