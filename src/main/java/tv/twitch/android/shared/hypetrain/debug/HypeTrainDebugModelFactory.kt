/*
 * Builds fixed hype-train models for debugging: a V2 start pub-sub event, a full execution
 * snapshot, and an approaching event, plus calls that add one participant to an approaching event.
 * The object holds no state. Each call builds new objects from literal values and the current
 * clock. The approaching flow starts with hypeTrainApproachingStartV2, which seeds participant ids
 * from the goal and derives a remaining-seconds map from their count.
 * selfContributeToHypeTrainApproachingV2 and otherContributesToHypeTrainApproachingV2 then take
 * that event and return a copy with one more id and a recomputed map. Both contribute calls rely
 * on getParticipantsUsersIds and getUpdateEventsToRemainingSecsMap.
 */
package tv.twitch.android.shared.hypetrain.debug

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainCompleted
import tv.twitch.android.shared.chat.pub.model.HypeTrainCompletedLevel
import tv.twitch.android.shared.chat.pub.model.HypeTrainConductor
import tv.twitch.android.shared.chat.pub.model.HypeTrainConductorReward
import tv.twitch.android.shared.chat.pub.model.HypeTrainConductorType
import tv.twitch.android.shared.chat.pub.model.HypeTrainConductorUser
import tv.twitch.android.shared.chat.pub.model.HypeTrainConfig
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficulty
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficultySettingV2
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainLevel
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipation
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationConversionRate
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource
import tv.twitch.android.shared.chat.pub.model.HypeTrainProgress
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.shared.chat.pub.model.HypeTrainRewardType
import tv.twitch.android.shared.hypetrain.model.HypeTrainApproachingData
import tv.twitch.android.shared.hypetrain.model.HypeTrainCompletedLevelMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainCompletedMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainConductorMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainConfigMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainKickoffConfigMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainLevelSettingMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainProgressMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainRewardMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainStartV2Data
import tv.twitch.android.shared.hypetrain.model.HypeTrainUser

object HypeTrainDebugModelFactory {
    /**
     * Returns a date five minutes after the moment of the call, so every event built later also
     * expires later.
     */
    private fun createExpireDate() = Date(Date().time + TimeUnit.MINUTES.toMillis(5L))

    /**
     * Wraps an emote id and name as an EMOTE reward message; the other constructor arguments are
     * fixed, so rewards built here differ only by id and name.
     */
    private fun createHypeTrainEmoteRewardMessage(
        id: String,
        name: String
    ) = HypeTrainRewardMessage(id, HypeTrainRewardType.EMOTE, "", name, null, null)

    /**
     * Produces participant ids "1" through "end" for an approaching train, where end is
     * max(ceil(score × 0.66), score − 2); a score of zero or below gives an end under 1 and an
     * empty list.
     */
    private fun getParticipantsUsersIds(participantScore: Int): List<String> {
        val participantsUsersIds = arrayListOf<String>()

        // Example: score 10 gives ceil(6.6) = 7, and score 5 gives ceil(3.3) = 4.
        val requiredTotalNumOfUser = ceil(participantScore * .66).toInt()
        // For score 10 the gap 10 − 7 = 3 exceeds 2, so end becomes 8; for score 5 the gap is 1,
        // so end stays 4. For positive scores the list therefore ends within two of the score, and
        // it is exactly two short for any score above five (6 → 4, 9 → 7).
        val end = if (participantScore - requiredTotalNumOfUser > 2)
            participantScore - 2
        else
            requiredTotalNumOfUser

        (1..end).forEach { participantId ->
            participantsUsersIds.add(participantId.toString())
        }

        return participantsUsersIds
    }

    /**
     * Builds a V2 start event for a one-level EASY train with one SUBS conductor; isGolden goes on
     * the event data, while allTimeHighState reaches only the progress message.
     */
    fun hypeTrainPubSubStartV2(
        isGolden: Boolean,
        allTimeHighState: HypeTrainAllTimeHighState
    ): HypeTrainPubSubEventV2.HypeTrainStartV2 {
        // Start and update times come from two separate clock reads, so they can differ by a few
        // milliseconds.
        val startedAt = Date()
        val updatedAt = Date()
        val expiresAt = createExpireDate()
        // A single conductor whose map counts one tier-one sub.
        val conductorMessages =
            listOf(
                HypeTrainConductorMessage(
                    "SUBS",
                    HypeTrainUser(
                        "487442221",
                        "username",
                        "sampleViewer"
                    ),
                    mapOf("SUBS:TIER_1_SUB" to 1)
                )
            )

        // Config with an all-zero kickoff and EASY difficulty; the three trailing lists are empty.
        val config = HypeTrainConfigMessageV2(
            "1:1234",
            "160402",
            "SampleChannel",
            HypeTrainKickoffConfigMessage(0, 0, 0),
            0,
            true,
            0,
            HypeTrainDifficulty.EASY,
            emptyList(),
            emptyList(),
            emptyList()
        )
        // Level 1 carries the same five emote ids and names that hypeTrainExecution gives its
        // first EASY level.
        val level = HypeTrainLevelSettingMessage(1, 1600, listOf(
                    createHypeTrainEmoteRewardMessage("301739462", "HypeChimp"),
                    createHypeTrainEmoteRewardMessage("301739463", "HypeGhost"),
                    createHypeTrainEmoteRewardMessage("301739465", "HypeChest"),
                    createHypeTrainEmoteRewardMessage("301739466", "HypeFrog"),
                    createHypeTrainEmoteRewardMessage("301739468", "HypeCherry")))
        // Progress reuses that level and passes allTimeHighState through, so the debug caller
        // chooses which record state is shown.
        val progress = HypeTrainProgressMessageV2(
            level,
            900,
            1600,
            1500,
            260,
            allTimeHighState
        )
        // Completed-level data with fixed values, nested into the completed message below.
        val completedLevel = HypeTrainCompletedLevelMessageV2(
            "id",
            1000
        )
        val completed = HypeTrainCompletedMessageV2(
            1600,
            900,
            1000,
            completedLevel
        )

        // The event's fixed ids and two null arguments are positional; only the times, messages
        // and isGolden vary between calls.
        return HypeTrainPubSubEventV2.HypeTrainStartV2(HypeTrainStartV2Data(
            "1234",
            "12345",
            startedAt,
            updatedAt,
            expiresAt,
            null,
            null,
            conductorMessages,
            config,
            progress,
            isGolden,
            completed
        ))
    }

    /**
     * Builds a full execution snapshot. It holds a config with BITS and SUBS conductor badge
     * rewards, an EASY table of five levels with thresholds 1600, 3400, 5500, 7800 and 10800 (five
     * emotes each), one EASY difficulty setting, and eight conversion rates. Gifted and plain subs
     * of a tier share a rate, and CHEER and BITS_ON_EXTENSION both use 1. It also has one SUBS
     * conductor, progress, completed data and an expiry five minutes from the call.
     * allTimeHighState goes into both the progress and the execution, while isGolden goes only
     * into the execution. Every call creates new objects, including a fresh mutable conductor
     * list.
     */
    fun hypeTrainExecution(isGolden: Boolean, allTimeHighState: HypeTrainAllTimeHighState) =
        HypeTrainExecution(
            "1234",
            true,
            HypeTrainConfig(
                "1:1234",
                true,
                listOf(
                    HypeTrainConductorReward(
                        HypeTrainParticipationSource.BITS,
                        listOf(
                            HypeTrainReward.HypeTrainBadgeReward(
                                "1",
                                "https://static-cdn.jtvnw.net/badges/v1/fae4086c-3190-44d4-83c8-8ef0cbe1a515/2"
                            )
                        ),
                        HypeTrainConductorType.CURRENT
                    ),
                    HypeTrainConductorReward(
                        HypeTrainParticipationSource.SUBS,
                        listOf(
                            HypeTrainReward.HypeTrainBadgeReward(
                                "1",
                                "https://static-cdn.jtvnw.net/badges/v1/fae4086c-3190-44d4-83c8-8ef0cbe1a515/2"
                            )
                        ),
                        HypeTrainConductorType.CURRENT
                    )
                ),
                HypeTrainDifficulty.EASY,
                mapOf(
                    HypeTrainDifficulty.EASY to listOf(
                        HypeTrainLevel(
                            1600,
                            listOf(
                                HypeTrainReward.HypeTrainEmoteReward("301739462", "HypeChimp"),
                                HypeTrainReward.HypeTrainEmoteReward("301739463", "HypeGhost"),
                                HypeTrainReward.HypeTrainEmoteReward("301739465", "HypeChest"),
                                HypeTrainReward.HypeTrainEmoteReward("301739466", "HypeFrog"),
                                HypeTrainReward.HypeTrainEmoteReward("301739468", "HypeCherry")
                            ),
                            1
                        ),
                        HypeTrainLevel(
                            3400,
                            listOf(
                                HypeTrainReward.HypeTrainEmoteReward("301739479", "HypeSideeye"),
                                HypeTrainReward.HypeTrainEmoteReward("301739472", "HypeBrain"),
                                HypeTrainReward.HypeTrainEmoteReward("301739475", "HypeZap"),
                                HypeTrainReward.HypeTrainEmoteReward("301739476", "HypeShip"),
                                HypeTrainReward.HypeTrainEmoteReward("301739478", "HypeSign")
                            ),
                            2
                        ),
                        HypeTrainLevel(
                            5500,
                            listOf(
                                HypeTrainReward.HypeTrainEmoteReward("301739481", "HypeYikes"),
                                HypeTrainReward.HypeTrainEmoteReward("301739482", "HypeRacer"),
                                HypeTrainReward.HypeTrainEmoteReward("301739483", "HypeCar"),
                                HypeTrainReward.HypeTrainEmoteReward("301739484", "HypeFirst"),
                                HypeTrainReward.HypeTrainEmoteReward("301739485", "HypeTrophy")
                            ),
                            3
                        ),
                        HypeTrainLevel(
                            7800,
                            listOf(
                                HypeTrainReward.HypeTrainEmoteReward("301739489", "HypeBlock"),
                                HypeTrainReward.HypeTrainEmoteReward("301739490", "HypeDaze"),
                                HypeTrainReward.HypeTrainEmoteReward("301739491", "HypeBounce"),
                                HypeTrainReward.HypeTrainEmoteReward("301739492", "HypeJewel"),
                                HypeTrainReward.HypeTrainEmoteReward("301739493", "HypeBlob")
                            ),
                            4
                        ),
                        HypeTrainLevel(
                            10800,
                            listOf(
                                HypeTrainReward.HypeTrainEmoteReward("301739495", "HypeLove"),
                                HypeTrainReward.HypeTrainEmoteReward("301739496", "HypePunk"),
                                HypeTrainReward.HypeTrainEmoteReward("301739497", "HypeKO"),
                                HypeTrainReward.HypeTrainEmoteReward("301739499", "HypePunch"),
                                HypeTrainReward.HypeTrainEmoteReward("301739501", "HypeFire")
                            ),
                            5
                        )
                    )
                ),
                mapOf(
                    HypeTrainDifficulty.EASY to HypeTrainDifficultySettingV2(
                        HypeTrainDifficulty.EASY,
                        355
                    )
                ),
                listOf(
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_3_SUB,
                        2500
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_1_SUB,
                        500
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_1_GIFTED_SUB,
                        500
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.CHEER,
                        1
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.BITS_ON_EXTENSION,
                        1
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_3_GIFTED_SUB,
                        2500
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_2_SUB,
                        1000
                    ),
                    HypeTrainParticipationConversionRate(
                        HypeTrainParticipationAction.TIER_2_GIFTED_SUB,
                        1000
                    )
                ),
                "160402"
            ),
            mutableListOf(
                HypeTrainConductor(
                    HypeTrainParticipationSource.SUBS,
                    listOf(
                        HypeTrainParticipation(
                            HypeTrainParticipationAction.TIER_1_SUB,
                            1,
                            HypeTrainParticipationSource.SUBS,
                            null
                        )
                    ),
                    HypeTrainConductorUser(
                        "487442221",
                        "sampleconductor",
                        "sampleconductor"
                    )
                )
            ),
            HypeTrainProgress(
                1600, HypeTrainLevel(
                    1600,
                    listOf(
                        HypeTrainReward.HypeTrainEmoteReward("301739479", "HypeSideeye"),
                        HypeTrainReward.HypeTrainEmoteReward("301739472", "HypeBrain"),
                        HypeTrainReward.HypeTrainEmoteReward("301739475", "HypeZap"),
                        HypeTrainReward.HypeTrainEmoteReward("301739476", "HypeShip"),
                        HypeTrainReward.HypeTrainEmoteReward("301739478", "HypeSign")
                    ),
                    1
                ), 900, 260, 1500, null, allTimeHighState
            ),
            createExpireDate(),
            null,
            null,
            isGolden,
            allTimeHighState,
            HypeTrainCompleted(
                HypeTrainCompletedLevel(
                    "id",
                    10
                ),
                1000,
                100,
                150
            ),
            null
        )

    /**
     * Starts an approaching train for the given goal. Because the seeded id list is at most two
     * short of the goal, and exactly two short above five, the starting map always holds only the
     * single 90-second entry.
     */
    fun hypeTrainApproachingStartV2(goal: Int, isGolden: Boolean) : HypeTrainPubSubEventV2.HypeTrainApproaching {
        val participantsUsersIds = getParticipantsUsersIds(goal)
        // The seeded list's size is passed as the count that excludes the current user, so the
        // viewer counts only after a contribute call adds them.
        val updateEventsToRemainingSecsMap = getUpdateEventsToRemainingSecsMap(goal, participantsUsersIds.size)

        // Five emote rewards are built through the shared helper, so they have the same fixed
        // fields as the start event's rewards.
        val rewards = listOf(
            createHypeTrainEmoteRewardMessage("emotesv2_680c3aae688947d8b6067cff1a8bcdbe", "HypeShame"),
            createHypeTrainEmoteRewardMessage("emotesv2_6a99bc2baae743099b23ed6ab07bc5c4", "HypeHide"),
            createHypeTrainEmoteRewardMessage("emotesv2_62199faa2ca34ea8a0f3567990a72a14", "HypeHeh"),
            createHypeTrainEmoteRewardMessage("emotesv2_69a7806c6837428f82475e99677d2f78", "HypeDoh"),
            createHypeTrainEmoteRewardMessage("emotesv2_a964a0cbae9348e6bd981bc714eec71d", "HypeYum")
        )

        // The id, channel name and colour string are literals; the goal, participant ids, map and
        // isGolden come from the steps above.
        return HypeTrainPubSubEventV2.HypeTrainApproaching(HypeTrainApproachingData(
            "choochooApproachingId",
            "chooChooChannel",
            goal,
            updateEventsToRemainingSecsMap,
            rewards,
            "1F69FF",
            participantsUsersIds,
            isGolden
        ))
    }


    /**
     * Simulates another viewer joining: it appends a generated numeric id rather than userId, and
     * recomputes the map as if one more participant had joined.
     */
    fun otherContributesToHypeTrainApproachingV2(currentApproaching: HypeTrainPubSubEventV2.HypeTrainApproaching, userId: String): HypeTrainPubSubEventV2.HypeTrainApproaching {
        // userId is only checked, never appended. If it is already listed, the new id is the
        // current size as text; otherwise it is size + 1, so ids "1".."8" with an unlisted userId
        // yield "9".
        val valueToAdd = if (currentApproaching.data.participantUserIds.contains(userId))
            currentApproaching.data.participantUserIds.size
        else
            currentApproaching.data.participantUserIds.size+1

        // The map is computed for size + 1 whichever branch ran, so for goal 10 with eight ids the
        // gap becomes 1 and the two-event map appears. The input event is left unchanged, because
        // data.copy and list plus both build new objects.
        return HypeTrainPubSubEventV2.HypeTrainApproaching(currentApproaching.data.copy(
            eventsToRemainingSecs = getUpdateEventsToRemainingSecsMap(
                currentApproaching.data.goal,
                currentApproaching.data.participantUserIds.size+1
            ),
            participantUserIds = currentApproaching.data.participantUserIds + valueToAdd.toString()
        ))
    }

    /**
     * Adds the current user to the participants only once. A repeat call with the same userId
     * returns the very same instance, so the map is recomputed only on the first join.
     */
    fun selfContributeToHypeTrainApproachingV2(
        currentApproaching: HypeTrainPubSubEventV2.HypeTrainApproaching,
        userId: String
    ): HypeTrainPubSubEventV2.HypeTrainApproaching {
        // Example: goal 10 starts with eight ids; adding the user makes nine, 10 − 9 = 1, so the
        // event gains the second, 15-second entry.
        return if (!currentApproaching.data.participantUserIds.contains(userId))
            HypeTrainPubSubEventV2.HypeTrainApproaching(currentApproaching.data.copy(
                eventsToRemainingSecs = getUpdateEventsToRemainingSecsMap(
                    currentApproaching.data.goal,
                    currentApproaching.data.participantUserIds.size + 1
                ),
                participantUserIds = currentApproaching.data.participantUserIds + userId
            ))
        else
            currentApproaching
    }

    /**
     * Picks the remaining-seconds schedule. It uses two entries only when the goal is above five
     * and exactly one participant is still missing. Every other case gets the single entry,
     * including a goal of five or less, a gap of two or more, and a full or overfilled list.
     */
    private fun getUpdateEventsToRemainingSecsMap(
        goal: Int,
        numOfParticipantsExcludingCurrentUser: Int
    ): Map<String, Int> {
        return if(goal > 5) {
            // Example: goal 10 with 9 participants gives 1, so two events; goal 10 with 8 or 10
            // participants gives one event; goal 5 with 4 gives one event because of the outer
            // check.
            if(goal - numOfParticipantsExcludingCurrentUser == 1)
                getTwoEventsMap()
            else
                getOneEventMap()
        }else {
            getOneEventMap()
        }
    }

    /**
     * Key "1" maps to 90 remaining seconds and key "2" maps to 15.
     */
    private fun getTwoEventsMap(): Map<String, Int> {
        return mapOf(Pair("1", 90),
            Pair("2", 15))
    }

    /**
     * Same first entry as getTwoEventsMap, so moving from one event to two only adds key "2" and
     * leaves "1" at 90.
     */
    private fun getOneEventMap(): Map<String, Int> {
        return mapOf(Pair("1", 90))
    }
}
