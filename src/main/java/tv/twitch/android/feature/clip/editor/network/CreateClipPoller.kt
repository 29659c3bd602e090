/*
 * Requests clip info for a slug and succeeds only once the default asset's creation state is
 * CREATED, wrapping the info in CreateClipResponse.Success. Any other state is turned into an
 * error, and the request is re-run through retryWithInterval(4, 3000).
 */
package tv.twitch.android.feature.clip.editor.network

import io.reactivex.Single
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.network.retryWithInterval
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import javax.inject.Inject

class CreateClipPoller @Inject constructor(private val api: IClipsApi) {

    fun createSingle(slug: String): Single<CreateClipResponse.Success> {
        return api.requestClipInfo(slug)
                .flatMap {
                    if (it.defaultAsset.clipCreationState == ClipCreationState.CREATED) {
                        Single.just<CreateClipResponse.Success>(CreateClipResponse.Success(it))
                    } else {
                        // An error here makes retryWithInterval request the clip info again.
                        Single.error(Throwable("CreateClipPoller - clip creationState never reached CREATED"))
                    }
                }.retryWithInterval(4, 3000)
    }

    companion object
}
