/*
 * Receives the broadcast built by NotificationIntentFactory.createDismissAction and passes its
 * notification id, type and channel id to the push notification tracker.
 */
package tv.twitch.android.shared.notifications.impl

import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker

class NotificationDismissTrackerReceiver : DaggerBroadcastReceiver() {
    @Inject
    internal lateinit var tracker: IPushNotificationTracker

    private fun dismissAction(intent: Intent) {
        val notificationId = intent.getStringExtra("notificationId")
        // A missing type becomes an empty string, a missing channel id becomes 0, and the
        // notification id may stay null.
        val type =
            intent.getStringExtra("notificationType").orEmpty()
        val channelId = intent.getIntExtra("channelId", 0)
        tracker.trackDismissInteraction(type, notificationId, channelId)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // DaggerBroadcastReceiver injects tracker in super.onReceive, so this call must come
        // before dismissAction uses it.
        super.onReceive(context, intent)
        intent?.let { dismissAction(it) }
    }
}
