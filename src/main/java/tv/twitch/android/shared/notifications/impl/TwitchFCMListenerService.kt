/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its data map into
 * PushNotificationUtil. A force_experiment_update key only triggers an experiment refresh.
 * Otherwise a push needs both notification_type and notification_id, is reported to the tracker,
 * and then goes either to the self-live path or to the generic path. The generic path needs a
 * recognized destination and a non-blank body. Dependencies are lateinit fields filled by Hilt
 * injection.
 */
package tv.twitch.android.shared.notifications.impl

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.PushNotificationType
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.Logger

@AndroidEntryPoint
class TwitchFCMListenerService : Hilt_TwitchFCMListenerService() {
    @Inject lateinit var twitchAccountManager: TwitchAccountManager
    @Inject lateinit var broadcastProvider: BroadcastProvider
    @Inject lateinit var pushNotificationUtil: PushNotificationUtil
    @Inject lateinit var notificationTracker: IPushNotificationTracker
    @Inject lateinit var experimentHelper: ExperimentHelper
    @Inject lateinit var buildConfig: IBuildConfig

    /**
     * Maps settings_type case-insensitively to a channel id. For example, "videos" becomes
     * VIDEO_CHANNEL_ID, four story-related types share STORIES_CHANNEL_ID, and a null or unknown
     * type falls back to OTHER_NOTIF_CHANNEL_ID.
     */
    private fun getNotificationChannelForPushEvent(settingsType: String?): String {
        return when (settingsType?.uppercase()) {
            "VIDEOS" -> PushNotificationChannel.VIDEO_CHANNEL_ID
            "STORIESREACTION" -> PushNotificationChannel.STORIES_CHANNEL_ID
            "RECOMMENDEDLIVE" -> PushNotificationChannel.LIVE_REC_CHANNEL_ID
            "MENTIONEDINSTORY" -> PushNotificationChannel.STORIES_CHANNEL_ID
            "LIVE" -> PushNotificationChannel.LIVE_CHANNEL_ID
            "CLIPSHAREDINSTORY" -> PushNotificationChannel.STORIES_CHANNEL_ID
            "NEWSTORIES" -> PushNotificationChannel.STORIES_CHANNEL_ID
            "EVENTS" -> PushNotificationChannel.EVENTS_CHANNEL_ID
            else -> PushNotificationChannel.OTHER_NOTIF_CHANNEL_ID
        }.id
    }

    /**
     * True only when signed in and userId parses to an Int equal to the account's id, so "123"
     * matches only account 123 and a null userId yields false.
     */
    private fun isLoggedInUserId(userId: String?) =
            twitchAccountManager.isLoggedIn() && userId != null &&
                    userId.toIntOrNull() == twitchAccountManager.userId

    private fun sendGenericNotification(messageData: Map<String, String>, notificationId: String, destination: NotificationDestination, notificationType: String) {
        val title = messageData["alert_title"]
        val message: String? = messageData["alert_body"]
        val destinationKey = messageData["mobile_destination_key"]
        val notificationChannel = getNotificationChannelForPushEvent(messageData["settings_type"])
        val reportChannelId = messageData["report_channel_id"]
        val reportChannelLogin = messageData["report_channel_login"]
        val imageUrl = messageData["image_url"]
        val customCopyId = messageData["custom_copy_id"]

        // A missing or blank alert_body drops the push, while a null title is allowed through.
        if (message.isNullOrBlank()) {
            return
        }
        pushNotificationUtil.sendGenericNotification(this@TwitchFCMListenerService, title, message,
                notificationId, destination, destinationKey, notificationChannel,
                notificationType, reportChannelId, reportChannelLogin, customCopyId, imageUrl)
    }

    private fun sendSelfLiveNotification(notificationId: String, userId: String?) {
        // The self-live alert is skipped while this device is broadcasting from mobile, and when
        // the push is addressed to another user or nobody is signed in.
        if (!broadcastProvider.isMobileBroadcasting() && isLoggedInUserId(userId)) {
            pushNotificationUtil.sendSelfLiveUp(this@TwitchFCMListenerService, notificationId)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Logger.d("FCM message received: $data")

        // An experiment-refresh push only causes the refresh and is neither shown nor tracked.
        if (data["force_experiment_update"] != null) {
            experimentHelper.refreshIfNeeded(buildConfig.versionCode)
        } else {
            val notificationType = data["notification_type"]
            val notificationId = data["notification_id"]
            val destinationType = data["mobile_destination_type"]
            var destination: NotificationDestination? = destinationType?.let { NotificationDestination.fromString(it) }
            // Pushes lacking a type or id are ignored. Tracking runs before any later filtering,
            // so pushes dropped afterwards are still recorded as received.
            if (notificationType != null && notificationId != null) {
                notificationTracker.trackMessageReceived(notificationId, notificationType)
                when (notificationType) {
                    PushNotificationType.SELF_LIVE_UP.stringVal -> sendSelfLiveNotification(notificationId, data["user_id"])
                    else -> {
                        // destination is null when the key is absent or fromString yields null.
                        // Such a non-self-live push is logged as a non-fatal error instead of
                        // being shown.
                        if (destination != null) {
                            sendGenericNotification(data, notificationId, destination, notificationType)
                        } else {
                            FabricUtil.logNonFatalRuntimeExceptionArgs(R.string.invalid_push_notification_type_x, LogArg.Safe(notificationType))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs the refresh; the token itself is not stored or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.i("FCM Token Refreshed")
    }
}
