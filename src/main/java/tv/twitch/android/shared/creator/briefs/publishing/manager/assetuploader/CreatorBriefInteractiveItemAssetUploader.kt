/*
 * Snapshots an interactive item's view as a PNG asset and records its upload key on that item.
 * generateImage follows the same flow as the other uploaders: a generating event, then the file
 * capture, then State.AssetReady plus processState on success, or State.Error with
 * AssetGenerationFailed on failure.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.assetuploader

import io.reactivex.Single
import java.io.IOException
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.ImageFileConfig
import tv.twitch.android.util.Logger
import tv.twitch.gql.type.StoryAssetUploadType

class CreatorBriefInteractiveItemAssetUploader(
    creatorBriefsApi: CreatorBriefsApi,
    private val interactiveItem: InteractiveItem,
    private val assetCacheHelper: AssetCacheHelper,
    override val assetUploadType: StoryAssetUploadType
) : CreatorBriefAssetUploader(creatorBriefsApi) {

    override fun generateImage() {
        pushGeneratingAssetEvent()
        // There is no subscribeOn or observeOn here, so saveViewAsImage and both callbacks run on
        // whichever thread calls generateImage, at subscribe time.
        activeDisposable = Single.fromCallable {
            assetCacheHelper.saveViewAsImage(interactiveItem.addableView, ImageFileConfig.PNG)
                ?: throw IOException("Failed to generate image asset")
        }.subscribe({ file ->
            uploaderState = State.AssetReady(file)
            pushAssetGeneratedEvent()
            processState()
        }, { throwable ->
            Logger.e("InteractiveItem asset (${id}) image generation failed - $throwable")
            uploaderState = State.Error(uploaderState)
            pushErrorEvent(EventStatus.Error.AssetGenerationFailed)
        })
    }

    override fun setAssetKey(assetKey: String) {
        interactiveItem.assetKey = assetKey
    }
}
