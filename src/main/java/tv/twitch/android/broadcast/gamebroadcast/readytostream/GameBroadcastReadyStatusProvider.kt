/*
 * Merges five live inputs (surface status, stream key response, screen capture params, media
 * projection and user broadcast events) into one snapshot, then maps each snapshot to a ready
 * status. Callers subscribe to observeBroadcastStartRequests. The status is recomputed whenever
 * any input emits, and repeats of an equal status are dropped.
 */
package tv.twitch.android.broadcast.gamebroadcast.readytostream

import android.media.projection.MediaProjection
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

class GameBroadcastReadyStatusProvider @Inject constructor(
    private val broadcastingSolution: GameBroadcastingSolution,
    private val screenCaptureParams: ScreenCaptureParamsConsumer,
    private val gameBroadcastEventConsumer: GameBroadcastEventConsumer,
    private val streamKeyProvider: StreamKeyProvider,
    private val mediaProjectionProvider: DataProvider<MediaProjection>,
    private val mapper: StartBroadcastRequirementsMapper,
) {

    /**
     * combineLatest emits nothing until every source has emitted at least once. After that it
     * builds a fresh snapshot, using the latest value from each source, whenever any single source
     * emits.
     */
    private fun observeResourcesRequiredToStartBroadcasting(): Flowable<GameBroadcastStartDataSources> {
        // The projection stream is seeded with an empty Optional so that a missing projection does
        // not hold back the first snapshot. In that case the mapper reports that screen capture
        // permission is not granted.
        return Flowable.combineLatest(
            broadcastingSolution.observeSurfaceStatus(),
            streamKeyProvider.observeStreamKeyResponse(),
            screenCaptureParams.stateObserver(),
            mediaProjectionProvider.dataObserver()
                .map { it.toOptional() }
                .startWith(Optional.empty()),
            gameBroadcastEventConsumer.eventObserver(),
        ) { surfaceStatus, streamKeyResponse, screenCaptureParams, optionalMediaProjection, userEvent ->
            GameBroadcastStartDataSources(
                surfaceStatus,
                streamKeyResponse,
                screenCaptureParams,
                optionalMediaProjection,
                userEvent,
            )
        }
    }

    /**
     * distinctUntilChanged compares statuses by equality. For example, a stream key update that
     * still leaves the status at AwaitingUserAction produces no new emission.
     */
    fun observeBroadcastStartRequests(): Flowable<GameBroadcastReadyStatus> {
        return observeResourcesRequiredToStartBroadcasting()
            .map(mapper::mapToBroadcastReadyStatus)
            .distinctUntilChanged()
    }
}
