/*
 * Adapts a clip stream into a video metadata stream: each ClipModel emitted by the injected
 * provider is converted with VideoMetadataModel.fromClip, so every clip update yields one metadata
 * update.
 */
package tv.twitch.android.feature.theatre.clip.datasource

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.models.clips.ClipModel

class ClipMetadataModelProvider @Inject constructor(
    private val clipDataProvider: DataProvider<ClipModel>
) : DataProvider<VideoMetadataModel> {
    override fun dataObserver(): Flowable<VideoMetadataModel> {
        return clipDataProvider.dataObserver()
            .map { VideoMetadataModel.fromClip(it) }
    }
}
