package tv.twitch.android.shared.player

import io.reactivex.Flowable
import tv.twitch.android.models.player.PlayerEvent

/**
 * Passes every ad-request event through unchanged; the tracker is told of each group's completion
 * as a side effect before downstream subscribers see it.
 */
fun Flowable<PlayerEvent.Metadata.Ads.OnMultiformatAdRequested>.trackMafMetadataComplete(
    hlsMetadataTracker: HlsMetadataTracker
): Flowable<PlayerEvent.Metadata.Ads.OnMultiformatAdRequested> = doOnNext {
    hlsMetadataTracker.onMafGroupCompleted(it.multiAdFormatMetadata)
}
