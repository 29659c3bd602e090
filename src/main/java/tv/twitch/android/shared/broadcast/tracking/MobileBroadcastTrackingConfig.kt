package tv.twitch.android.shared.broadcast.tracking

/**
 * @param broadcasterSoftware: The software used to stream video
 * @param version: The version of SDK used
 */
data class MobileBroadcastTrackingConfig(val broadcasterSoftware: String, val version: String)
