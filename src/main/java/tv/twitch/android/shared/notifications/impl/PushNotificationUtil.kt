/*
 * Builds and posts Android notifications for incoming pushes, a self-live alert and a debug-menu
 * shortcut, and registers the notification channels they post to. Each public builder assembles a
 * NotificationCompat.Builder with tap and dismiss PendingIntents taken from
 * NotificationIntentFactory. It then hands the built Notification to sendNotification, which posts
 * only when the permission helper allows it. Generic pushes are first filtered by destination
 * eligibility. When an image URL is given, the post waits until Glide delivers the bitmap or
 * fails. The channel ids passed to the builders are the ones registered in
 * createNotificationChannels, which on API 26 and later must exist for a post to show.
 */
package tv.twitch.android.shared.notifications.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitResourcesR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.PushNotificationType
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.util.ThreadUtil
import kotlin.collections.listOfNotNull

class PushNotificationUtil @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val notificationIntentFactory: NotificationIntentFactory,
    private val notificationsPermissionsHelper: NotificationsPermissionsHelper,
    private val briefsEligibilityProvider: CreatorBriefsEligibilityProvider,
) {

    /**
     * Gates a destination on account or briefs state: stream stats need a signed-in account, the
     * two story viewing destinations need canViewBriefs, the four story creation destinations need
     * canCreateBriefs, and every other destination passes.
     */
    private fun isEligibleNotification(destination: NotificationDestination): Boolean {
        return when (destination) {
            NotificationDestination.StreamStats -> accountManager.isLoggedIn()
            NotificationDestination.StoryStandalone,
            NotificationDestination.StoryChannelPage -> briefsEligibilityProvider.canViewBriefs()
            NotificationDestination.StoryCreatorContentPage,
            NotificationDestination.StoryCreateCanvas,
            NotificationDestination.StoryCreateClip,
            NotificationDestination.StoryCreateVideo -> briefsEligibilityProvider.canCreateBriefs()
            else -> true
        }
    }

    /**
     * The work is deferred through ThreadUtil.runOnMainThread, and permission is rechecked at post
     * time, so a denied check silently drops the notification. Android keys a notification by tag
     * plus id, so posts sharing an id but with different tags coexist, and a repeat of the same
     * pair replaces the earlier one. Any exception is reported through CrashReporterUtil instead
     * of reaching the caller.
     */
    internal fun sendNotification(notificationId: Int, notification: Notification, tag: String? = null) {
        ThreadUtil.runOnMainThread {
            try {
                val applicationContext = ApplicationContext.getInstance().context
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                if (notificationsPermissionsHelper.checkNotificationPermission(applicationContext)) {
                    notificationManager.notify(tag, notificationId, notification)
                }
            } catch (e: Exception) {
                CrashReporterUtil.throwDebugAndLogProd(e, R.string.failure_trying_to_send_notifications)
            }
        }
    }

    /**
     * Cancels by id with no tag, so it only matches notifications posted without a tag, such as
     * the debug one.
     */
    private fun cancelNotification(context: Context, notificationId: Int) {
        ThreadUtil.runOnMainThread {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }
    }

    fun cancelDebugNotification(context: Context) {
        // Must use the same id that createAndShowDebugNotification posts with, or the ongoing
        // debug notification would stay on screen.
        cancelNotification(context, 12400)
    }

    /**
     * Posts an ongoing debug notification with two actions that open the spade debugger and
     * experiment settings intents. Because setOngoing stops the user from swiping it away, it is
     * removed through cancelDebugNotification.
     */
    fun createAndShowDebugNotification(context: Context) {
        val spadeIntent = notificationIntentFactory.getSpadeIntent(context)
        val experimentIntent = notificationIntentFactory.getExperimentIntent(context)
        val builder = NotificationCompat.Builder(context, PushNotificationChannel.DEBUG_CHANNEL_ID.id)
                .setSmallIcon(CoreResourcesR.drawable.ic_twitch_glitch_uv_alpha_only)
                .setContentTitle("Twitch Debug Menu")
                .setColor(ContextCompat.getColor(context, UiKitResourcesR.color.twitch_purple))
                .setOngoing(true)
                .addAction(CoreResourcesR.drawable.icon_channels_default, "Spade Debugger", spadeIntent)
                .addAction(CoreResourcesR.drawable.icon_channels_default, "Experiment Settings", experimentIntent)
        val notification = builder.build()
        sendNotification(12400, notification)
    }

    /**
     * Channels exist only on API 26 and later, so on older releases this does nothing, and if the
     * system service is not a NotificationManager nothing is registered. Running it again is
     * harmless because creating an existing channel id only updates its name.
     */
    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // listOfNotNull drops the debug entry when its takeIf yields null, so eight channels
            // are registered with the debug config on and seven with it off.
            notificationChannelManager?.createNotificationChannels(
                    listOfNotNull<NotificationChannel>(
                            NotificationChannel(
                                    PushNotificationChannel.LIVE_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.live_setting),
                                    NotificationManager.IMPORTANCE_DEFAULT),
                            NotificationChannel(
                                    PushNotificationChannel.VIDEO_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.videos_setting),
                                    NotificationManager.IMPORTANCE_LOW).apply {
                                // The videos channel uses low importance and also suppresses the
                                // launcher badge.
                                setShowBadge(false)
                            },
                            NotificationChannel(
                                    PushNotificationChannel.EVENTS_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.events_setting),
                                    NotificationManager.IMPORTANCE_DEFAULT),
                            NotificationChannel(
                                    PushNotificationChannel.LIVE_REC_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.notification_channel_live_rec),
                                    NotificationManager.IMPORTANCE_LOW),
                            NotificationChannel(
                                    PushNotificationChannel.ONGOING_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.notification_channel_media),
                                    NotificationManager.IMPORTANCE_LOW),
                            NotificationChannel(
                                    PushNotificationChannel.STORIES_CHANNEL_ID.id,
                                    context.getString(CoreStringsR.string.notification_channel_stories),
                                    NotificationManager.IMPORTANCE_DEFAULT),
                            // The debug channel is only registered when the debug config is enabled
                            NotificationChannel(
                                    PushNotificationChannel.DEBUG_CHANNEL_ID.id,
                                    PushNotificationChannel.DEBUG_CHANNEL_NAME.id,
                                    NotificationManager.IMPORTANCE_MIN).takeIf { BuildConfigUtil.isDebugConfigEnabled() },
                            NotificationChannel(
                                    PushNotificationChannel.OTHER_NOTIF_CHANNEL_ID.id,
                            context.getString(CoreStringsR.string.other_channel_id),
                                    NotificationManager.IMPORTANCE_DEFAULT)))
        }
    }

    /**
     * Turns one generic push into a posted notification in these steps: reject ineligible
     * destinations, parse a broadcast id for Stream, build the tap and dismiss intents, optionally
     * add a report action, then post now or after an image load. Every post uses the same numeric
     * id with twitchNotificationId as the tag. So each distinct push id gets its own notification,
     * and a repeated push id replaces the earlier one.
     */
    fun sendGenericNotification(
        context: Context,
        title: String?,
        body: String?,
        twitchNotificationId: String,
        destination: NotificationDestination,
        destinationKey: String?,
        notificationChannel: String,
        notificationType: String,
        reportChannelId: String?,
        reportChannelLogin: String?,
        customCopyId: String?,
        imageUrl: String?
    ) {
        if (!isEligibleNotification(destination)) return

        // broadcastId stays null for every destination except Stream, and both intent factories
        // receive that null.
        var broadcastId: Int? = null
        if (NotificationDestination.Stream == destination) {
            // A Stream push without a key, or with a key that is not a decimal Int, is dropped.
            // For example, "12345" parses to 12345, while "abc" or a value above Int.MAX_VALUE
            // throws NumberFormatException and returns after being reported.
            if (destinationKey == null) {
                return
            } else {
                try {
                    broadcastId = Integer.parseInt(destinationKey)
                } catch (e: NumberFormatException) {
                    CrashReporterUtil.throwDebugAndLogProd(e, R.string.failure_parsing_notification)
                    return
                }
            }
        }

        val genericNotificationIntent = notificationIntentFactory.createGenericNotificationIntent(
                context,
                twitchNotificationId,
                notificationType,
                destination,
                broadcastId,
                destinationKey)

        val pendingDismissIntent = notificationIntentFactory.createDismissAction(
                context,
                notificationType,
                twitchNotificationId,
                broadcastId)

        // The channel id is used as the caller passes it. BigTextStyle shows the full body when
        // expanded, and auto-cancel removes the notification when tapped.
        val builder = NotificationCompat.Builder(context, notificationChannel)
                .setSmallIcon(CoreResourcesR.drawable.ic_twitch_glitch_uv_alpha_only)
                .setContentText(body)
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(context, UiKitResourcesR.color.twitch_purple))
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(genericNotificationIntent)
                .setDeleteIntent(pendingDismissIntent)

        val pendingReportIntent = notificationIntentFactory.createReportIntent(
                context,
                twitchNotificationId,
                notificationType,
                reportChannelId,
                reportChannelLogin,
                customCopyId,
                body)

        // createReportIntent may return null, in which case the report action is left out.
        if (pendingReportIntent != null) {
            builder.addAction(CoreResourcesR.drawable.ic_report,
                    context.getString(CoreStringsR.string.gcm_report),
                    pendingReportIntent)
        }

        // On API 26 and later the channel's own sound settings take precedence over this builder
        // value.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // With an image URL the post waits on Glide's asynchronous load. Success adds the bitmap
        // as the large icon, and failure posts without it. An exception while starting the load is
        // logged and also posts without the image, so every path still posts the notification.
        if (imageUrl != null) {
            try {
                Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                builder.setLargeIcon(resource)
                                sendNotification(12700, builder.build(), twitchNotificationId)
                            }

                            // Empty because the bitmap is not kept in any field here.
                            override fun onLoadCleared(drawable: Drawable?) {}

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                sendNotification(12700, builder.build(), twitchNotificationId)
                            }
                        })
            } catch (e: Exception) {
                CrashReporterUtil.logNonFatalException(e, R.string.failure_adding_push_image)
                sendNotification(12700, builder.build(), twitchNotificationId)
            }
        } else {
            sendNotification(12700, builder.build(), twitchNotificationId)
        }
    }

    /**
     * Posts the self-live alert on the live channel. A signed-in account gets the creator-mode
     * intent, otherwise the stream-manager intent, and that one intent serves both the tap and the
     * dashboard action. It is posted with a fixed id and no tag, so a later alert replaces an
     * earlier one.
     */
    fun sendSelfLiveUp(context: Context, id: String) {
        val pendingIntent: PendingIntent = if (accountManager.isLoggedIn()) {
            notificationIntentFactory.createCreatorModeIntent(context, id)
        } else {
            notificationIntentFactory.createStreamManagerIntent(context, id)
        }
        val dismissIntent = notificationIntentFactory.createDismissAction(context,
                PushNotificationType.SELF_LIVE_UP.stringVal, id, null)
        val builder = NotificationCompat.Builder(context, PushNotificationChannel.LIVE_CHANNEL_ID.id)
                .setSmallIcon(CoreResourcesR.drawable.ic_twitch_glitch_uv_alpha_only)
                .setContentTitle(context.getString(CoreStringsR.string.gcm_dashboard))
                .setContentText(context.getString(CoreStringsR.string.gcm_self_live_up))
                .setColor(ContextCompat.getColor(context, UiKitResourcesR.color.twitch_purple))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(dismissIntent)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.addAction(CoreResourcesR.drawable.icon_channels_default,
                context.getString(CoreStringsR.string.gcm_click_dashboard),
                pendingIntent)
        sendNotification(12346, builder.build())
    }

    companion object
}
