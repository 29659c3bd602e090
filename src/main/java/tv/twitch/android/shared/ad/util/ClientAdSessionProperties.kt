package tv.twitch.android.shared.ad.util

import javax.inject.Inject
import javax.inject.Named

/**
 * This class holds preferences related to ad playback, such as a limit to the bit rate of the ad, timeouts for various
 * stages of the ad playback, and the ad break timeout.
 */
class ClientAdSessionProperties @Inject constructor(
    adPlayerTimeouts: AdPlayerTimeouts,
    @Named("maxWrapperDepth") private val maxWrapperDepth: Int,
    @Named("vastRequestTimeout") val initialVASTRequestTimeout: Long,
    @Named("wrapperRedirectTimeout") private val wrapperRedirectTimeout: Long,
    private val adBitRateReducer: AdBitRateReducer
) {
    /**
     * Passing Int.MAX_VALUE means no starting limit, so the value comes only from the reducer's
     * caps, and it is recomputed on every read.
     */
    val bitRateLimit
        get() = adBitRateReducer.getMaxBitrate(Int.MAX_VALUE)

    /**
     * Timeout for ad loading process.
     */
    val adLoadingTimeout = adPlayerTimeouts.loadingTimeOutMillis

    /**
     * Timeout for ad buffering process.
     */
    val adBufferingTimeout = adPlayerTimeouts.bufferingTimeOutMillis

    /**
     * Buffer time for ad break.
     */
    val adBreakBufferTime = adPlayerTimeouts.adBreakBufferTimeMillis

    /**
     * Zero marks "not set": the getter throws until a positive value is stored, and storing zero
     * or a negative value makes it throw again.
     */
    private var storedAdBreakTimeout: Long = 0L
    /**
     * Timeout for ad break.  Returns the timeout if it has been set, otherwise throws an exception.
     */
    var adBreakTimeout: Long
        get() = storedAdBreakTimeout.takeIf { it > 0 }
            ?: throw IllegalStateException("Ad Break Timeout not set yet")
        set(value) {
            storedAdBreakTimeout = value
        }

    /**
     * Reads adBreakTimeout, so this throws IllegalStateException before a positive ad break
     * timeout has been set.
     */
    override fun toString(): String {
        return "Preferences{" +
                "bitRateLimit=$bitRateLimit, " +
                "adLoadingTimeout=$adLoadingTimeout, " +
                "adBufferingTimeout=$adBufferingTimeout, " +
                "adBreakBufferTime=$adBreakBufferTime, " +
                "initialVASTRequestTimeout=$initialVASTRequestTimeout, " +
                "wrapperRedirectTimeout=$wrapperRedirectTimeout, " +
                "adBreakTimeout=$adBreakTimeout" +
                "}"
    }
}
