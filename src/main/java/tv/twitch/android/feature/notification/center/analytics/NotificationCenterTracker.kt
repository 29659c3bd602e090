/*
 * Reports notification center analytics through two sinks. Page views and cell interactions go to
 * the page view tracker under the "notifications" screen name. Impressions, direct interactions
 * and the settings and mark-all-read actions go to the generic analytics tracker as named events
 * with property maps. Dismiss and long-press share one private helper that fills the cell fields
 * from the notification. The class keeps no state, so calls may come in any order.
 */
package tv.twitch.android.feature.notification.center.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel

class NotificationCenterTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val accountManager: TwitchAccountManager,
    private val analyticsTracker: AnalyticsTracker,
) {

    fun trackPageViewed() {
        pageViewTracker.pageView(
            PAGE_NAME
        )
    }

    /**
     * Track dismiss notification interaction.
     */
    fun trackNotificationDismiss(
        notification: OnsiteNotificationModel,
        position: Int
    ) {
        // Dismiss and long-press both report the interaction type "most_recent" and differ only in
        // item name; the position is passed through as the cell index.
        trackNotificationInteraction(notification, position, "most_recent", "dismiss")
    }

    /**
     * Track long-press interaction.
     */
    fun trackNotificationLongPress(
        notification: OnsiteNotificationModel,
        position: Int
    ) {
        trackNotificationInteraction(notification, position, "most_recent", "long_press")
    }

    /**
     * Common tracking logic for interactions with a notification cell.
     */
    private fun trackNotificationInteraction(
        notification: OnsiteNotificationModel,
        position: Int,
        interactionType: String,
        interactionName: String
    ) {
        // The cell detail is the first creator's user name, and it is null when the notification
        // has no creator.
        pageViewTracker.uiInteraction(
            screenName = PAGE_NAME,
            itemName = interactionName,
            interactionType = interactionType,
            cellName = "notification_cell",
            cellDetail = notification.getFirstCreator()?.userName,
            interactionContent = notification.body,
            cellIndex = position,
            targetUserId = getUserId(notification),
        )
    }

    /**
     * Get user ID from notification's firstCreator, falling back to account manager.
     */
    private fun getUserId(notification: OnsiteNotificationModel): Int {
        // A creator id of "12345" yields 12345. A missing creator, a null id or a non-numeric id
        // falls back to the signed-in account's id.
        return notification.getFirstCreator()?.userId?.toIntOrNull() ?: accountManager.userId
    }

    /**
     * Track when a notification is shown.
     */
    fun trackNotificationImpression(notification: OnsiteNotificationModel) {
        analyticsTracker.trackEvent(
            "notification_impression",
            mapOf(
                "notification_id" to notification.id,
                "notification_type" to notification.type,
                "ui_context" to "center"
            )
        )
    }

    /**
     * Track direct interactions with notifications.
     */
    fun trackNotificationInteraction(notification: OnsiteNotificationModel, action: String) {
        // Unlike the private four-argument overload of the same name, this sends a
        // notification_interaction event to the analytics tracker with a caller-chosen action, not
        // a page view tracker interaction.
        analyticsTracker.trackEvent(
            "notification_interaction",
            mapOf(
                "notification_id" to notification.id,
                "notification_type" to notification.type,
                "action" to action,
                "ui_context" to "center"
            )
        )
    }
    
    fun trackSettingsClicked() {
        // Settings and mark-all-read share the notification_center_interaction event and differ
        // only in the action value; neither carries notification data.
        analyticsTracker.trackEvent(
            "notification_center_interaction",
            mapOf("action" to "settings_click")
        )
    }
    
    fun trackMarkAllReadClicked() {
        analyticsTracker.trackEvent(
            "notification_center_interaction",
            mapOf("action" to "mark_all_read")
        )
    }

    companion object {
        private const val PAGE_NAME = "notifications"
    }
}
