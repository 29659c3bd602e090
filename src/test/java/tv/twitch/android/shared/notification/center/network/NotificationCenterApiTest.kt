/*
 * Runs the notification centre's query against the seeded backend while signed in as the seed's
 * "viewer" and checks the one notification body and the unread flag. The API is built from the
 * app's own GraphQlService, taken out of its DI graph by FollowApiTest.fromGraph, together with an
 * OnsiteNotificationModelParser. The callback stores the response, and the test turns the paused
 * main looper until the response arrives or 20 s pass. The backend runs once for the class, and
 * the account is cleared after each test.
 */
package tv.twitch.android.shared.notification.center.network

import backend.Backend
import launcher.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.follow.network.FollowApiTest
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationResponse

/**
 * Job 18: the notification centre's query, against the backend stand-in signed in as the seed's viewer, lists
 * the seed's notification, unread.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationCenterApiTest {
    companion object {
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

    @After
    fun signOut() {
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun listsTheSeedsNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        TwitchAccountManager(app).setAuthToken(backend.token("viewer"))
        // Reuses the Java test's reflective lookup, which returns whatever the first graph field
        // providing GraphQlService gives.
        val api = NotificationCenterApiImpl(FollowApiTest.fromGraph(app, GraphQlService::class.java), OnsiteNotificationModelParser())
        var response: OnsiteNotificationResponse? = null
        // "1001" is the id that the email verification test gives the user named viewer.
        api.getNotifications("1001", null, 10, "en", object : GraphQlCallback<OnsiteNotificationResponse> {
            override fun onRequestSucceeded(model: OnsiteNotificationResponse) { response = model }
            // error() throws IllegalStateException, so a failed query ends the test instead of
            // waiting out the deadline.
            override fun onRequestFailed() = error("the notifications query failed")
        })
        // A wall-clock limit of 20,000 ms, not looper time.
        val deadline = System.currentTimeMillis() + 20_000
        while (response == null && System.currentTimeMillis() < deadline) {
            // Each round runs what is due on the paused main looper and then sleeps 50 ms so other
            // threads can move on.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        // If the deadline passes with no response, the !! throws here.
        assertEquals(listOf("LiveStreamer went live: Night races with chat"), response!!.notifications.map { it.body })
        assertEquals(true, response!!.hasUnreadNotifications)
    }
}
