/*
 * Turns V2 hype train pubsub events into domain models and folds them into a HypeTrainExecution
 * that the caller passes in. applyPubSubToHypeTrainExecutionV2 dispatches on the event subtype. A
 * start event builds a fresh execution, while progress, level-up, conductor and end events return
 * a copy of the given execution with some fields replaced. The private helpers each convert one
 * message type; many return null for malformed input, and callers drop those results with
 * mapNotNull. The only field is the injected CoreDateUtil, so callers must keep each returned
 * execution and pass it back with the next event.
 */
package tv.twitch.android.shared.hypetrain.data

import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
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
import tv.twitch.android.shared.chat.pub.model.HypeTrainProgressParticipation
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.shared.chat.pub.model.HypeTrainRewardType
import tv.twitch.android.shared.currency.models.CurrencyInfo
import tv.twitch.android.shared.hypetrain.model.HypeTrainAmountData
import tv.twitch.android.shared.hypetrain.model.HypeTrainCompletedLevelMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainCompletedMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainConductorMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainConductorRewardMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainConfigMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainConversationRateMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainDifficultyMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainEventType
import tv.twitch.android.shared.hypetrain.model.HypeTrainLevelSettingMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainProgressMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainProgressMessageV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainRewardMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainUser
import tv.twitch.android.util.CoreDateUtil

/**
 * Hype Train v2 UX pubsub parser - parses V2 pubsub messages into domain models.
 * This parser doesn't maintain persistent state and explicitly takes in a current HypeTrainExecution
 * to apply pubsub updates and return the updated HypeTrainExecution
 */
class HypeTrainPubSubParserV2 @Inject constructor(private val coreDateUtil: CoreDateUtil) {
    /**
     * Keys are parsed with toInt, so a key that is not a decimal integer throws
     * NumberFormatException, which is not caught here. Each value is treated as seconds from now
     * and becomes an absolute Date; for example, now = 1,000,000 ms and value 30 gives 1,030,000
     * ms.
     */
    private fun parseHypeTrainApproachingEventMap(eventsToRemainingSecs: Map<String, Int>): Map<Int, Date> {
        // The clock is read once, so every date in the map shares the same base time.
        val currentTimeInMillis = coreDateUtil.getCurrentTimeInMillis()
        return eventsToRemainingSecs.mapKeys { it.key.toInt() }
            .mapValues { coreDateUtil.getDateFromMillis(currentTimeInMillis + TimeUnit.SECONDS.toMillis(it.value.toLong())) }
    }

    /**
     * The `?: return null` inside the constructor arguments returns from this whole function. A
     * badge without imageUrl, an emote without token, or any other type yields null, so callers
     * using mapNotNull drop that reward.
     */
    private fun parseHypeTrainReward(rewardMessage: HypeTrainRewardMessage): HypeTrainReward? {
        return when (rewardMessage.type) {
            HypeTrainRewardType.BADGE -> {
                HypeTrainReward.HypeTrainBadgeReward(
                    rewardMessage.id,
                    rewardMessage.imageUrl ?: return null
                )
            }

            HypeTrainRewardType.EMOTE -> {
                HypeTrainReward.HypeTrainEmoteReward(
                    rewardMessage.id,
                    rewardMessage.token ?: return null
                )
            }

            else -> return null
        }
    }

    /**
     * Rewards that fail to parse are dropped, so the level's reward list can be shorter than the
     * message's.
     */
    private fun parseHypeTrainLevel(levelMessage: HypeTrainLevelSettingMessage): HypeTrainLevel {
        return HypeTrainLevel(
            levelMessage.goal,
            levelMessage.rewards.mapNotNull { parseHypeTrainReward(it) },
            levelMessage.value
        )
    }

    private fun parseHypeTrainDifficultyMessageV2(difficultyMessage: HypeTrainDifficultyMessageV2): HypeTrainDifficultySettingV2 {
        return HypeTrainDifficultySettingV2(
            difficultyMessage.difficulty,
            difficultyMessage.maxLevel
        )
    }

    /**
     * associate keeps the last entry when two messages share the same difficulty.
     */
    private fun parseHypeTrainDifficultySettingsV2(rawDifficultySettings: List<HypeTrainDifficultyMessageV2>): Map<HypeTrainDifficulty, HypeTrainDifficultySettingV2> {
        return rawDifficultySettings.associate { it.difficulty to parseHypeTrainDifficultyMessageV2(it) }
    }

    /**
     * valueOf only matches an exact, case-sensitive constant name; any other string yields null
     * instead of throwing.
     */
    private fun parseHypeTrainParticipationSource(participation: String): HypeTrainParticipationSource? {
        return try {
            HypeTrainParticipationSource.valueOf(participation)
        } catch (illegalArgument: IllegalArgumentException) {
            null
        }
    }

    /**
     * The key is split on dots: the first part must name a source and the second an action, and
     * any further parts are ignored. For example, "A.B.C" uses A and B. Fewer than two parts, or
     * an unknown source or action, yields null.
     */
    private fun parseHypeTrainParticipation(participation: String, quantity: Int): HypeTrainParticipation? {
        val rawProps = participation.split(".")
        if (rawProps.size < 2) return null

        val source = parseHypeTrainParticipationSource(rawProps[0]) ?: return null
        val participationType = try {
            HypeTrainParticipationAction.valueOf(rawProps[1])
        } catch (illegalArgument: IllegalArgumentException) {
            return null
        }

        // The last argument is always null here; only applyHypeTrainPubSubEndV2 builds
        // participations with a currency value.
        return HypeTrainParticipation(
                participationType,
                quantity,
                source,
                null
        )
    }

    /**
     * Entries whose keys fail to parse are silently skipped; the remaining entries keep the map's
     * iteration order.
     */
    private fun parseHypeTrainParticipationList(participations: Map<String, Int>): List<HypeTrainParticipation> {
        return participations.mapNotNull { parseHypeTrainParticipation(it.key, it.value) }
    }

    private fun parseHypeTrainConductorUser(conductorUser: HypeTrainUser): HypeTrainConductorUser {
        return HypeTrainConductorUser(
            conductorUser.id,
            conductorUser.displayName,
            conductorUser.userName
        )
    }

    /**
     * Arguments are evaluated in order, so an unknown source returns null before the
     * participations and user are parsed. The whole conductor is discarded even if the rest of it
     * is valid.
     */
    private fun parseHypeTrainConductor(conductor: HypeTrainConductorMessage): HypeTrainConductor? {
        return HypeTrainConductor(
            parseHypeTrainParticipationSource(conductor.source) ?: return null,
            parseHypeTrainParticipationList(conductor.participations),
            parseHypeTrainConductorUser(conductor.user)
        )
    }

    /**
     * An unknown conductor type does not drop the reward; it falls back to UNKNOWN, so every
     * conductor reward message produces an entry.
     */
    private fun parseHypeTrainConductorRewardV2(conductorRewardMessage: HypeTrainConductorRewardMessageV2): HypeTrainConductorReward {
        val conductorType = try {
            HypeTrainConductorType.valueOf(conductorRewardMessage.type)
        } catch (illegalArgument: IllegalArgumentException) {
            null
        }

        return HypeTrainConductorReward(
            conductorRewardMessage.source,
            conductorRewardMessage.rewards.mapNotNull { parseHypeTrainReward(it) },
            conductorType ?: HypeTrainConductorType.UNKNOWN
        )
    }

    /**
     * A conversion rate whose action is null is dropped, because the `?: return null` exits the
     * function.
     */
    private fun parseHypeTrainParticipationConversionRate(participationConversionRate: HypeTrainConversationRateMessage): HypeTrainParticipationConversionRate? {
        return HypeTrainParticipationConversionRate(
            participationConversionRate.action ?: return null,
            participationConversionRate.value
        )
    }

    /**
     * When a differentiator is given, the id becomes channelId + ":" + differentiator; for
     * example, "123" and "abc" give "123:abc". The start path passes the train id here. Conductor
     * rewards are never dropped, but conversion rates with a null action are. The fifth argument
     * is always an empty map.
     */
    private fun parseHypeTrainConfigV2(config: HypeTrainConfigMessageV2, differentiator: String?): HypeTrainConfig {
        return HypeTrainConfig(
            if (differentiator == null) config.channelId else "${config.channelId}:$differentiator",
            config.isEnabled,
            config.conductorRewards.map { parseHypeTrainConductorRewardV2(it) },
            config.difficulty,
            mapOf(),
            parseHypeTrainDifficultySettingsV2(config.difficultySettings),
            config.participationConversionRates.mapNotNull { parseHypeTrainParticipationConversionRate(it) },
            config.calloutEmoteId
        )
    }

    /**
     * Used by the start path to carry the all-time-high record: its level, goal, progression and
     * total.
     */
    private fun parseHypeTrainCompleted(completedMessage: HypeTrainCompletedMessageV2): HypeTrainCompleted {
        return HypeTrainCompleted(
            parseHypeTrainLevelV2(completedMessage.level),
            completedMessage.goal,
            completedMessage.progression,
            completedMessage.total
        )
    }

    /**
     * Copies only the id and value of the completed level.
     */
    private fun parseHypeTrainLevelV2(level: HypeTrainCompletedLevelMessageV2): HypeTrainCompletedLevel {
        return HypeTrainCompletedLevel(
            level.id,
            level.value
        )
    }

    /**
     * A null allTimeHighState defaults to NONE. The sixth argument is left null; progress events
     * later fill a participation through copy.
     */
    private fun parseHypeTrainProgressV2(progressMessage: HypeTrainProgressMessageV2): HypeTrainProgress {
        return HypeTrainProgress(
            progressMessage.goal,
            parseHypeTrainLevel(progressMessage.level),
            progressMessage.value,
            progressMessage.remainingSeconds,
            progressMessage.total,
            null,
            progressMessage.allTimeHighState ?: HypeTrainAllTimeHighState.NONE
        )
    }

    /**
     * Builds the same mapping as parseHypeTrainProgressV2, but from the non-V2 message type that
     * level-up and progress events carry.
     */
    private fun parseHypeTrainProgress(progressMessage: HypeTrainProgressMessage): HypeTrainProgress {
        return HypeTrainProgress(
            progressMessage.goal,
            parseHypeTrainLevel(progressMessage.level),
            progressMessage.value,
            progressMessage.remainingSeconds,
            progressMessage.total,
            null,
            progressMessage.allTimeHighState ?: HypeTrainAllTimeHighState.NONE
        )
    }

    /**
     * Copies amount, currency code and minor units unchanged.
     */
    private fun parseHypeTrainInitiatorCurrency(amount: HypeTrainAmountData): CurrencyInfo {
        return CurrencyInfo(
                amount.amount,
                amount.currencyCode,
                amount.minorUnits
        )
    }

    /**
     * Builds a complete execution and ignores any previous one. The config id is suffixed with the
     * train id, conductors with an unknown source are dropped, and the second argument is always
     * true. The two null slots are left for later events to fill.
     */
    fun parseHypeTrainPubSubStartV2(pubsubEvent: HypeTrainPubSubEventV2.HypeTrainStartV2): HypeTrainExecution {
        val start = pubsubEvent.data
        val progress = parseHypeTrainProgressV2(start.progress)
        return HypeTrainExecution(
            start.id,
            true,
            parseHypeTrainConfigV2(start.config, start.id),
            start.conductors.mapNotNull { parseHypeTrainConductor(it) },
            progress,
            start.expiresAt,
            start.endingReason,
            null,
            start.isGoldenKappaTrain,
            progress.allTimeHighState ?: HypeTrainAllTimeHighState.NONE,
            parseHypeTrainCompleted(start.allTimeHigh),
            null
        )
    }

    /**
     * The third argument is always false. The event countdowns become absolute dates measured from
     * the current clock, and rewards that fail to parse are removed.
     */
    fun parseHypeTrainApproachingV2(
        pubsubEvent: HypeTrainPubSubEventV2.HypeTrainApproaching
    ): HypeTrainApproaching {
        val approaching = pubsubEvent.data
        return HypeTrainApproaching(
            approaching.approachingId,
            approaching.goal,
            false,
            approaching.creatorColor,
            parseHypeTrainApproachingEventMap(approaching.eventsToRemainingSecs),
            approaching.levelOneRewards.mapNotNull { parseHypeTrainReward(it) },
            approaching.participantUserIds,
            approaching.isGoldenKappaTrain
        )
    }

    /**
     * Classifies five event subtypes; any other subtype yields null.
     */
    fun parseHypeTrainEventTypeV2(pubsubEvent: HypeTrainPubSubEventV2): HypeTrainEventType? {
        return when (pubsubEvent) {
            is HypeTrainPubSubEventV2.HypeTrainStartV2 -> HypeTrainEventType.Start
            is HypeTrainPubSubEventV2.HypeTrainProgress -> HypeTrainEventType.Progress
            is HypeTrainPubSubEventV2.HypeTrainLevelUp -> HypeTrainEventType.LevelUp
            is HypeTrainPubSubEventV2.HypeTrainConductorUpdate -> HypeTrainEventType.ConductorUpdate
            is HypeTrainPubSubEventV2.HypeTrainEnd -> HypeTrainEventType.Ended
            else -> null
        }
    }

    /**
     * Returns the execution unchanged when the conductor can't be parsed or has no user display
     * name, whether null or blank. Otherwise it replaces or inserts one conductor.
     */
    private fun applyHypeTrainPubSubConductorUpdateV2(
        hypeTrainPubSubEvent: HypeTrainPubSubEventV2.HypeTrainConductorUpdate,
        hypeTrainExecution: HypeTrainExecution
    ): HypeTrainExecution {
        val conductorUpdate = parseHypeTrainConductor(hypeTrainPubSubEvent.data)
        // The safe call makes a null conductorUser count as a missing name, so the update is
        // ignored.
        if (conductorUpdate == null || conductorUpdate.conductorUser?.userDisplayName.isNullOrBlank()) {
            return hypeTrainExecution
        }

        // indexOfFirst finds the first conductor with the same source, or -1 when none matches.
        val existingConductorIndex = hypeTrainExecution.conductors.indexOfFirst {
            conductorUpdate.source == it.source
        }

        // toMutableList works on a new list, so the conductors list of the incoming execution is
        // not modified.
        val conductors = hypeTrainExecution.conductors.toMutableList()
        if (existingConductorIndex >= 0) {
            // Conductors are matched only by source, so an update for a source already present
            // replaces that entry.
            conductors[existingConductorIndex] = conductorUpdate
        } else {
            // A conductor for a new source goes to the front, so the most recently added source
            // comes first.
            conductors.add(0, conductorUpdate)
        }
        return hypeTrainExecution.copy(conductors = conductors)
    }

    /**
     * Sets only the end reason and the participation totals; progress, conductors and config carry
     * over from the given execution.
     */
    private fun applyHypeTrainPubSubEndV2(
        hypeTrainPubSubEvent: HypeTrainPubSubEventV2.HypeTrainEnd,
        hypeTrainExecution: HypeTrainExecution
    ): HypeTrainExecution {
        val end = hypeTrainPubSubEvent.data
        return hypeTrainExecution.copy(
            endReason = end.endingReason,
            endParticipationTotals = end.participationTotals.map {
                HypeTrainParticipation(
                    it.action,
                    it.quantity,
                    it.source,
                    it.initiatorCurrency?.let { amount -> CurrencyInfo(amount.amount, amount.currencyCode, amount.minorUnits) }
                )
            }
        )
    }

    /**
     * Replaces progress, records the new level value in levelUp, and resets the expiry.
     */
    private fun applyHypeTrainPubSubLevelUpV2(
        hypeTrainPubSubEvent: HypeTrainPubSubEventV2.HypeTrainLevelUp,
        hypeTrainExecution: HypeTrainExecution
    ): HypeTrainExecution {
        val levelUp = hypeTrainPubSubEvent.data
        val progress = parseHypeTrainProgress(levelUp.progress)
        return hypeTrainExecution.copy(
            levelUp = progress.level.levelValue,
            progress = progress,
            expiresAt = Date(levelUp.timeToExpire)
        )
    }

    private fun applyHypeTrainPubSubProgressV2(
        hypeTrainPubSubEvent: HypeTrainPubSubEventV2.HypeTrainProgress,
        hypeTrainExecution: HypeTrainExecution
    ): HypeTrainExecution {
        // This event carries progress in the same non-V2 message type used by level-up events.
        val progress = parseHypeTrainProgress(hypeTrainPubSubEvent.data.progress)
        // Captured before the update, so previousAllTimeHighState ends up holding the state the
        // execution had before this event.
        val allTimeHighState = hypeTrainExecution.progress.allTimeHighState ?: HypeTrainAllTimeHighState.NONE

        // Level values are compared, so a stale or out-of-order update is kept out of progress.
        // For example, current level 3 with an event for level 2 changes only
        // previousAllTimeHighState.
        if (hypeTrainExecution.progress.level.levelValue != progress.level.levelValue) {
            /**
             * we received a progress update for a level other than our current one, keep our execution the same
             * except for the 'allTimeHighState', and we don't update our HypeTrainProgress
             */
            return hypeTrainExecution.copy(
                previousAllTimeHighState = allTimeHighState
            )
        }
        // For a same-level update, this copy also records who contributed. A null action or source
        // becomes UNKNOWN, and a null initiator currency stays null.
        return hypeTrainExecution.copy(
            progress = progress.copy(
                participation = HypeTrainProgressParticipation(
                    hypeTrainPubSubEvent.data.userDisplayName,
                    hypeTrainPubSubEvent.data.userLogin,
                    hypeTrainPubSubEvent.data.action ?: HypeTrainParticipationAction.UNKNOWN,
                    hypeTrainPubSubEvent.data.source ?: HypeTrainParticipationSource.UNKNOWN,
                    hypeTrainPubSubEvent.data.quantity,
                    hypeTrainPubSubEvent.data.isLargeEvent,
                    hypeTrainPubSubEvent.data.initiatorCurrency?.let { parseHypeTrainInitiatorCurrency(it) }
                )
            ),
            previousAllTimeHighState = allTimeHighState
        )
    }

    /**
     * Public entry point. A start event replaces currentExecution entirely, and any unhandled
     * subtype returns currentExecution unchanged.
     */
    fun applyPubSubToHypeTrainExecutionV2(
        pubsubEvent: HypeTrainPubSubEventV2,
        currentExecution: HypeTrainExecution
    ): HypeTrainExecution {
        return when (pubsubEvent) {
            is HypeTrainPubSubEventV2.HypeTrainStartV2 -> parseHypeTrainPubSubStartV2(pubsubEvent)
            is HypeTrainPubSubEventV2.HypeTrainProgress -> applyHypeTrainPubSubProgressV2(pubsubEvent, currentExecution)
            is HypeTrainPubSubEventV2.HypeTrainLevelUp -> applyHypeTrainPubSubLevelUpV2(pubsubEvent, currentExecution)
            is HypeTrainPubSubEventV2.HypeTrainConductorUpdate -> applyHypeTrainPubSubConductorUpdateV2(pubsubEvent, currentExecution)
            is HypeTrainPubSubEventV2.HypeTrainEnd -> applyHypeTrainPubSubEndV2(pubsubEvent, currentExecution)
            else -> currentExecution
        }
    }
}
