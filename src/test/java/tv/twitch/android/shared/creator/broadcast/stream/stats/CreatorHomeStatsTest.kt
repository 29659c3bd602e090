/*
 * Signs in by writing a token and a user into TwitchAccountManager, against a backend started from
 * the seed once per class. It opens the dashboard web link through LandingActivity and follows the
 * activity it starts into MainActivity. It then polls until the follower count view shows 12. The
 * looper is paused, so idle() both advances the main looper and sleeps, which lets replies from
 * other threads arrive.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import java.time.Duration
import backend.Backend
import launcher.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.app.core.LandingActivity
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.models.UserModel

/** Job 16: the dashboard link, signed in, opens creator mode's home, whose stats header shows the seed's follower count. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CreatorHomeStatsTest {
    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() = TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()

    @Test
    fun theDashboardShowsTheFollowerCount() {
        val app = RuntimeEnvironment.getApplication()
        // Runs the app's provider setup, which a test-built application does not do by itself.
        AppStart.installProviders(app)
        TwitchAccountManager(app).apply {
            setAuthToken(backend.token("viewer"))
            updateWithUserModel(UserModel().apply { id = 1001; name = "viewer" })
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitch.tv/dashboard")).setClass(app, LandingActivity::class.java)
        val landing = Robolectric.buildActivity(LandingActivity::class.java, link).setup().get()
        // Up to 100 rounds of 50 ms, which stop idling once the landing activity has started
        // another; peek leaves that intent queued for the next line.
        repeat(100) { if (shadowOf(landing).peekNextStartedActivity() == null) idle() }
        // nextStartedActivity takes the queued intent; if none was started it is null and
        // MainActivity gets no link to follow.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val id = main.resources.getIdentifier("follower_count", "id", main.packageName)
        // Same bounded poll, at most about 5 s of idling, which ends once the count reads "12";
        // the assertion below then reports the last text seen.
        repeat(100) { if (main.findViewById<TextView>(id)?.text?.toString() != "12") idle() }

        assertEquals("12", main.findViewById<TextView>(id)?.text?.toString())
    }

    private fun idle() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
        // Idling the shadow looper moves only the main looper's clock; the real sleep gives
        // background threads time to deliver results.
        Thread.sleep(50)
    }

    companion object {
        /**
         * lateinit: set by startBackend before any test calls backend.token.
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
}
