/*
 * Callbacks for subscription events, identified by channel id and display name.
 * PrimeSubscriptionPurchaser posts Started, then Completed or Failed, to these on the main thread.
 */
package tv.twitch.android.shared.subscriptions.purchasers

interface SubscriptionUpdateListener {
    fun onProcessAndroidPaymentSuccess(channelId: Int, channelDisplayName: String)
    fun onProcessAndroidPaymentError(channelId: Int, channelDisplayName: String)
    fun onPurchaseVerificationStarted(channelId: Int, channelDisplayName: String)
    fun onPurchaseVerificationCompleted(channelId: Int, channelDisplayName: String)
    fun onPurchaseVerificationFailed(channelId: Int, channelDisplayName: String)
    fun onSubscriptionCanceled(channelId: Int)
}
