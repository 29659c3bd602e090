package tv.twitch.android.shared.chromecast

/**
 * Whether a Cast session is connected, and to which device.
 */
sealed class CastSessionStatus {
    data class Connected(val castDeviceName: String?) : CastSessionStatus()

    object Disconnected : CastSessionStatus()
}
