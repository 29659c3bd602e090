package tv.twitch.android.shared.clip.manager.pub

import io.reactivex.Single
import tv.twitch.android.util.Optional

/**
 * Single-clip deletion; an empty Optional means nothing was reported deleted.
 */
interface ClipManagerApi {

    // Deletes the clip with the given [slugId].
    fun deleteClip(slugId: String): Single<Optional<DeletedClipModel>>
}
