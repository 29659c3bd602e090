package tv.twitch.android.shared.notifications.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel

/**
 * Used for tracking push notification related events.
 */
class PushNotificationTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    private val accountManager: TwitchAccountManager
) : IPushNotificationTracker {
    /**
     * Track when a user interacts with a push notification.
     * @param notificationType The type of notification.
     * @param notificationId The id of the notification.
     * @param isReport True if this is a report-related interaction.
     */
    override fun trackPushNotificationInteraction(
        notificationType: String,
        notificationId: String?,
        channelId: Int?,
        eventId: String?,
        threadId: String?,
        videoId: String?,
        isReport: Boolean
    ) {
        // The map takes nullable values, so absent ids are still sent as keys with null values.
        val properties = createCommonProperties(
            notificationType,
            notificationId,
            channelId,
            isReport
        )
        properties["event_id"] = eventId
        properties["thread_id"] = threadId
        properties["video_id"] = videoId
        analyticsTracker.trackEvent(NOTIFICATION_CLICK_EVENT, properties)
    }

    /**
     * Track a push message received by the client
     * @param id The id of the message
     * @param notificationType The type of notification received
     */
    override fun trackMessageReceived(id: String, notificationType: String) {
        // Both values here are non-null, so a plain HashMap<String, Any> is enough.
        val properties = HashMap<String, Any>()
        properties["notification_id"] = id
        properties["notification_type"] = notificationType
        analyticsTracker.trackEvent(MESSAGE_RECEIVED_EVENT, properties)
    }

    override fun trackDismissInteraction(notificationType: String, notificationId: String?, channelId: Int?) {
        // A dismissal is always reported as a non-report interaction.
        val properties = createCommonProperties(notificationType, notificationId, channelId, isReport = false)
        analyticsTracker.trackEvent(NOTIFICATION_DISMISS_EVENT, properties)
    }

    override fun trackNotificationsDisabledDialogShown() {
        pageViewTracker.pageView(NOTIFICATIONS_DISABLED_PAGE_VIEW)
    }

    /**
     * Tracks the notification permissions status if they've changed since the last time they were tracked
     * If they've changed, fires an event with the current status and updates the stored notification settings
     * with the current settings.
     */
    override fun trackNotificationPermissionsIfChanged(context: Context) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notificationSettings = accountManager.osNotificationSettings
        var shouldTrackNotificationsSettings = false

        // A missing key reads as null, which never equals a Boolean. So the first call after the
        // stored map is empty always counts as a change.
        if (notificationSettings["all_notifications"] != notificationManagerCompat.areNotificationsEnabled()) {
            shouldTrackNotificationsSettings = true
            notificationSettings["all_notifications"] =
                notificationManagerCompat.areNotificationsEnabled()
        }

        // Notification channels exist only from Android O. Before that, only the global switch is
        // compared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.notificationChannels.forEach {
                // A channel counts as enabled for any importance except IMPORTANCE_NONE. Changes
                // between other importance levels are not treated as changes.
                val channelImportance = it.importance != NotificationManager.IMPORTANCE_NONE
                // Every channel id is stored here, including ones with no tracking name, so a
                // change to an untracked channel still fires the event.
                if (notificationSettings[it.id] != channelImportance) {
                    shouldTrackNotificationsSettings = true
                    notificationSettings[it.id] = channelImportance
                }
            }
        }

        // The map is written back only after the event is sent. The same change will then not be
        // reported again on the next call.
        if (shouldTrackNotificationsSettings) {
            trackNotificationPermissions(context)
            accountManager.osNotificationSettings = notificationSettings
        }
    }

    /**
     * Tracks if the user has notifications permission turned off, and if he/she has push notification channels turned off
     */
    private fun trackNotificationPermissions(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val properties = HashMap<String, Any>()
        properties["all_notifications"] =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only channels listed in idToTrackingStringMap are reported, under their tracking
            // names. Other channels are left out of the event.
            notificationManager.notificationChannels.forEach {
                idToTrackingStringMap[it.id]?.let { channelId ->
                    properties[channelId] = it.importance != NotificationManager.IMPORTANCE_NONE
                }
            }
        }

        analyticsTracker.trackEvent("notification_permissions", properties)
    }

    /**
     * Creates a map with properties that are common to all notification tracking events.
     */
    private fun createCommonProperties(
        notificationType: String,
        notificationId: String?,
        channelId: Int?,
        isReport: Boolean
    ): LinkedHashMap<String, Any?> {
        val properties = LinkedHashMap<String, Any?>()
        properties["notification_type"] = notificationType
        properties["notification_id"] = notificationId
        // The channel id and the report flag are sent as strings, for example 42 becomes "42" and
        // true becomes "true".
        properties["channel_id"] = channelId?.toString()
        properties["is_report"] = isReport.toString()
        return properties
    }

    companion object {
        private const val NOTIFICATION_CLICK_EVENT = "push_notification_click"
        private const val NOTIFICATION_DISMISS_EVENT = "push_notification_dismiss"
        private const val MESSAGE_RECEIVED_EVENT = "message_received_client"
        private const val NOTIFICATIONS_DISABLED_PAGE_VIEW = "notification_info_modal"
        /**
         * This maps channel ids to the property names used in the notification_permissions event.
         */
        private val idToTrackingStringMap = mapOf(
            PushNotificationChannel.LIVE_CHANNEL_ID.id to "android_live",
            PushNotificationChannel.VIDEO_CHANNEL_ID.id to "android_video",
            PushNotificationChannel.EVENTS_CHANNEL_ID.id to "android_events",
            PushNotificationChannel.LIVE_REC_CHANNEL_ID.id to "android_live_rec",
            PushNotificationChannel.ONGOING_CHANNEL_ID.id to "android_ongoing"
        )
    }
}
