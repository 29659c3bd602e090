/*
 * Builds a UserAgentHolder with a fixed build config, version name 1.2 and code 42, and checks the
 * user agent it derives from the http.agent system property, which each test sets and restoreAgent
 * puts back.
 */
package tv.twitch.android.network.retrofit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.util.DeviceUtil

@RunWith(RobolectricTestRunner::class)
class UserAgentHolderTest {
    private val buildConfig = object : IBuildConfig {
        override val versionCode = 42
        override val versionName = "1.2"
        override val trustedTwitchSessionToken = ""
    }
    /**
     * JUnit makes a new instance for each test, so this holds the property's value from before
     * that test.
     */
    private val savedAgent: String? = System.getProperty("http.agent")

    @After
    fun restoreAgent() {
        if (savedAgent == null) System.clearProperty("http.agent") else System.setProperty("http.agent", savedAgent)
    }

    private fun userAgentFor(systemAgent: String?): String {
        // A null argument clears the property rather than setting it.
        if (systemAgent == null) System.clearProperty("http.agent") else System.setProperty("http.agent", systemAgent)
        return UserAgentHolder(RuntimeEnvironment.getApplication(), buildConfig, DeviceUtil()).userAgent
    }

    @Test
    fun appPartFollowsTheSystemAgent() {
        // "Dalvik/2.1", a space, then name/versionName/versionCode; with no property the app part
        // stands alone, with no leading space.
        assertEquals("Dalvik/2.1 tv.twitch.android.app/1.2/42", userAgentFor("Dalvik/2.1"))
        assertEquals("tv.twitch.android.app/1.2/42", userAgentFor(null))
    }

    @Test
    fun charactersOutsidePrintableAsciiBecomeOneQuestionMarkEach() {
        // 'é' is one code point, the emoji is a surrogate pair: each gives a single '?'.
        assertEquals("Caf? ? tv.twitch.android.app/1.2/42", userAgentFor("Caf\u00e9 \uD83D\uDE00"))
    }
}
