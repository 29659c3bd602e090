package tv.twitch.android.shared.notifications.pub

/**
 * Shows the debug notification while the app is in the foreground and removes it when it leaves.
 */
interface IDebugNotificationManager {
    fun onActive()

    fun onInactive()
}
