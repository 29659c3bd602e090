/*
 * Turns each live stream model from the injected provider into a video metadata model via
 * VideoMetadataModel.fromLiveStream, one output per input, so it emits exactly when the stream
 * provider does.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.models.streams.StreamModel

class StreamMetadataModelProvider @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>,
) : DataProvider<VideoMetadataModel> {

    override fun dataObserver(): Flowable<VideoMetadataModel> {
        return streamModelProvider.dataObserver().map {
            VideoMetadataModel.fromLiveStream(it)
        }
    }
}
