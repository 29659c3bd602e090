package tv.twitch.android.shared.notifications.pub

import android.content.Context

interface IPushNotificationTracker {
    /**
     * Only type and interaction string are required; the other fields default to null or false
     * when not known.
     */
    fun trackPushNotificationInteraction(
        notificationType: String,
        interactionString: String,
        interactionPosition: Int? = null,
        channelId: String? = null,
        broadcastId: String? = null,
        interactionAction: String? = null,
        isManualDismiss: Boolean = false
    )

    fun trackDismissInteraction(notificationType: String, channelId: String?, interactionPosition: Int?)
    /**
     * Only reports when the permission state differs from what was last seen.
     */
    fun trackNotificationPermissionsIfChanged(context: Context)
    fun trackMessageReceived(notificationType: String, propertyType: String)
    fun trackNotificationsDisabledDialogShown()
}
