/*
 * Turns a text composition's solid-color background into a PNG asset for upload. generateImage
 * renders the background drawable to a file on the io scheduler. Back on the main thread it stores
 * the file as State.AssetReady and calls processState, while failures become State.Error with
 * AssetGenerationFailed. setAssetKey writes the returned key straight into the textType model
 * passed in.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.assetuploader

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.ImageFileConfig
import tv.twitch.android.util.Logger
import tv.twitch.gql.type.StoryAssetUploadType

class CreatorBriefBackgroundAssetUploader(
    creatorBriefsApi: CreatorBriefsApi,
    private val textType: CreatorBriefCompositionType.Text,
    private val assetCacheHelper: AssetCacheHelper,
    override val assetUploadType: StoryAssetUploadType = StoryAssetUploadType.GRADIENT,
) : CreatorBriefAssetUploader(creatorBriefsApi) {

    override fun generateImage() {
        pushGeneratingAssetEvent()
        val background = textType.background
        // Only StoriesColorBackground is rendered; any other background returns here after the
        // generating event was pushed, leaving uploaderState unchanged and sending no further
        // event.
        if (background !is StoriesBackground.StoriesColorBackground) {
            return
        }
        activeDisposable = Single.fromCallable {
            // Fixed 1080 by 1920 canvas; a null file from saveDrawable is turned into an
            // IOException so it reaches the error callback below.
            assetCacheHelper.saveDrawable(
                background.backgroundDrawable,
                ImageFileConfig.PNG,
                1080,
                1920
            ) ?: throw IOException("Failed to generate image asset")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                uploaderState = State.AssetReady(file)
                pushAssetGeneratedEvent()
                // The state is set before processState runs, so the next step sees AssetReady.
                processState()
            }, { throwable ->
                Logger.e("Text asset (${id}) image generation failed - $throwable")
                // The previous state is wrapped rather than replaced, so the stage where
                // generation failed is kept.
                uploaderState = State.Error(uploaderState)
                pushErrorEvent(EventStatus.Error.AssetGenerationFailed)
            })
    }

    override fun setAssetKey(assetKey: String) {
        textType.assetKey = assetKey
    }
}
