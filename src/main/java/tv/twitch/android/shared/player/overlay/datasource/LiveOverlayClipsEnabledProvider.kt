/*
 * Derives a clips-enabled flag from the stream model: true exactly when the stream is not
 * encrypted.
 */
package tv.twitch.android.shared.player.overlay.datasource

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.streams.StreamModel

class LiveOverlayClipsEnabledProvider @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>
) : DataProvider<Boolean> {

    override fun dataObserver(): Flowable<Boolean> {
        return streamModelProvider.dataObserver()
            .map { streamModel ->
                // Only enable clips button if stream is not encrypted
                !streamModel.isEncrypted
            }
            .distinctUntilChanged()
    }
}
