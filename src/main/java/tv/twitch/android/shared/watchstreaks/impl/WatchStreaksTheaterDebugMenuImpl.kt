/*
 * Shows the watch streaks debug menu in two ways: as an ongoing notification that opens the
 * primary activity with the theater debug destination, or directly as a dialog fragment. Both
 * paths return early unless the build config has debug enabled. Notifications are posted and
 * cancelled on the main thread under one fixed id, so a second post replaces the first and
 * hideDebugNotification removes it.
 */
package tv.twitch.android.shared.watchstreaks.impl

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.routing.Destinations
import tv.twitch.android.shared.notifications.impl.NotificationsPermissionsHelper
import tv.twitch.android.shared.notifications.impl.R as notificationsR
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTheaterDebugMenu
import tv.twitch.android.util.getPendingIntentForActivity
import tv.twitch.android.util.ThreadUtil

class WatchStreaksTheaterDebugMenuImpl @Inject constructor(
    private val context: Context,
    private val buildConfigUtil: BuildConfigUtil,
    private val debugPrefs: WatchStreaksDebugPreferences,
    private val notificationsPermissionsHelper: NotificationsPermissionsHelper,
    private val primaryFragmentActivityType: PrimaryFragmentActivityType
) : WatchStreaksTheaterDebugMenu {

    /**
     * Builds the tap target from a primary activity intent that carries a fixed action and the
     * ordinal of the watch streaks theater debug destination, wrapped in a pending intent with
     * request code 0.
     */
    private fun getDialogMenuIntent(context: Context): PendingIntent {
        val notifyIntent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
        notifyIntent.action = DebugMenuIntentAction
        notifyIntent.putExtra("destinationOrdinal", Destinations.WatchStreaksTheaterDebug.ordinal)
        // FLAG_UPDATE_CURRENT makes a repeated call reuse the existing pending intent and refresh
        // its extras instead of creating another.
        return context.getPendingIntentForActivity(0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun sendNotification(id: Int, notification: Notification, tag: String? = null) {
        // Posting runs on the main thread, and failures are caught there, so they never reach the
        // caller.
        ThreadUtil.runOnMainThread {
            try {
                // Uses the application context from ApplicationContext rather than the injected
                // context.
                val context = ApplicationContext.getInstance().context
                val notificationManager = NotificationManagerCompat.from(context)
                // Without notification permission, the notification is dropped with no error.
                if (notificationsPermissionsHelper.checkNotificationPermission(context)) {
                    notificationManager.notify(tag, id, notification)
                }
            } catch (e: Exception) {
                // Any exception while posting goes to the crash reporter along with a
                // notifications failure message string.
                CrashReporterUtil.throwDebugAndLogProd(
                    e,
                    notificationsR.string.failure_trying_to_send_notifications,
                )
            }
        }
    }

    override fun createAndShowDebugNotification() {
        if (!buildConfigUtil.isDebugConfigEnabled) return

        // Uses the debug push channel, and setOngoing keeps the notification from being swiped
        // away.
        val debugNotification = NotificationCompat.Builder(context, PushNotificationChannel.DEBUG_CHANNEL_ID.id)
            .setSmallIcon(R.drawable.flame)
            .setContentTitle("Twitch: Watch Streaks Debug")
            .setColor(ContextCompat.getColor(context, R.color.twitch_purple))
            .setOngoing(true)
            .setContentIntent(getDialogMenuIntent(context))
            .build()

        sendNotification(NotificationId, debugNotification)
    }

    override fun hideDebugNotification() {
        ThreadUtil.runOnMainThread {
            val notificationManager = NotificationManagerCompat.from(context)
            // Cancels with no tag, which matches the null default tag that sendNotification uses
            // for this id.
            notificationManager.cancel(NotificationId)
        }
    }

    /**
     * Reads the debug preference on each call, so a change takes effect without rebuilding this
     * object.
     */
    override fun isTheaterDebugMenuEnabled(): Boolean = debugPrefs.theaterDebugMenuEnabled

    override fun showMenu(activity: FragmentActivity) {
        if (!buildConfigUtil.isDebugConfigEnabled) return

        val bottomSheet = WatchStreaksTheaterDebugDialogFragment()
        // The fragment is shown under its class name as the tag.
        return bottomSheet.show(activity.supportFragmentManager, "WatchStreaksTheaterDebugDialogFragment")
    }

    companion object {
        /**
         * Posting and cancelling share this id, so changing it in only one place would leave the
         * notification impossible to hide.
         */
        private const val NotificationId = 12800
        private const val DebugMenuIntentAction: String = "tv.twitch.android.shared.watchstreaks.impl.watchstreaksdebugmenu"
    }
}
