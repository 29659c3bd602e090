/*
 * Caps an ad bitrate in two steps: the network manager reduces it first, then the experiment's
 * screen-size limit applies, or if there is none, fixed caps of 1500 on phones and 3500 on
 * tablets.
 */
package tv.twitch.android.shared.ad.util

import javax.inject.Inject
import kotlin.math.min
import tv.twitch.android.app.core.Experience
import tv.twitch.android.provider.experiments.helpers.AdsSvbrExperiment

class AdBitRateReducer @Inject constructor(
    private val networkManager: AdsNetworkManager,
    private val experience: Experience,
    private val adsSvbrExperiment: AdsSvbrExperiment
) {
    private fun reduceBitRate(bitRate: Int): Int {
        return reduceBitRateForExperience(networkManager.reduceBitrate(bitRate))
    }

    private fun reduceBitRateForExperience(bitRate: Int): Int {
        // A non-null experiment limit replaces the device caps, so a phone at 5000 with a limit of
        // 2000 gets 2000, not 1500.
        adsSvbrExperiment.getScreenSizeBitrateLimit()?.let {
            return min(it, bitRate)
        } ?: run {
            return when {
                experience.isPhone() && bitRate > 1500 -> 1500
                experience.isTablet() && bitRate > 3500 -> 3500
                else -> bitRate
            }
        }
    }

    fun getMaxBitrate(bitRate: Int): Int {
        return reduceBitRate(bitRate)
    }
}
