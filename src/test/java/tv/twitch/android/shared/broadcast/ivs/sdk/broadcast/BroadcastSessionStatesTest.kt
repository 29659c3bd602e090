package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.provider.experiments.helpers.BroadcastType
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
}
