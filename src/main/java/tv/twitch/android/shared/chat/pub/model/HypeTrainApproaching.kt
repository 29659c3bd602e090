/*
 * Immutable snapshot of an approaching hype train, with its goal, completion flag, participants,
 * level one rewards and expiration dates keyed by Int.
 */
package tv.twitch.android.shared.chat.pub.model

import java.util.Date

data class HypeTrainApproaching(
    val approachingId: String,
    val goal: Int,
    val hasCompleted: Boolean,
    private val creatorColor: String,
    val eventToExpirationTime: Map<Int, Date>,
    val levelOneRewards: List<HypeTrainReward>,
    val participantsUserIds: List<String>,
    val isGoldenKappaTrain: Boolean
)
