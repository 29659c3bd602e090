/*
 * Holds one community points goal: its display details, amounts needed and contributed,
 * contribution limits, stock flag and lifecycle state.
 */
package tv.twitch.android.models.communitypoints

import java.util.Date
import tv.twitch.android.models.communitychallenges.submodel.GoalState

/**
 * The custom image, description and start and end dates may be null, while defaultImage must
 * always be supplied.
 */
data class Goal(
    val id: String,
    val backgroundColor: String,
    val duration: Int,
    val image: CommunityPointsImage?,
    val defaultImage: CommunityPointsImage,
    val title: String,
    val description: String?,
    val amountNeeded: Int,
    val pointsContributed: Int,
    val smallContribution: Int,
    val perStreamUserMaximumContribution: Int,
    val isInStock: Boolean,
    val status: GoalState,
    val startedAt: Date?,
    val endedAt: Date?
)
