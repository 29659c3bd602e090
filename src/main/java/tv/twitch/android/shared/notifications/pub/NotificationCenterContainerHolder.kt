package tv.twitch.android.shared.notifications.pub

import android.view.ViewGroup

/**
 * An activity that has a container for in-app notifications; null when it has none right now.
 */
interface NotificationCenterContainerHolder {
    fun requestNotificationContainerIfExists(): ViewGroup?
}
