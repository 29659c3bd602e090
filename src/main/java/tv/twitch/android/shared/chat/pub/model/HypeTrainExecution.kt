/*
 * Snapshot of one hype train run: its config, conductors, progress, expiry time, end data and
 * all-time-high state.
 */
package tv.twitch.android.shared.chat.pub.model

import java.util.Date

data class HypeTrainExecution(
    val id: String,
    val isActive: Boolean,
    val config: HypeTrainConfig,
    val conductors: List<HypeTrainConductor>,
    val progress: HypeTrainProgress,
    val expiresAt: Date,
    val endReason: HypeTrainEndReason?,
    val endParticipationTotals: List<HypeTrainParticipation>?,
    val isGoldenKappaTrain: Boolean,
    val previousAllTimeHighState: HypeTrainAllTimeHighState,
    val allTimeHigh: HypeTrainCompleted?,
    val levelUp: Int?
)
