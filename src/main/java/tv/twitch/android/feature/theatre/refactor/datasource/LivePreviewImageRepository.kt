/*
 * Supplies the preview image for a live stream by mapping each stream emission to a preview model.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel

@FragmentScoped
class LivePreviewImageRepository @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>
) : DataProvider<PreviewImageModel> {

    override fun dataObserver(): Flowable<PreviewImageModel> {
        return streamModelProvider.dataObserver().map {
            // Only a stream whose blur reason is NONE passes its preview URL through. Any other
            // blur reason yields a model with a null URL instead.
            PreviewImageModel(if (it.blurReason == ThumbnailProperties.BlurReason.NONE) it.previewImageURL else null)
        }
    }
}
