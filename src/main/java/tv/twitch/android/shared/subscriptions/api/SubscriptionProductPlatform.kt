package tv.twitch.android.shared.subscriptions.api

import javax.inject.Inject
import tv.twitch.android.app.core.Device

/**
 * Names the store platform of the current device for subscription products.
 */
class SubscriptionProductPlatform @Inject constructor(private val device: Device) {

    /**
     * Amazon devices report AMAZON; every other device reports ANDROID.
     */
    fun getPlatform(): String {
        return when (device.isAmazonDevice()) {
            true -> "AMAZON"
            false -> "ANDROID"
        }
    }
}
