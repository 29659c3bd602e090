/*
 * Shares a viewer milestone by sending ShareViewerMilestoneMutation and turning the response into
 * a ShareViewerMilestoneResult through ViewerMilestoneGqlParser; stream errors are reported to the
 * watch streaks tracker as unavailability.
 */
package tv.twitch.android.shared.watchstreaks.impl

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.watchstreaks.pub.ShareViewerMilestoneResult
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestoneShareHelper
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker
import tv.twitch.gql.ShareViewerMilestoneMutation
import tv.twitch.gql.type.ShareViewerMilestoneInput

class ViewerMilestoneShareHelperImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val viewerMilestoneGqlParser: ViewerMilestoneGqlParser,
    private val watchStreaksTracker: WatchStreaksTracker
) : ViewerMilestoneShareHelper {
    /**
     * messageBody is non-null, so presentIfNotNull always sends it, even when it is an empty
     * string.
     */
    override fun shareMilestone(
        milestoneId: String,
        channelId: String,
        messageBody: String
    ): Single<ShareViewerMilestoneResult> = gqlService.singleForMutation(
        mutation = ShareViewerMilestoneMutation(
            ShareViewerMilestoneInput(
                channelID = channelId,
                messageBody = Optional.presentIfNotNull(messageBody),
                milestoneID = milestoneId
            )
        ),
        transformer = {
            viewerMilestoneGqlParser.parseResponse(channelId, it)
        }
    ).doOnError {
        // Runs only when the Single errors; a Failure returned by the parser is a normal success
        // value and is not tracked. The error still reaches the subscriber.
        watchStreaksTracker.trackAvailability(
            Availability.Unavailable("Error sharing milestone: ${it.message}")
        )
    }
}
