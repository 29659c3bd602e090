/*
 * Uses the camera result already saved for a camera composition as the upload asset instead of
 * rendering one. generateImage resolves the result's URI to a File off the main thread, then
 * stores it as State.AssetReady and calls processState. A missing URI or a failed conversion sets
 * State.Error and pushes AssetGenerationFailed. setAssetKey writes the key back onto cameraType.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.assetuploader

import androidx.core.net.toFile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.util.Logger
import tv.twitch.gql.type.StoryAssetUploadType

class CreatorBriefsUserImageAssetUploader(
    creatorBriefsApi: CreatorBriefsApi,
    private val cameraType: CreatorBriefCompositionType.Camera,
    override val assetUploadType: StoryAssetUploadType = StoryAssetUploadType.IMAGE,
) : CreatorBriefAssetUploader(creatorBriefsApi) {

    override fun generateImage() {
        pushGeneratingAssetEvent()
        val uri = cameraType.cameraResult?.fileUri
        // A missing camera result or URI fails right away, without starting an Rx chain, so
        // activeDisposable keeps its previous value.
        if (uri == null) {
            Logger.e("User image asset ($id) URI for generation is null")
            uploaderState = State.Error(uploaderState)
            pushErrorEvent(EventStatus.Error.AssetGenerationFailed)
            return
        }
        // toFile only accepts file-scheme URIs and throws otherwise; that exception lands in the
        // error callback below.
        activeDisposable = Single.fromCallable { uri.toFile() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                uploaderState = State.AssetReady(file)
                pushAssetGeneratedEvent()
                processState()
            }, { throwable ->
                Logger.e("User image asset ($id) image generation failed - $throwable")
                uploaderState = State.Error(uploaderState)
                pushErrorEvent(EventStatus.Error.AssetGenerationFailed)
            })
    }

    override fun setAssetKey(assetKey: String) {
        cameraType.assetKey = assetKey
    }
}
