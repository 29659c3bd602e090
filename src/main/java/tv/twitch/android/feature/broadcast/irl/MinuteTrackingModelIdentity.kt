/*
 * Two-argument combiner that discards the Long tick and returns the given minute broadcast
 * tracking model as is.
 */
package tv.twitch.android.feature.broadcast.irl

import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel

private object MinuteTrackingModelIdentity :
    (Long, MinuteBroadcastTrackingModel) -> MinuteBroadcastTrackingModel {
    override fun invoke(tick: Long, minuteBroadcastTrackingModel: MinuteBroadcastTrackingModel) = minuteBroadcastTrackingModel
}
