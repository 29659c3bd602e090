/*
 * Turns GraphQL query data for followed, game, channel and resume-watching videos into models by
 * passing each edge's video fragment through the injected core parser and dropping edges it
 * returns null for. The paged list methods each pick the video connection out of their query and
 * share one helper, which also extracts the last edge's cursor and the has-next-page flag. The
 * resume-watching path instead fills a map, keyed by model, with each video's watch position and
 * update time while it builds the list.
 */
package tv.twitch.android.shared.player.network.vod

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.resumewatching.ResumeWatchingResponse
import tv.twitch.android.models.resumewatching.ResumeWatchingVodHistory
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.models.videos.VodResponse
import tv.twitch.gql.ChannelVodsQuery
import tv.twitch.gql.FollowedVodsQuery
import tv.twitch.gql.GameVodsQuery
import tv.twitch.gql.ResumeWatchingVideosQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragment

class VodModelParser @Inject constructor(
    private val coreVodModelParser: CoreVodModelParser
) {

    private fun parseVodsListFragment(
        videoConnectionFragment: VideoConnectionFragment?,
        vodRequestType: VodRequestType
    ): VodsListResponse {
        // A null connection or edge list gives an empty list, and edges with a null node or an
        // unparsable fragment are skipped.
        val vods = videoConnectionFragment?.edges?.mapNotNull { edge ->
            coreVodModelParser.parseVodModel(edge?.node?.vodModelFragment)
        }.orEmpty()

        // The cursor is read from the last raw edge, whether or not that edge's model parsed, and
        // is null when there are no edges.
        val cursor = videoConnectionFragment?.edges?.lastOrNull()?.cursor
        // Missing page info counts as no further page.
        val hasNextPage = videoConnectionFragment?.pageInfo?.hasNextPage ?: false

        return VodsListResponse(vodRequestType, vods, cursor, hasNextPage)
    }

    /**
     * Writes the history into the caller's map as a side effect. Only edges that parse into a
     * model get an entry, and an equal model later in the list overwrites the earlier entry.
     */
    private fun transformToVodModelAndRecordTimestamp(
        edge: ResumeWatchingVideosQuery.Edge?,
        vodModelToViewedAtMap: MutableMap<VodModel, ResumeWatchingVodHistory>
    ): VodModel? {
        val vodModel = coreVodModelParser.parseVodModel(edge?.node?.vodModelFragment) ?: return null

        // Missing history defaults to position 0 and an empty timestamp.
        val position = edge?.history?.position ?: 0
        val updatedAt = edge?.history?.updatedAt.orEmpty()
        vodModelToViewedAtMap[vodModel] = ResumeWatchingVodHistory(position, updatedAt)
        return vodModel
    }

    fun parseFollowedVodsListResponse(
        data: FollowedVodsQuery.Data,
        vodRequestType: VodRequestType
    ): VodsListResponse {
        val videoConnectionFragment = data.currentUser?.followedVideos?.videoConnectionFragment
        return parseVodsListFragment(videoConnectionFragment, vodRequestType)
    }

    fun parseGameVodsListResponse(
        data: GameVodsQuery.Data,
        vodRequestType: VodRequestType
    ): VodsListResponse {
        val videoConnectionFragment = data.game?.videos?.videoConnectionFragment
        return parseVodsListFragment(videoConnectionFragment, vodRequestType)
    }

    fun parseResumeWatchingResponse(data: ResumeWatchingVideosQuery.Data): ResumeWatchingResponse {
        val vodModelToViewedAtMap = mutableMapOf<VodModel, ResumeWatchingVodHistory>()
        val vods = data.currentUser?.viewedVideos?.edges?.mapNotNull { edge ->
            transformToVodModelAndRecordTimestamp(edge, vodModelToViewedAtMap)
        }.orEmpty()

        return ResumeWatchingResponse(vods, vodModelToViewedAtMap)
    }

    /**
     * Unlike the paged methods, this keeps only the models, with no cursor or paging flag.
     */
    fun parseVodResponse(data: GameVodsQuery.Data): VodResponse {
        val vodResponse = VodResponse()
        vodResponse.vods = data.game?.videos?.videoConnectionFragment?.edges?.mapNotNull { edge ->
            coreVodModelParser.parseVodModel(edge?.node?.vodModelFragment)
        }.orEmpty()

        return vodResponse
    }

    fun parseVodsListResponse(
        data: ChannelVodsQuery.Data,
        vodRequestType: VodRequestType
    ): VodsListResponse {
        val videoConnectionFragment = data.user?.videos?.videoConnectionFragment
        return parseVodsListFragment(videoConnectionFragment, vodRequestType)
    }

    fun parseVodResponse(data: ChannelVodsQuery.Data): VodResponse {
        val vodResponse = VodResponse()
        vodResponse.vods = data.user?.videos?.videoConnectionFragment?.edges?.mapNotNull { edge ->
            coreVodModelParser.parseVodModel(edge?.node?.vodModelFragment)
        }.orEmpty()

        return vodResponse
    }
}
