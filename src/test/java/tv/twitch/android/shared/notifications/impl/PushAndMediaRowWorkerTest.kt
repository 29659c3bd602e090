/*
 * Holds two tests against the app after AppStart.installProviders, with no account set in either.
 * The first hands a data-only RemoteMessage to TwitchFCMListenerService and checks that exactly
 * one notification was posted, with the alert_body as its text. The second takes the worker
 * factory from the application's Configuration.Provider and makes HomeMediaRowWorker through it
 * with hand-built WorkerParameters. It runs the worker's work and checks that the backend logged a
 * TabletHomeRowChannelRecs request and that the result is success. The backend runs once for the
 * class.
 */
package tv.twitch.android.shared.notifications.impl

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.feature.tablet.homeshelf.HomeMediaRowWorker

/**
 * Job 19: a push message handed to the app's push service posts its notification, and the home media row worker,
 * made by the worker factory that the app gives WorkManager, runs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushAndMediaRowWorkerTest {
    companion object {
        /**
         * In the companion object so that the static class hooks can fill it.
         */
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start("../stubs/backend/seed.json")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = Backend.stopRunning()
    }

    @Test
    fun pushMessagePostsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        // Granted on the application's shadow so that posting the notification is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // create() runs the service's onCreate before any message is handed to it.
        val service = Robolectric.buildService(TwitchFCMListenerService::class.java).create().get()

        // Only data keys, with no notification payload, so the notification's title and text must
        // come from alert_title and alert_body.
        service.onMessageReceived(
            RemoteMessage.Builder("app@push").setData(
                mapOf(
                    "notification_type" to "recommended_live",
                    "notification_id" to "push-1",
                    "mobile_destination_type" to "Homepage",
                    "alert_title" to "Streamer is live",
                    "alert_body" to "Come and watch"
                )
            ).build()
        )
        // The main looper is paused, so anything the service queued on it runs only here.
        ShadowLooper.idleMainLooper()

        // single() fails on no notification or on more than one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Come and watch", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun mediaRowWorkerRuns() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        // Runs each task on the calling thread, so the worker's executors finish inline and the
        // test needs no waiting.
        val direct = Executor { it.run() }
        // The cast requires the application to implement Configuration.Provider; this is the same
        // factory that WorkManager would be given.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // The parameters WorkManager hands a worker; this worker reports no progress and runs in no foreground.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), factory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
        )
        // WorkerFactory first asks the app's factory and falls back to creating the class by name
        // only if that returns null.
        val worker = factory
            .createWorkerWithDefaultFallback(app, HomeMediaRowWorker::class.java.name, parameters)

        // blockingGet waits for the Single from createWork to finish.
        val result = (worker as HomeMediaRowWorker).createWork().blockingGet()
        // The whole log is the failure message, so a failed check prints every request the backend
        // received.
        assertTrue(backend.log().toString(), backend.log().any { "TabletHomeRowChannelRecs" in it })
        // Result.success() carries empty output, so the worker must finish with no output data.
        assertEquals(ListenableWorker.Result.success(), result)
    }
}
