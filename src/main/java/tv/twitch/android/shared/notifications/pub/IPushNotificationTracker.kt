package tv.twitch.android.shared.notifications.pub

import android.content.Context

interface IPushNotificationTracker {
    /**
     * Only the type and notification id are required; the other fields default to null or false
     * when not known.
     */
    fun trackPushNotificationInteraction(
        notificationType: String,
        notificationId: String?,
        channelId: Int? = null,
        eventId: String? = null,
        threadId: String? = null,
        videoId: String? = null,
        isReport: Boolean = false
    )

    fun trackDismissInteraction(notificationType: String, notificationId: String?, channelId: Int?)
    /**
     * Only reports when the permission state differs from what was last seen.
     */
    fun trackNotificationPermissionsIfChanged(context: Context)
    fun trackMessageReceived(id: String, notificationType: String)
    fun trackNotificationsDisabledDialogShown()
}
