package tv.twitch.android.shared.subscriptions.pub

/**
 * Whether subscriptions can be bought through the Play store on this device.
 */
interface IGooglePlaySubscriptionPurchaser {
    fun isAvailable(): Boolean
}
