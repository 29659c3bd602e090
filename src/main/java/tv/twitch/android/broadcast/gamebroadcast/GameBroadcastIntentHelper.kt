/*
 * Builds the intents and notifications that drive a game broadcast from outside the app's screens.
 * The persistent notification opens the primary activity routed to the stream manager when tapped.
 * Its action buttons come from getNotificationAction, which wraps intents for GameBroadcastService
 * whose action is the chosen GameBroadcastAction's actionString. The other public builders return
 * intents for BroadcastActionConfirmationActivity that differ only by action string and, for
 * screen capture, an extra.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import tv.twitch.android.broadcast.permission.BroadcastActionConfirmationActivity
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.routing.Destinations
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.util.R
import tv.twitch.android.util.getPendingIntentForActivity
import tv.twitch.android.util.getPendingIntentForService

class GameBroadcastIntentHelper @Inject constructor(private val primaryFragmentActivityType: PrimaryFragmentActivityType) {

    /**
     * Each constant pairs a service intent action with the string resource that
     * getNotificationAction uses as the button label.
     */
    enum class GameBroadcastAction(val actionString: String, @StringRes val contentText: Int) {
        REQUEST_PERMISSIONS("tv.twitch.android.broadcast.REQUEST_PERMISSIONS", string.start_stream),
        END_BROADCAST("tv.twitch.android.broadcast.END_BROADCAST", string.end_stream),
        MUTE_MICROPHONE("tv.twitch.android.broadcast.MUTE_MICROPHONE", string.mute_microphone),
        UNMUTE_MICROPHONE("tv.twitch.android.broadcast.UNMUTE_MICROPHONE", string.unmute_microphone)
    }

    private fun createIntentForStreamManager(context: Context): Intent {
        return primaryFragmentActivityType.createPrimaryActivityIntent(context).apply {
            // NEW_TASK is needed to start an activity from a non-activity context such as a
            // notification or service; CLEAR_TOP reuses an existing instance of the activity and
            // removes the activities above it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The destination is passed as an enum ordinal, so reordering Destinations changes
            // which screen this value selects.
            putExtra("destinationOrdinal", Destinations.StreamManager.ordinal)
        }
    }

    private fun createPendingIntentForStreamManager(context: Context): PendingIntent {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent instead
        // of keeping stale ones.
        return context.getPendingIntentForActivity(
            0,
            createIntentForStreamManager(context),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getIntentForAction(context: Context, action: GameBroadcastAction): Intent {
        return Intent(context, GameBroadcastService::class.java).apply {
            // The action string is what makes each button's pending intent distinct. All of them
            // use request code 0, and PendingIntent matching compares the intent action, so
            // without it every button would share one pending intent.
            this.action = action.actionString
        }
    }

    /**
     * Uses the ongoing channel with high priority. The caller supplies a resource id, which is
     * resolved to text here.
     */
    fun buildPersistentNotification(
        context: Context,
        @StringRes contentText: Int,
        actions: List<NotificationCompat.Action>
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, PushNotificationChannel.ONGOING_CHANNEL_ID.id)
            .setSmallIcon(drawable.ic_twitch_glitch_uv_alpha_only)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(contentText))
            .setContentIntent(createPendingIntentForStreamManager(context))
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Buttons appear in list order; an empty list yields a notification with no buttons.
        actions.forEach { action ->
            notificationBuilder.addAction(action)
        }

        return notificationBuilder.build()
    }

    fun createIntentForCameraPermission(context: Context): Intent {
        return Intent(context, BroadcastActionConfirmationActivity::class.java).apply {
            action = "camera_permission"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    fun createIntentForOverlayDismiss(context: Context): Intent {
        return Intent(context, BroadcastActionConfirmationActivity::class.java).apply {
            action = "confirm_dismiss_overlay"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    fun createIntentForScreenCapturePermissions(context: Context, params: StreamControlsParams): Intent {
        return Intent(context, BroadcastActionConfirmationActivity::class.java).apply {
            action = "screen_capture_permission"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The putExtra overload used here requires StreamControlsParams to be Parcelable or
            // Serializable.
            putExtra("streamControlsParams", params)
        }
    }

    fun createIntentForScreenLockEndedStreamDismiss(context: Context): Intent {
        return Intent(context, BroadcastActionConfirmationActivity::class.java).apply {
            action = "screen_locked_ended_stream"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    fun getNotificationAction(context: Context, action: GameBroadcastAction): NotificationCompat.Action {
        // Every action button uses the same glyph icon; only the label and the service action
        // differ between them.
        val icon = drawable.ic_twitch_glitch_uv_alpha_only
        return NotificationCompat.Action.Builder(
            icon,
            context.getString(action.contentText),
            context.getPendingIntentForService(
                0,
                getIntentForAction(context = context, action = action),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        ).build()
    }
}
