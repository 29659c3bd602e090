/*
 * Sends a GraphQL mutation that deletes clips by slug and turns the parsed response into
 * deleted-clip models, returned as RxJava Singles. The single-clip call wraps the list call, which
 * skips the network when given no slugs and otherwise leaves parsing to DeleteClipsResponseParser.
 */
package tv.twitch.android.shared.clip.manager.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.clip.manager.pub.ClipManagerApi
import tv.twitch.android.shared.clip.manager.pub.DeletedClipModel
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional
import tv.twitch.gql.DeleteClipsMutation
import tv.twitch.gql.type.DeleteClipsInput

class ClipManagerApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val deleteClipsResponseParser: DeleteClipsResponseParser
) : ClipManagerApi {

    override fun deleteClip(slugId: String): Single<Optional<DeletedClipModel>> {
        return deleteClips(listOf(slugId)).map {
            // For example, if every returned clip entry lacks an id, the parser yields an empty
            // list, so this gives Optional.empty().
            return@map if (it.isEmpty()) Optional.empty() else Optional.of(it.last())
        }
    }

    fun deleteClips(slugIds: List<String>): Single<List<DeletedClipModel>> {
        if (slugIds.isEmpty()) {
            Logger.e(LogTag.CLIP_MANAGER, "Error deleting clips: provided empty list.")
            return Single.just(emptyList())
        }

        val deleteClipsInput = DeleteClipsInput(slugs = com.apollographql.apollo3.api.Optional.present(slugIds))
        val deleteClipsMutation = DeleteClipsMutation(deleteClipsInput)
        return gqlService.singleForMutation(deleteClipsMutation, deleteClipsResponseParser::parseDeletedClips)
    }
}
