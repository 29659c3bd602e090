package tv.twitch.android.shared.ad.util

/**
 * Class containing timeouts for the ad player.
 *
 * @property loadingTimeOutMillis The initial loading timeout for the ad playback.
 * @property bufferingTimeOutMillis The buffering timeout for the ad playback.
 * @property adBreakBufferTimeMillis The buffer time for the ad break.
 */
data class AdPlayerTimeouts(
    val loadingTimeOutMillis: Long,
    val bufferingTimeOutMillis: Long,
    val adBreakBufferTimeMillis: Long
)
