/*
 * Events the main activity can raise as in-app notifications.
 */
package tv.twitch.android.shared.ui.inapp.notification

sealed class MainActivityInAppNotification {
    data class PrimeSubSuccess(val channelName: String) : MainActivityInAppNotification()
}
