/*
 * Maps a delete-clips mutation response to deleted-clip models. A null data, payload or clip list
 * gives an empty list, and entries that are null or have no id are dropped.
 */
package tv.twitch.android.shared.clip.manager.network

import javax.inject.Inject
import tv.twitch.android.shared.clip.manager.pub.DeletedClipModel
import tv.twitch.gql.DeleteClipsMutation

class DeleteClipsResponseParser @Inject constructor() {

    fun parseDeletedClips(data: DeleteClipsMutation.Data?): List<DeletedClipModel> {
        val clips = data?.deleteClips?.clips ?: return emptyList()
        return clips.mapNotNull {
            DeletedClipModel(
                id = it?.id ?: return@mapNotNull null,
                slug = it.slug
            )
        }
    }
}
