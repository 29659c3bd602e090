/*
 * Checks that UnbanRequestParser marks the last unban request valid only when it was made after
 * the current ban. The helper builds query data holding one pending request with a fixed creation
 * time, and varies only the ban time.
 */
package tv.twitch.android.shared.chat.network.moderation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.LastUnbanRequestQuery
import tv.twitch.gql.type.UnbanRequestStatus

class UnbanRequestParserTest {
    private val parser = UnbanRequestParser(CoreDateUtil())

    /**
     * get()!! unwraps the parsed result and fails the test if the parser returns nothing.
     */
    private fun requestMadeOnJan2BannedOn(banDate: String) = parser.parseUnbanRequestResponse(
        LastUnbanRequestQuery.Data(
            LastUnbanRequestQuery.User(
                LastUnbanRequestQuery.Channel(
                    LastUnbanRequestQuery.Self(
                        LastUnbanRequestQuery.LastUnbanRequest("r1", UnbanRequestStatus.PENDING, "2024-01-02T00:00:00Z", null, null)
                    )
                )
            ),
            LastUnbanRequestQuery.ChatRoomBanStatus(banDate)
        )
    ).get()!!

    @Test
    fun onlyARequestMadeAfterTheCurrentBanIsValid() {
        // A ban one day before the request leaves it valid; a ban one day after it does not.
        assertTrue(requestMadeOnJan2BannedOn("2024-01-01T00:00:00Z").isValid)
        assertFalse(requestMadeOnJan2BannedOn("2024-01-03T00:00:00Z").isValid)
    }
}
