package tv.twitch.android.shared.celebrations.ui

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.shared.celebrations.model.CelebrationEvent

/**
 * Lines a celebration up with the video: the pub-sub event arrives about as the broadcaster acts, while the
 * picture reaches the viewer one broadcaster-to-viewer latency later, so the event is held back by that latency.
 */
object CelebrationsMetadataLatencyCalculator {

    /**
     * Metadata without a latency value (or not player metadata at all) gives no delay.
     */
    fun delayedCelebrationsCombiner(
        celebrationEvent: CelebrationEvent,
        playerMetadata: PlayerEvent.Metadata
    ): CelebrationsPresenter.DelayedCelebrationEvent {
        val latencyMs = (playerMetadata as? PlayerEvent.Metadata.PlayerMetadata)
            ?.playerMetadataModel?.broadcasterToViewerLatencyMs ?: 0L
        return CelebrationsPresenter.DelayedCelebrationEvent(
            delayMs = latencyMs,
            celebrationEvent = celebrationEvent,
            latencyToBroadcasterMs = latencyMs.toInt()
        )
    }

    fun delayedCelebrationsDelayer(delayedCelebrationEvent: CelebrationsPresenter.DelayedCelebrationEvent): Publisher<Long> =
        Flowable.timer(delayedCelebrationEvent.delayMs, TimeUnit.MILLISECONDS)
}
