/*
 * Logs a mobile broadcast tracking event through the presenter's live broadcast tracker, tagging
 * each event with the session id fixed when this handler is built.
 */
package tv.twitch.android.feature.broadcast.irl

import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingEvent
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingModel

private class BroadcastTrackingEventHandler(
    private val presenter: IrlBroadcastPresenter,
    private val broadcastSessionId: String
) : (MobileBroadcastTrackingEvent, IrlBroadcastParams) -> Unit {
    override fun invoke(trackingEvent: MobileBroadcastTrackingEvent, params: IrlBroadcastParams) {
        presenter.liveMobileBroadcastTracker.trackEvent(
            trackingEvent,
            MobileBroadcastTrackingModel(params, BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION),
            broadcastSessionId,
            null
        )
    }
}
