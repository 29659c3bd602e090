/*
 * Android service that hosts the background-audio media notification and keeps playback in the
 * foreground. Clients bind through BackgroundAudioBinder and call its public methods on the
 * instance directly. Every start command first passes the intent to MediaNotificationPresenter.
 * The service then either enters the foreground with the media notification or only refreshes it.
 * If no media notification exists yet, it enters the foreground with an empty placeholder and
 * stops itself. Both task removal and destruction tear down the BackgroundAudioPlayerHolder.
 */
package tv.twitch.android.shared.background.audio.service

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.services.TwitchDaggerService
import tv.twitch.android.shared.background.audio.BackgroundAudioPlayerHolder
import tv.twitch.android.shared.background.audio.R
import tv.twitch.android.shared.background.audio.media.MediaNotificationPresenter
import tv.twitch.android.shared.background.audio.media.adapter.BackgroundPlaybackStateAdapterFactory
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.util.LogArg

class TwitchPlaybackService : TwitchDaggerService() {

    companion object {
        /**
         * One id is shared by startForeground and notify, so a refresh replaces the foreground
         * notification instead of adding a second one.
         */
        const val NOTIFICATION_ID = 2
    }

    @Inject
    lateinit var crashReporterUtil: CrashReporterUtil

    @Inject
    lateinit var mediaNotificationPresenter: MediaNotificationPresenter

    @Inject
    lateinit var backgroundPlaybackStateAdapterFactory: BackgroundPlaybackStateAdapterFactory

    @Inject
    lateinit var backgroundAudioPlayerHolder: BackgroundAudioPlayerHolder

    @Inject
    lateinit var androidVersion: AndroidVersion

    /**
     * Binder given to clients for connecting to this service
     */
    private val binder = BackgroundAudioBinder()

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    inner class BackgroundAudioBinder : Binder() {
        /**
         * Returns the running instance, so bound clients can call detatchTheatre, bindForeground
         * and the other methods directly.
         */
        fun getService(): TwitchPlaybackService = this@TwitchPlaybackService
    }

    override fun onStartCommand(intent: Intent?, startFlags: Int, startId: Int): Int {
        super.onStartCommand(intent, startFlags, startId)

        logMessageForBeta(
            R.string.starting_twitch_playback_service_with_intent,
            LogArg.Safe(intent?.action)
        )
        handleMediaButton(intent)
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start command is pending.
        return START_NOT_STICKY
    }

    /**
     * Acts only when the holder has a player presenter; otherwise nothing happens. It switches the
     * presenter to audio-only first, then subscribes the notification presenter to a background
     * adapter built for that same presenter.
     */
    fun detatchTheatre() {
        backgroundAudioPlayerHolder.getPlayerPresenter()?.let { presenter ->
            presenter.setAudioOnlyMode(true)
            mediaNotificationPresenter.subscribeToBackgroundAdapter(
                backgroundPlaybackStateAdapterFactory.createBackgroundPlaybackStateAdapter(presenter)
            )
        }
    }

    fun destroyPlaybackService() {
        // stopForeground(true) also removes the notification before stopSelf ends the service.
        stopForeground(true)
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        mediaNotificationPresenter.onTaskRemoved()
        // The flag is set before onDestroy is called, so the holder has it in place during
        // teardown. The holder's onDestroy can run again later from the service's own onDestroy.
        backgroundAudioPlayerHolder.setShouldDestroyComponents(true)
        backgroundAudioPlayerHolder.onDestroy()
    }

    override fun onDestroy() {
        // Releases the player holder before the framework's own teardown in super.onDestroy.
        backgroundAudioPlayerHolder.onDestroy()
        super.onDestroy()
    }

    fun updateNotification() {
        // Does nothing if no notification has been built yet or the NotificationManager cannot be
        // obtained.
        mediaNotificationPresenter.mediaNotification.notification?.let { notification ->
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.notify(NOTIFICATION_ID, notification)
        }
    }

    fun removeServiceFromForeground() {
        stopForeground(true)
    }

    fun bindForeground() {
        logStartWithBackgroundRestriction()
        mediaNotificationPresenter.mediaNotification.notification?.let { mediaNotification ->
            logMessageForBeta(R.string.twitch_playback_service_start_foreground)
            // On Q and later the service declares the media-playback foreground type; earlier
            // versions pass 0.
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID, mediaNotification, when {
                    // Media playback foreground service type from Q
                    androidVersion.atLeastQ() -> FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    else -> 0
                }
            )
        }
    }

    /**
     * Runs after every start command, whichever branch was taken. This means a start always
     * reaches startForeground, even when bindForeground found no notification.
     */
    private fun maybeFakeForegroundStart() {
        // Without a media notification, start in the foreground with a placeholder notification
        // and stop the service right away.
        if (mediaNotificationPresenter.mediaNotification.notification == null) {
            logMessageForBeta(R.string.starting_and_stopping_twitch_playback_service)
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                NotificationCompat.Builder(
                    this,
                    PushNotificationChannel.ONGOING_CHANNEL_ID.id
                ).build(),
                when {
                    // Media playback foreground service type from Q
                    androidVersion.atLeastQ() -> FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    else -> 0
                }
            )
            stopSelf()
        }
    }

    private fun logStartWithBackgroundRestriction() {
        // isBackgroundRestricted is only read from Pie onward; older versions record false. The
        // value is stored as a crash-report key before the foreground attempt.
        val isBackgroundRestricted: Boolean =
            if (androidVersion.atLeastPie()) {
                (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isBackgroundRestricted
                    ?: false
            } else {
                false
            }
        CrashReporter.setBool("isBackgroundRestricted", isBackgroundRestricted)
        // bindForeground logs this same message again when a notification exists, so it can appear
        // twice per start.
        logMessageForBeta(R.string.twitch_playback_service_start_foreground)
    }

    private fun logMessageForBeta(resId: Int, vararg args: LogArg) {
        // Logging happens only in beta builds or when the debug config is enabled.
        if (BuildConfigUtil.isBeta || BuildConfigUtil.isDebugConfigEnabled()) {
            CrashReporter.log(resId, *args)
        }
    }

    private fun handleMediaButton(intent: Intent?) {
        // The presenter sees every non-null intent first, so it can build the notification before
        // the foreground checks below.
        intent?.let {
            mediaNotificationPresenter.handleIntent(it)
        }
        // An intent with an action leads to a foreground start. A missing action or a null intent
        // only refreshes the notification.
        if (intent?.action != null) {
            bindForeground()
            maybeFakeForegroundStart()
        } else {
            // No action: only refresh the existing notification instead of starting in the foreground
            updateNotification()
            maybeFakeForegroundStart()
        }
    }
}
