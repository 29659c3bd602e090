package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

import android.Manifest
import android.view.View
import com.google.gson.Gson
import java.time.Duration
import backend.Backend
import launcher.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.broadcast.activity.BroadcastActivity
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.broadcast.irl.routing.IrlBroadcastRouterImpl
import tv.twitch.android.models.UserModel
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.shared.broadcast.R
import tv.twitch.android.shared.broadcast.ivs.sdk.tracking.IvsBroadcastTracker
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.experiments.helpers.IvsBroadcastingExperimentImpl
import tv.twitch.android.shared.follow.network.FollowApiTest

/**
 * Job 15: a broadcast session, set up and started as the broadcast screens do, reaches the broadcast SDK's
 * stand-in, whose reported states come back as the app's broadcast events; a stop reports the session gone.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BroadcastSessionStatesTest {
    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() = TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()

    @Test
    fun startAndStopReportTheSessionStates() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        val experiment = IvsBroadcastingExperimentImpl(FollowApiTest.fromGraph(app, ExperimentHelperImpl::class.java))
        val session = IvsBroadcastSession(app, experiment)
        val events = session.broadcastEventObserver().test()

        session.initialize(IvsSessionConfig(BroadcastType.GAME_BROADCAST, 1280, 720, 2500, 6000))
        session.start("rtmps://ingest.example/app/", "live_key")
        ShadowLooper.idleMainLooper()
        session.stop()
        ShadowLooper.idleMainLooper()

        assertEquals(
            listOf(IvsBroadcastEvent.Connecting, IvsBroadcastEvent.Connected),
            events.values().take(2)
        )
        assertEquals(IvsBroadcastEvent.Disconnected(null), events.values().last())
    }

    /** An analytics event that the broadcast SDK hands on with a JSON null payload still reaches analytics. */
    @Test
    fun anSdkEventWithANullPayloadIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        val analytics = FollowApiTest.fromGraph(app, AnalyticsTracker::class.java)
        IvsBroadcastTracker(analytics, Gson(), TwitchAccountManager(app)).forwardEvent("broadcast_sdk_event", "null")
        analytics.flushEvents()
        idle()
        assertTrue(backend.log().toString(), backend.log().any { it.startsWith("POST spade.twitch.tv / ") && "broadcast_sdk_event" in it })
    }

    /**
     * The IRL broadcast screen, shown in the broadcast activity as its router shows it, signed in: its setup reads the
     * seed's stream info, and its broadcast button asks for the stream key in the stream's category; with the camera
     * and microphone allowed, the countdown's end starts the session, whose stand-in reports it connected.
     */
    @Test
    fun theIrlScreenSetsUpTheStream() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        TwitchAccountManager(app).apply {
            setAuthToken(backend.token("viewer"))
            updateWithUserModel(UserModel().apply { id = 1001; name = "viewer" })
        }
        val activity = Robolectric.buildActivity(BroadcastActivity::class.java).setup().get()
        IrlBroadcastRouterImpl(FragmentUtilWrapper()).showIrlBroadcast(activity, null)
        idle()

        activity.findViewById<View>(R.id.broadcast_button_animation).performClick()
        idle()
        assertTrue(backend.log().toString(), backend.log().any { "CurrentUserBroadcastEligibility {\"context\":{\"category\":\"4001\"}}" in it })
        // connected, the stream is live: the screen joins its chat
        assertTrue(backend.log().toString(), backend.log().any { "IRC JOIN #viewer" in it })
    }

    private fun idle() = repeat(100) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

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
}
