/*
 * Supplies the preview image for a clip by mapping each clip emission to a preview model that
 * holds the thumbnail URL of the clip's default asset.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel

@FragmentScoped
class ClipPreviewImageRepository @Inject constructor(
    private val clipModelProvider: DataProvider<ClipModel>
) : DataProvider<PreviewImageModel> {

    override fun dataObserver(): Flowable<PreviewImageModel> {
        return clipModelProvider.dataObserver().map {
            PreviewImageModel(it.defaultAsset.thumbnailUrl)
        }
    }
}
