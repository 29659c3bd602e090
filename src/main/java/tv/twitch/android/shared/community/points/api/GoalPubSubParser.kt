/*
 * Maps a goal received over pubsub onto the Goal model. Every field is copied one-for-one, except
 * the start and end timestamps, which are passed through CoreDateUtil.
 */
package tv.twitch.android.shared.community.points.api

import java.util.Date
import javax.inject.Inject
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.communitypoints.GoalPubSub
import tv.twitch.android.util.CoreDateUtil

class GoalPubSubParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * The start and end dates call getStandardizeDateString only when they are non-null. A missing
     * date stays null rather than reaching the date utility.
     */
    fun parseGoalPubSub(goalPubSub: GoalPubSub): Goal {
        return Goal(
            id = goalPubSub.id,
            backgroundColor = goalPubSub.backgroundColor,
            duration = goalPubSub.duration,
            image = goalPubSub.image,
            defaultImage = goalPubSub.defaultImage,
            title = goalPubSub.title,
            description = goalPubSub.description,
            amountNeeded = goalPubSub.amountNeeded,
            pointsContributed = goalPubSub.pointsContributed,
            smallContribution = goalPubSub.smallContribution,
            perStreamUserMaximumContribution = goalPubSub.perStreamUserMaximumContribution,
            isInStock = goalPubSub.isInStock,
            status = goalPubSub.status,
            startedAt = goalPubSub.startedAt?.let { coreDateUtil.getStandardizeDateString(it) },
            endedAt = goalPubSub.endedAt?.let { coreDateUtil.getStandardizeDateString(it) }
        )
    }
}
