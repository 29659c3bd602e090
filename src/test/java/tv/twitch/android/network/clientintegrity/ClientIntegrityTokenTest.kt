package tv.twitch.android.network.clientintegrity

import backend.Backend
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.follow.network.FollowApi
import tv.twitch.android.shared.follow.network.FollowApiTest

/**
 * The client integrity token against the backend stand-in: the app fetches one from the GraphQL host when it starts,
 * and its GraphQL requests after that carry it in their header.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ClientIntegrityTokenTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start("../stubs/backend/seed.json")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = Backend.stopRunning()
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() = TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()

    @Test
    fun graphQlRequestsCarryTheTokenFetchedAtStart() {
        val app = RuntimeEnvironment.getApplication()
        TwitchAccountManager(app).authToken = backend.token("viewer")
        val follows = FollowApiTest.fromGraph(app, FollowApi::class.java)
        // the token comes once the telemetry SDK has signed its request, or given up on it (up to its timeout)
        var sent = ""
        for (i in 0 until 80) {
            // a new limit each time, so the app's query cache can't answer it
            follows.getFollowsForCurrentUser(10 + i, null, null, false).blockingGet()
            sent = backend.log().last { it.startsWith("POST gql.twitch.tv /gql ") }
            if (sent.endsWith(" with integrity")) break
            Thread.sleep(500)
        }
        assertTrue(backend.log().toString(), backend.log().contains("POST gql.twitch.tv /integrity"))
        assertTrue(sent, sent.endsWith(" with integrity"))
    }
}
