/*
 * Implements ChommentsApi on top of GraphQlService: loading a VOD's comments and deleting a
 * comment. The public getChomments wraps the offset in Either.Right and delegates to a private
 * overload that accepts either a cursor (Left) or an offset (Right), and ChommentModelParser turns
 * the query data into a ChommentResponse.
 */
package tv.twitch.android.shared.viewer.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.chomments.ChommentResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chomments.pub.ChommentsApi
import tv.twitch.android.util.Either
import tv.twitch.android.util.StringUtils
import tv.twitch.gql.DeleteVideoCommentMutation
import tv.twitch.gql.VideoCommentsQuery

class ChommentsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val chommentModelParser: ChommentModelParser
) : ChommentsApi {

    override fun getChomments(playableId: String, contentOffsetSeconds: Int): Single<ChommentResponse> {
        return getChomments(playableId, Either.Right(contentOffsetSeconds))
    }

    override fun deleteChomment(chomment: ChommentModel): Completable {
        // require throws IllegalArgumentException right at the call, before any Completable
        // exists, instead of emitting it as an error.
        require(chomment.id.isNotEmpty())

        // The mapper discards the data; ignoreElement keeps only completion or failure.
        return graphQlService.singleForMutation(DeleteVideoCommentMutation(chomment.id), {})
            .ignoreElement()
    }

    private fun getChomments(playableId: String, cursorOrContentOffsetSeconds: Either<String, Int>): Single<ChommentResponse> {
        require(playableId.isNotEmpty())
        // After this, exactly one of cursor and contentOffsetSeconds is non-null.
        val (cursor, contentOffsetSeconds) = when (cursorOrContentOffsetSeconds) {
            is Either.Left -> Pair(cursorOrContentOffsetSeconds.left, null)
            is Either.Right -> Pair(null, cursorOrContentOffsetSeconds.right)
        }

        // Optional.Present wraps even a null value, so the unused variable is sent as an explicit
        // null rather than left out of the query.
        return graphQlService.singleForQuery(
            VideoCommentsQuery(
                vodId = StringUtils.removeVodId(playableId),
                after = Optional.Present(cursor),
                contentOffsetSeconds = Optional.Present(contentOffsetSeconds)
            ),
            chommentModelParser::parseChommentResponse
        )
    }
}
