/*
 * Plays a live theatre in MainActivity, then leaves the activity as the home button would. It
 * turns on the picture-in-picture feature and sets up the activity. It builds the theatre fragment
 * through the router's provider and factory and adds it with its arguments bundle. Reflection
 * pulls the StreamPlayerPresenter out of the fragment's own Hilt component. The test shows the
 * window's surfaces, waits for PLAYING and settles. After leaving, it checks picture-in-picture
 * mode, the mode from PlayerModeProvider, and that playback is still PLAYING. The backend runs
 * once for the class.
 */
package tv.twitch.android.shared.pip

import android.content.pm.PackageManager
import backend.Backend
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import launcher.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.feature.theatre.TheatreRouterImpl
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Leaving a playing live theatre as the home button does: the theatre has armed the system's picture-in-picture entry,
 * so the activity goes into picture-in-picture, the theatre's player mode follows it, and the stream plays on.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LeavingTheatreEntersPipTest {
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

    @Test
    fun leavingAPlayingTheatreEntersPictureInPictureAndPlaysOn() {
        val app = RuntimeEnvironment.getApplication()
        // Set on the package manager before the activity is built, so the feature is already
        // reported when the app asks.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        AppStart.installProviders(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val stream = StreamModel(id = 3001, channel = ChannelModel(id = 2001, name = "livestreamer", displayName = "LiveStreamer"))
        // create returns a pair, and its first element is the fragment.
        val fragment = TheatreRouterImpl.TheatreModeFragmentProvider(TheatreRouterImpl.TheatreModeFragmentFactory())
            .create(stream).first
        // Added under the tag "theatre", with arguments built from the stream and two nulls.
        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, "theatre",
            TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory().create(stream, null, null))
        // The fragment's own component, so lookups go through the theatre's graph and not the
        // application's.
        val graph = (fragment as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val player = fromGraph(graph, StreamPlayerPresenter::class.java)
        // The surfaces are shown before waiting, since playback is awaited on them.
        AppStart.showSurfaces(activity.window.decorView)
        // Can wait up to 300 rounds; see awaitUntil.
        awaitUntil { player.getPlaybackState() == TwitchPlayer.PlaybackState.PLAYING }
        AppStart.settle() // the theatre arms the system's entry once its player's bounds are known

        // leaveAsHome must report true before the looper is turned.
        assertTrue(AppStart.leaveAsHome(controller))
        // Gives the paused main looper 5 s of time to run the mode change and whatever follows it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        assertTrue(activity.isInPictureInPictureMode)
        // Read from the same theatre graph as the presenter.
        assertEquals(PlayerMode.PICTURE_IN_PICTURE, fromGraph(graph, PlayerModeProvider::class.java).activePlayerMode)
        assertEquals(TwitchPlayer.PlaybackState.PLAYING, player.getPlaybackState())
    }

    /** The binding of that type in the theatre's graph. */
    private fun <T> fromGraph(graph: Any, type: Class<T>): T {
        // Scans the component's declared fields for one whose first generic type argument is
        // exactly the requested class. getDeclaredFields has no set order, so if two fields match,
        // either may be returned.
        for (field in graph.javaClass.declaredFields) {
            val generic = field.genericType
            // Exact class equality, so a field typed with a subtype or a wildcard does not match.
            if (generic is ParameterizedType && generic.actualTypeArguments[0] == type) {
                field.isAccessible = true
                // The field is read as a javax Provider, and get() gives back whatever that
                // provider supplies.
                return type.cast((field.get(graph) as Provider<*>).get())
            }
        }
        // Reached only when no field matched.
        throw AssertionError("no $type in the theatre's graph")
    }

    /**
     * Polls the condition for up to 300 rounds. Each round moves the paused main looper 100 ms and
     * sleeps 20 ms of real time, so the wait is at most 30 s of looper time.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // One last check after the loop, so a condition met in the final round still passes. A
        // failure prints the backend's log.
        assertTrue(backend.log().toString(), condition())
    }
}
