/*
 * Serves viewer-facing schedule reads and the segment reminder toggle over GraphQL, handing each
 * response to ScheduleParser or picking out a single field. Followed upcoming streams are fetched
 * only when the UPCOMING_STREAMS experiment is on; otherwise an empty page is returned without any
 * request.
 */
package tv.twitch.android.shared.schedule.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.schedule.pub.FollowedUpcomingStreamsResponse
import tv.twitch.android.shared.schedule.pub.ProfileScheduleResponse
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.gql.FollowedUpcomingStreamsQuery
import tv.twitch.gql.ScheduleDetailQuery
import tv.twitch.gql.SetScheduleReminderMutation
import tv.twitch.gql.UserScheduleQuery
import tv.twitch.gql.type.SetScheduleReminderInput

class ScheduleApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val scheduleParser: ScheduleParser,
    private val accountManager: TwitchAccountManager,
    private val experimentHelper: ExperimentHelper
) : ScheduleApi {
    override fun getFollowedUpcomingStreams(
        streamLimit: Int,
        cursor: String?
    ): Single<FollowedUpcomingStreamsResponse> {
        // The experiment is checked on every call, so a change of group takes effect on the next
        // request.
        val experimentEnabled =
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.UPCOMING_STREAMS)
        return if (experimentEnabled) {
            // The cursor is always Present, so a null cursor for the first page is sent as an
            // explicit null rather than omitted as in getStreamerSchedule.
            graphQlService.singleForQuery(
                FollowedUpcomingStreamsQuery(
                    accountManager.userId.toString(),
                    streamLimit,
                    Optional.Present(cursor)
                ),
                scheduleParser::parseUpcomingStreamsResponse
            )
        } else {
            // An empty list, a null cursor and no next page, so paging stops at once.
            Single.just(
                FollowedUpcomingStreamsResponse(
                    emptyList(),
                    null,
                    false
                )
            )
        }
    }

    override fun getScheduleDetail(scheduleId: String): Single<ScheduleDetailResponse> {
        // Yields null when the segment, its fragment or the channel owner is missing, since
        // parseScheduleSegmentWithOwner returns null without an owner.
        return graphQlService.singleForQuery(ScheduleDetailQuery(scheduleId), transformer = { data ->
            data.scheduleSegment?.scheduleSegmentWithOwnerFragment?.let {
                scheduleParser.parseScheduleSegmentWithOwner(it)
            }
        })
    }

    override fun getStreamerSchedule(userId: String, cursor: String?): Single<ProfileScheduleResponse> {
        return graphQlService.singleForQuery(
            UserScheduleQuery(
                Optional.Present(userId),
                Optional.presentIfNotNull(cursor)), transformer = { data ->
            scheduleParser.parseProfileSchedule(
                data
            )
        })
    }

    /**
     * Emits the reminder state the server returned.
     */
    override fun setScheduleSegmentReminder(segmentId: String, isEnabled: Boolean): Single<Boolean> {
        // The emitted value is null when the mutation payload is missing.
        return graphQlService.singleForMutation(
            SetScheduleReminderMutation(
                SetScheduleReminderInput(
                    segmentId,
                    isEnabled
                )
            ), transformer = { it.setScheduleReminder?.isEnabled })
    }
}
