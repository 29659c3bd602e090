/*
 * Moves the stream summary to a neighbouring session. It finds the current stream among the recent
 * sessions by matching start times, shifts that index by a fixed adjustment, and pushes a
 * StreamSelected event for the session at the new index.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime

internal class AdjacentStreamSummaryLambda(
    private val adjustment: Int,
    private val presenter: CreatorAnalyticsStreamSummaryPresenter
) : (StreamTime, StreamSessions) -> Unit? {
    override fun invoke(current: StreamTime, recentStreams: StreamSessions): Unit? {
        // If no start time matches, the index is -1, so an adjustment of 1 selects the first
        // session.
        val targetIndex = recentStreams.sessions.indexOfFirst { current.startTime == it.startedAt }
        // An out-of-range index yields null, so nothing is pushed and null is returned.
        return recentStreams.sessions.getOrNull(targetIndex + adjustment)?.let {
            presenter.stateMachine.pushEvent(
                CreatorAnalyticsStreamSummaryPresenter.Event.View.StreamSelected(
                    StreamTime(
                        it.startedAt,
                        it.endedAt
                    )
                )
            )
        }
    }
}
