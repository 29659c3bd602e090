/*
 * Groups the per-broadcast state used for minute tracking. Its fields match the battery, referrer,
 * scene, camera and chat arguments of trackMinuteBroadcast.
 */
package tv.twitch.android.shared.broadcast.tracking

import tv.twitch.android.app.core.model.BatteryStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.referrer.ReferrerProperties

data class MinuteBroadcastTrackingModel(
    val batteryStatus: BatteryStatus,
    val referrerProperties: ReferrerProperties?,
    val currentScene: String?,
    val selectedCamera: SelectedCamera,
    val isChatEnabled: Boolean,
)
