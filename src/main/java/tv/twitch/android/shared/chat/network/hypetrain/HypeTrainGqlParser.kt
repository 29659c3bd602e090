/*
 * Converts the data from the hype train V2 execution query into the app's hype train models.
 * parseHypeTrainV2Response is the only public entry point. It returns an ongoing execution first,
 * then an approaching train, and otherwise none. Each private parse method maps one GraphQL
 * fragment and calls the other methods for nested fragments. Every GraphQL enum is matched by name
 * with a fallback constant, so values this client does not know never throw. Rewards without an
 * image URL or emote token are dropped, and relative countdowns become absolute dates based on the
 * injected CoreDateUtil's current time.
 */
package tv.twitch.android.shared.chat.network.hypetrain

import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficulty
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficultySettingV2
import tv.twitch.android.shared.chat.pub.model.HypeTrainEndReason
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipation
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource
import tv.twitch.android.shared.chat.pub.model.HypeTrainProgress
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.GetHypeTrainExecutionV2Query
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The only state it keeps is coreDateUtil. Results that depend on time use the clock reading taken
 * while each response is parsed.
 */
class HypeTrainGqlParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
) {

    private fun parseHypeTrainApproaching(
        fragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching {
        // hasCompleted is always false for an approaching train built here. Event countdowns
        // become absolute dates, and level-one rewards that parseHypeTrainReward rejects are left
        // out of the list.
        return tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching(
            approachingId = fragment.id,
            goal = fragment.goal,
            hasCompleted = false,
            creatorColor = fragment.creatorColor,
            eventToExpirationTime = parseHypeTrainApproachingEventsMap(
                fragment.eventsRemaining,
            ),
            levelOneRewards = fragment.levelOneRewards.mapNotNull {
                parseHypeTrainReward(it.hypeTrainReward)
            },
            participantsUserIds = fragment.participants,
            isGoldenKappaTrain = fragment.isGoldenKappaTrain,
        )
    }

    private fun parseHypeTrainApproachingEventsMap(
        eventsRemaining: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining?>?,
    ): Map<Int, Date> {
        // The clock is read once, so every entry shares the same base time. For example, if now is
        // 1,000,000 ms and secondsRemaining is 30, the entry's date is 1,000,000 + 30,000 =
        // 1,030,000 ms.
        val currentTimeInMillis = coreDateUtil.getCurrentTimeInMillis()
        // A null list gives an empty map, and null elements are skipped. If two entries share the
        // same events count, toMap keeps the later entry's date.
        return eventsRemaining?.mapNotNull {
            it?.let {
                Pair(
                    it.events,
                    coreDateUtil.getDateFromMillis(
                        currentTimeInMillis + TimeUnit.SECONDS.toMillis(
                            it.secondsRemaining.toLong(),
                        ),
                    ),
                )
            }
        }.orEmpty().toMap()
    }

    private fun parseHypeTrainCompleted(
        completed: HypeTrainCompletedV2?,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainCompleted? {
        // A null completed fragment gives null. Otherwise the nested level's value and id are
        // copied into a separate level object, and goal, progression and total are copied
        // unchanged.
        return completed?.let {
            val level = tv.twitch.android.shared.chat.pub.model.HypeTrainCompletedLevel(
                levelValue = it.level.value,
                id = it.level.id,
            )
            tv.twitch.android.shared.chat.pub.model.HypeTrainCompleted(
                level = level,
                goal = it.goal,
                progression = it.progression,
                total = it.total,
            )
        }
    }

    private fun parseHypeTrainConductor(
        fragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainConductor {
        // Each participation is converted one by one with map, so none are dropped. The source
        // enum falls back to UNKNOWN when its name is not recognised.
        return tv.twitch.android.shared.chat.pub.model.HypeTrainConductor(
            source = parseHypeTrainParticipationSource(fragment.source),
            participations = fragment.participation.map { parseHypeTrainParticipation(it.hypeTrainParticipation) },
            conductorUser = parseHypeTrainConductorUser(fragment.user.hypeTrainConductorUser),
        )
    }

    private fun parseHypeTrainConductorReward(
        fragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainConductorReward {
        return tv.twitch.android.shared.chat.pub.model.HypeTrainConductorReward(
            rewards = fragment.rewards.mapNotNull { parseHypeTrainReward(it.hypeTrainReward) },
            type = parseHypeTrainConductorType(fragment.type),
            source = parseHypeTrainParticipationSource(fragment.source),
        )
    }

    private fun parseHypeTrainConductorType(
        type: tv.twitch.gql.type.HypeTrainConductorType,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainConductorType {
        // Enum valueOf matches the exact constant name and throws IllegalArgumentException for any
        // name the app enum lacks. That exception is caught and turned into UNKNOWN, so one
        // unexpected server value does not fail the whole parse.
        return try {
            tv.twitch.android.shared.chat.pub.model.HypeTrainConductorType.valueOf(type.rawValue)
        } catch (e: IllegalArgumentException) {
            tv.twitch.android.shared.chat.pub.model.HypeTrainConductorType.UNKNOWN
        }
    }

    private fun parseHypeTrainConductorUser(
        fragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorUser,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainConductorUser {
        return tv.twitch.android.shared.chat.pub.model.HypeTrainConductorUser(
            userId = fragment.id,
            userDisplayName = fragment.displayName,
            userName = fragment.login,
        )
    }

    private fun parseHypeTrainConductorsV2(
        conductors: List<HypeTrainExecutionV2.Conductor>,
    ): List<tv.twitch.android.shared.chat.pub.model.HypeTrainConductor> =
        conductors.map {
            parseHypeTrainConductor(it.hypeTrainConductor)
        }

    private fun parseHypeTrainConfigV2(
        fragment: HypeTrainConfigV2,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainConfig {
        val difficulty = parseHypeTrainDifficulty(fragment.difficulty)
        // difficultySettings is always empty here, and the per-difficulty data is carried only in
        // difficultySettingsV2. emoteId is null when either the callout emote or its fragment is
        // absent.
        return tv.twitch.android.shared.chat.pub.model.HypeTrainConfig(
            id = fragment.id,
            isEnabled = fragment.isEnabled,
            difficulty = difficulty,
            difficultySettings = emptyMap(),
            difficultySettingsV2 = parseHypeTrainDifficultySettingsV2(fragment.difficultySettings),
            conductorRewards = fragment.conductorRewards.map { parseHypeTrainConductorReward(it.hypeTrainConductorReward) },
            participationConversionRates = fragment.participationConversionRates.map { parseHypeTrainParticipationConversionRate(it.hypeTrainParticipationConversionRate) },
            emoteId = fragment.calloutEmote?.hypeTrainCalloutEmote?.id,
        )
    }

    private fun parseHypeTrainDifficulty(
        hypeTrainDifficulty: tv.twitch.gql.type.HypeTrainDifficulty,
    ): HypeTrainDifficulty {
        // An unrecognised difficulty name becomes UNKNOWN, which can then also serve as a key in
        // the settings map.
        return try {
            HypeTrainDifficulty.valueOf(hypeTrainDifficulty.rawValue)
        } catch (e: IllegalArgumentException) {
            HypeTrainDifficulty.UNKNOWN
        }
    }

    private fun parseHypeTrainDifficultySettingsV2(
        difficultySettings: List<HypeTrainConfigV2.DifficultySetting>,
    ): Map<HypeTrainDifficulty, HypeTrainDifficultySettingV2> {
        // Each setting is keyed by its own parsed difficulty. If two settings produce the same
        // key, associate keeps the last one. For example, two unrecognised difficulties both
        // become UNKNOWN, and only the second survives.
        return difficultySettings.associate {
            Pair(
                parseHypeTrainDifficulty(it.hypeTrainDifficultySettingV2.difficulty),
                parseHypeTrainDifficultyV2(it),
            )
        }
    }

    private fun parseHypeTrainDifficultyV2(
        difficultySetting: HypeTrainConfigV2.DifficultySetting,
    ): HypeTrainDifficultySettingV2 {
        // The difficulty is parsed again from the same setting, so it always equals the map key. A
        // null maxLevel is stored as 0.
        return HypeTrainDifficultySettingV2(
            difficulty = parseHypeTrainDifficulty(difficultySetting.hypeTrainDifficultySettingV2.difficulty),
            maxLevel = difficultySetting.hypeTrainDifficultySettingV2.maxLevel ?: 0,
        )
    }

    private fun parseHypeTrainEndReason(
        endReason: tv.twitch.gql.type.HypeTrainEndReason?,
    ): HypeTrainEndReason? {
        // A null end reason stays null. A non-null name the app does not know becomes UNKNOWN.
        return try {
            endReason?.let { HypeTrainEndReason.valueOf(it.rawValue) }
        } catch (e: IllegalArgumentException) {
            HypeTrainEndReason.UNKNOWN
        }
    }

    private fun parseHypeTrainExecutionV2(
        fragment: HypeTrainExecutionV2,
    ): HypeTrainExecution {
        // Progress is parsed once and reused, so previousAllTimeHighState always agrees with
        // progress.allTimeHighState. It falls back to NONE if that value is null.
        val progress = parseHypeTrainProgressV2(fragment.progress.hypeTrainProgressV2)
        // endParticipationTotals and levelUp are always null in executions built here. expiresAt
        // comes from parsing the server's RFC 3339 date string.
        return HypeTrainExecution(
            id = fragment.id,
            isActive = fragment.isActive,
            config = parseHypeTrainConfigV2(fragment.config.hypeTrainConfigV2),
            conductors = parseHypeTrainConductorsV2(fragment.conductors),
            progress = progress,
            expiresAt = coreDateUtil.parseRFC3339FormatDateString(fragment.expiresAt),
            endReason = parseHypeTrainEndReason(fragment.endReason),
            endParticipationTotals = null,
            isGoldenKappaTrain = fragment.isGoldenKappaTrain,
            previousAllTimeHighState = progress.allTimeHighState ?: HypeTrainAllTimeHighState.NONE,
            allTimeHigh = parseHypeTrainCompleted(fragment.allTimeHigh?.hypeTrainCompletedV2),
            levelUp = null,
        )
    }

    private fun parseHypeTrainLevel(
        level: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainLevel {
        // Rewards that parseHypeTrainReward rejects are dropped, so a level can have fewer rewards
        // than the server listed.
        return tv.twitch.android.shared.chat.pub.model.HypeTrainLevel(
            goal = level.goal,
            rewards = level.rewards.mapNotNull { parseHypeTrainReward(it.hypeTrainReward) },
            levelValue = level.value,
        )
    }

    private fun parseHypeTrainParticipation(
        hypeTrainParticipation: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipation,
    ): HypeTrainParticipation {
        // moneyAmount is always null for participations parsed from this query.
        return HypeTrainParticipation(
            action = parseHypeTrainParticipationAction(hypeTrainParticipation.action),
            quantity = hypeTrainParticipation.quantity,
            source = parseHypeTrainParticipationSource(hypeTrainParticipation.source),
            moneyAmount = null,
        )
    }

    private fun parseHypeTrainParticipationAction(
        action: tv.twitch.gql.type.HypeTrainParticipationAction,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction {
        // An unrecognised action name becomes UNKNOWN. Both participations and conversion rates go
        // through this method.
        return try {
            tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction.valueOf(action.rawValue)
        } catch (e: IllegalArgumentException) {
            tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction.UNKNOWN
        }
    }

    private fun parseHypeTrainParticipationConversionRate(
        conversion: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipationConversionRate,
    ): tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationConversionRate {
        // The server's value is stored unchanged as the rate for the parsed action.
        return tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationConversionRate(
            action = parseHypeTrainParticipationAction(conversion.action),
            rate = conversion.value,
        )
    }

    private fun parseHypeTrainParticipationSource(
        source: tv.twitch.gql.type.HypeTrainParticipationSource,
    ): HypeTrainParticipationSource {
        // An unrecognised source name becomes UNKNOWN. Participations, conductors and conductor
        // rewards all use this method.
        return try {
            HypeTrainParticipationSource.valueOf(source.rawValue)
        } catch (e: IllegalArgumentException) {
            HypeTrainParticipationSource.UNKNOWN
        }
    }

    private fun parseAllTimeHighState(
        state: tv.twitch.gql.type.HypeTrainAllTimeHighState,
    ): HypeTrainAllTimeHighState {
        return try {
            HypeTrainAllTimeHighState.valueOf(state.rawValue)
        } catch (e: IllegalArgumentException) {
            // Unlike the other enum mappers, the fallback here is NONE rather than UNKNOWN.
            HypeTrainAllTimeHighState.NONE
        }
    }

    private fun parseHypeTrainProgressV2(
        progress: HypeTrainProgressV2,
    ): HypeTrainProgress {
        // participation is always null here. remainingSecs is copied as given and is not turned
        // into a date.
        return HypeTrainProgress(
            goal = progress.goal,
            level = parseHypeTrainLevel(progress.level.hypeTrainLevel),
            progress = progress.progression,
            remainingSecs = progress.remainingSeconds,
            total = progress.total,
            participation = null,
            allTimeHighState = parseAllTimeHighState(progress.allTimeHighState),
        )
    }

    private fun parseHypeTrainReward(
        reward: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward,
    ): HypeTrainReward? {
        val onBadge = reward.onHypeTrainBadgeReward
        val onEmote = reward.onHypeTrainEmoteReward
        // The badge branch is checked before the emote branch, and a matching branch never falls
        // through. If a badge fragment is present but has no image URL, the result is null even
        // when emote data exists.
        return when {
            onBadge != null -> {
                onBadge.badge?.imageURL?.let {
                    HypeTrainReward.HypeTrainBadgeReward(
                        id = reward.id,
                        badgeImageUrl = it,
                    )
                }
            }
            onEmote != null -> {
                // An emote reward is built only when the emote and its token are both non-null.
                onEmote.emote?.token?.let {
                    HypeTrainReward.HypeTrainEmoteReward(
                        id = reward.id,
                        emoteToken = it,
                    )
                }
            }
            else -> {
                // A reward that is neither a badge nor an emote gives null, and callers that use
                // mapNotNull drop it.
                null
            }
        }
    }

    fun parseHypeTrainV2Response(data: GetHypeTrainExecutionV2Query.Data): HypeTrainResponse {
        // If user, channel or hype train is null at any level, both execution and approaching end
        // up null and the result is None.
        val hypeTrain = data.user?.channel?.hypeTrain
        val execution = hypeTrain?.execution?.let {
            parseHypeTrainExecutionV2(it.hypeTrainExecutionV2)
        }
        // When both are present, an execution takes precedence over approaching data.
        if (execution != null) {
            return HypeTrainResponse.Ongoing(execution)
        } else {
            val approaching = hypeTrain?.approaching
            if (approaching != null) {
                return HypeTrainResponse.Approaching(parseHypeTrainApproaching(approaching.hypeTrainApproaching))
            }
        }
        return HypeTrainResponse.None
    }

}
