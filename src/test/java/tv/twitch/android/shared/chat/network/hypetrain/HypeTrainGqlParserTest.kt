/*
 * Feeds hand-built GetHypeTrainExecutionV2Query data to HypeTrainGqlParser and checks the kind and
 * content of the response. The data helper wraps a hype train in user and channel, so each test
 * states only the hype train part. The approaching test pins down which rewards survive parsing
 * and how event countdowns become absolute expiry times.
 */
package tv.twitch.android.shared.chat.network.hypetrain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.GetHypeTrainExecutionV2Query
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward as GqlReward
import tv.twitch.gql.type.HypeTrainRewardType

class HypeTrainGqlParserTest {
    private val parser = HypeTrainGqlParser(CoreDateUtil())

    /**
     * A null hype train leaves user null too, which covers the case where the whole user branch is
     * absent.
     */
    private fun data(hypeTrain: GetHypeTrainExecutionV2Query.HypeTrain?) = GetHypeTrainExecutionV2Query.Data(
        user = hypeTrain?.let { GetHypeTrainExecutionV2Query.User(GetHypeTrainExecutionV2Query.Channel("1", it)) }
    )

    @Test
    fun noHypeTrainGivesNone() {
        assertEquals(HypeTrainResponse.None, parser.parseHypeTrainV2Response(data(null)))
        // Second case: a hype train that has neither execution nor approaching still maps to None.
        assertEquals(
            HypeTrainResponse.None,
            parser.parseHypeTrainV2Response(data(GetHypeTrainExecutionV2Query.HypeTrain(execution = null, approaching = null)))
        )
    }

    @Test
    fun approachingKeepsOnlyUsableRewardsAndTimesEachEventCount() {
        val badge = GqlReward(
            "HypeTrainBadgeReward", "badge-1", HypeTrainRewardType.BADGE, null,
            GqlReward.OnHypeTrainBadgeReward(GqlReward.Badge("b", "hype-train", "https://badge"))
        )
        // The expected list holds only the badge, so this emote, whose second field is null, must
        // be left out.
        val emoteWithoutToken = GqlReward(
            "HypeTrainEmoteReward", "emote-1", HypeTrainRewardType.EMOTE,
            GqlReward.OnHypeTrainEmoteReward(GqlReward.Emote("e", null)), null
        )
        val approaching = HypeTrainApproaching(
            id = "approaching-1",
            goal = 3,
            creatorColor = "FF0000",
            participants = listOf("10", "11"),
            eventsRemaining = listOf(HypeTrainApproaching.EventsRemaining(events = 2, secondsRemaining = 90), null),
            levelOneRewards = listOf(
                HypeTrainApproaching.LevelOneReward("HypeTrainReward", badge),
                HypeTrainApproaching.LevelOneReward("HypeTrainReward", emoteWithoutToken)
            ),
            isGoldenKappaTrain = false
        )
        // Read before parsing, so the expiry can be bounded on both sides without depending on the
        // clock.
        val before = System.currentTimeMillis()
        val response = parser.parseHypeTrainV2Response(
            data(GetHypeTrainExecutionV2Query.HypeTrain(null, GetHypeTrainExecutionV2Query.Approaching("HypeTrainApproaching", approaching)))
        )

        val parsed = (response as HypeTrainResponse.Approaching).approaching
        assertEquals("approaching-1", parsed.approachingId)
        assertEquals(listOf(HypeTrainReward.HypeTrainBadgeReward("badge-1", "https://badge")), parsed.levelOneRewards)
        assertEquals(setOf(2), parsed.eventToExpirationTime.keys)
        val expiresAt = parsed.eventToExpirationTime.getValue(2).time
        // With 90 seconds left, the expiry must fall between before + 90,000 ms and now + 90,000
        // ms, i.e. the parse time plus 90 s.
        assertTrue(expiresAt >= before + 90_000 && expiresAt <= System.currentTimeMillis() + 90_000)
    }
}
