package tv.twitch.android.shared.chomments.pub

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.chomments.ChommentResponse

/**
 * Comments left on a video (chat replay), read by content offset.
 */
interface ChommentsApi {
    /**
     * One page of the video's comments starting at the given offset into the video.
     */
    fun getChomments(playableId: String, contentOffsetSeconds: Int): Single<ChommentResponse>

    fun deleteChomment(chomment: ChommentModel): Completable
}
