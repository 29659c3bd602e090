/*
 * Runs the raid-settings and schedule-management network clients against a seeded backend,
 * checking that each mutation is sent and that its result reads back. The companion starts the
 * backend once for the class and stops it after both tests. Each test installs the app's providers
 * and signs in with a token the backend issues for its viewer user, and the After hook clears that
 * account. Clients come from FollowApiTest.fromGraph, and every call is blocked on, so the
 * assertions run in call order. The backend's request log shows that a mutation left the app.
 */
package tv.twitch.android.feature.channelprefs.raids

import backend.Backend
import launcher.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import tv.twitch.android.core.apollo.schema.CoreScheduleParser
import tv.twitch.android.core.apollo.schema.CoreScheduleSegmentParser
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentInfo
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentStartTimeInput
import tv.twitch.android.models.UserModel
import tv.twitch.android.shared.schedule.management.network.ScheduleManagementApiImpl
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.follow.network.FollowApiTest
import tv.twitch.android.shared.viewer.network.raidsettings.RaidSettingsApiImpl
import tv.twitch.android.shared.viewer.network.raidsettings.RaidSettingsParser
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy

/**
 * Job 16: a channel preference changed on the raid settings page is saved (its mutation reaches the backend
 * stand-in) and kept: the page's next query reads the new policy.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RaidSettingsSavedTest {
    companion object {
        /**
         * Shared by both tests. It is lateinit because it is only assigned in startBackend, before
         * any test runs.
         */
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The path is relative to the working directory. The seed supplies the viewer account,
            // the initial AllowAll raid policy and the empty schedule that the tests start from.
            backend = Backend.start("../stubs/backend/seed.json")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = Backend.stopRunning()
    }

    @After
    fun signOut() {
        // The account manager keeps the sign-in beyond a single test, so clearing it stops the
        // next test from starting signed in.
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun raidPolicyIsSavedAndKept() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        // Requests made through the GraphQL service then carry the viewer's token.
        TwitchAccountManager(app).setAuthToken(backend.token("viewer"))
        val api = RaidSettingsApiImpl(RaidSettingsParser(), FollowApiTest.fromGraph(app, GraphQlService::class.java))

        // The calls read, then write, then read again. The first read shows that the later
        // Restricted value is not the seed's starting value. The write's own return value is
        // checked separately from the re-read.
        assertEquals(IncomingRaidPolicy.AllowAll, api.getIncomingRaidsPolicy().blockingGet())
        assertEquals(IncomingRaidPolicy.Restricted, api.setIncomingRaidsPolicy("1001", IncomingRaidPolicy.Restricted).blockingGet())
        assertEquals(IncomingRaidPolicy.Restricted, api.getIncomingRaidsPolicy().blockingGet())
        // The whole log is the failure message, so a missing mutation shows what the backend did
        // receive.
        assertTrue(backend.log().toString(), backend.log().any { "RaidSettingsMutation" in it })
    }

    /**
     * A schedule segment added on the seed's schedule is sent as its mutation, and the schedule that the backend
     * answers with lists it (a repeated query is answered by the app's GraphQL cache).
     */
    @Test
    fun scheduleSegmentIsAdded() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        val account = TwitchAccountManager(app).apply {
            setAuthToken(backend.token("viewer"))
            // The schedule client is handed this account, so it gets the viewer's id and name as
            // well as the token.
            updateWithUserModel(UserModel().apply { id = 1001; name = "viewer" })
        }
        val parser = CoreScheduleParser(FollowApiTest.fromGraph(app, CoreScheduleSegmentParser::class.java), CoreDateUtil())
        val api = ScheduleManagementApiImpl(FollowApiTest.fromGraph(app, GraphQlService::class.java), parser, account)

        // The seed's schedule starts with no segments, so the single segment checked below can
        // only be the one added here.
        assertEquals(0, api.getScheduleForManagement().blockingGet().segments.size)
        val start = ScheduleSegmentStartTimeInput(ScheduleSegmentDay.Friday, 20, 0)
        // The result is the backend's answer to the mutation itself, so the title check reads the
        // schedule that the mutation returned.
        val added = api.createScheduleSegment("4001", 120, "9601", CreateScheduleSegmentInfo.Recurring(start), "Friday races").blockingGet()
        assertTrue(backend.log().toString(), backend.log().any { "CreateScheduleSegment {" in it })
        // The cast throws if the answer is not Success, and single() throws unless exactly one
        // segment is listed. Either way the test fails.
        assertEquals("Friday races", (added as ScheduleResponse.Success).updatedSchedule.segments.single().title)
    }
}
