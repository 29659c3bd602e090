/*
 * Loads the notification center list page by page from the GraphQL API and caches the
 * notifications it keeps under one key. A fresh load clears the cursor, marks notifications viewed
 * and requests the first page. Later calls to fetchNotifications continue from the saved cursor
 * until the server signals the end. The in-flight flag for the cache key gates requests, and the
 * callback clears it before notifying the listener. Each page is filtered so notifications without
 * a destination appear only when their type can still be acted on.
 */
package tv.twitch.android.feature.notification.center.network

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlEmptyCallback
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationResponse
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationType
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi

class NotificationFetcher @Inject constructor(
    private val api: NotificationCenterApi,
    private val accountManager: TwitchAccountManager,
) : BaseFetcher<String, OnsiteNotificationModel>(RefreshPolicy(REFRESH_TIME_MILLIS)) {
    
    /**
     * This is the server-provided position of the next page; null requests the first page.
     */
    private var cursor: String? = null
    /**
     * This is set once a page comes back empty or without a cursor, after which fetchNotifications
     * sends nothing.
     */
    private var fetchedAllNotifications = false
    
    /**
     * This is updated from non-empty pages only, so an empty page leaves the previous value in
     * place.
     */
    var hasUnreadNotifications = false
        private set
    
    private fun markNotificationsViewed() {
        api.markNotificationsViewed()
    }
    
    /**
     * Clearing the cursor makes the next request start from the first page. The viewed marker is
     * sent without waiting for a result.
     */
    fun fetchInitialData(listener: NotificationsLoadedListener) {
        // Reset pagination state for fresh data load
        cursor = null
        fetchedAllNotifications = false
        
        // Mark notifications as viewed
        markNotificationsViewed()
        // Fetch the first page
        fetchNotifications(listener)
    }
    
    fun fetchNotifications(listener: NotificationsLoadedListener) {
        // Setting the flag before the API call makes repeated calls return at once until the
        // callback clears it. After the end is reached, nothing is requested until
        // fetchInitialData resets the state.
        if (!fetchedAllNotifications && !isRequestInFlight(CACHE_KEY)) {
            setRequestInFlight(CACHE_KEY, true)
        }
        else {
            return
        }

        api.getNotifications(
            accountManager.userId.toString(),
            cursor,
            NOTIFICATION_PAGE_SIZE,
            LocaleUtil.create().apiLanguageCodeFromLocale,
            createNotificationsListener(listener)
        )
    }
    
    fun markNotificationRead(notificationModel: OnsiteNotificationModel) {
        // A notification with a null id sends no request, and the empty callback ignores the
        // result.
        notificationModel.id?.let { id ->
            api.markNotificationsRead(listOf(id), GraphQlEmptyCallback())
        }
    }
    
    /**
     * Create listener for GraphQL notification fetch callback
     */
    private fun createNotificationsListener(listener: NotificationsLoadedListener): GraphQlCallback<OnsiteNotificationResponse> {
        return object : GraphQlCallback<OnsiteNotificationResponse> {
            override fun onRequestSucceeded(response: OnsiteNotificationResponse) {
                // A response that arrives after the flag has been cleared is dropped without
                // caching or calling the listener.
                if (!isRequestInFlight(CACHE_KEY)) return
                
                cursor = response.cursor
                
                // An empty page ends pagination and skips filtering, caching and the unread
                // update, but the listener still receives it.
                if (response.notifications.isEmpty()) {
                    fetchedAllNotifications = true
                } else {
                    // A non-empty page without a next cursor is the last page, and its items are
                    // still kept.
                    if (cursor.isNullOrEmpty()) {
                        fetchedAllNotifications = true
                    }
                
                    // Notifications without a destination are kept depending on their type
                    val newNotifications = mutableListOf<OnsiteNotificationModel>()
                    // For example, take a page with one notification that has a destination, one
                    // of unknown type without a destination, and a DropsAvailable one whose last
                    // click action has a URL: the first and third are kept.
                    for (notification in response.notifications) {
                        // If notification has a destination, include it
                        if (notification.destination != null) {
                            newNotifications.add(notification)
                        } else {
                            val notificationType = OnsiteNotificationType.fromString(notification.type)
                            when (notificationType) {
                                null -> {
                                    // Unknown types without destination are skipped
                                }
                                // These types are kept only when the last click action carries a
                                // non-null URL, so a null action list drops them.
                                OnsiteNotificationType.AffiliateInvite,
                                OnsiteNotificationType.DropsAvailable -> {
                                    // These need a click action with a URL; the last click action is used
                                    val clickAction = notification.actions?.lastOrNull { it.isClick() }
                                    if (clickAction?.url != null) {
                                        newNotifications.add(notification)
                                    }
                                }
                                else -> {
                                    newNotifications.add(notification)
                                }
                            }
                        }
                    }
                    
                    // Update the data to only include notifications we should show
                    response.notifications = newNotifications
                
                    // Only the filtered list is cached, and the response is rewritten to that
                    // list, so the listener sees the same items.
                    addCachedContent(CACHE_KEY, newNotifications)
                
                    // Track unread notifications
                    hasUnreadNotifications = response.hasUnreadNotifications
                }
                
                // The flag is cleared before the listener runs, so the listener can request the
                // next page right away.
                setRequestInFlight(CACHE_KEY, false)
                listener.onNotificationsLoaded(response)
            }
            
            override fun onRequestFailed() {
                // Failure also clears the flag, so a later call can retry with the same cursor,
                // which was left unchanged.
                setRequestInFlight(CACHE_KEY, false)
                listener.onError()
            }
        }
    }
    
    interface NotificationsLoadedListener {
        fun onNotificationsLoaded(data: OnsiteNotificationResponse)
        fun onError()
    }
    
    companion object {
        /**
         * This thirty-second interval is handed to the base fetcher's refresh policy.
         */
        private val REFRESH_TIME_MILLIS = TimeUnit.SECONDS.toMillis(30)
        private const val CACHE_KEY = "notifications_cache_key"
        /**
         * This is the number of notifications requested in each page.
         */
        private const val NOTIFICATION_PAGE_SIZE = 25
    }
}
