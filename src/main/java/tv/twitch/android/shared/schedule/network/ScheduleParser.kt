/*
 * Turns schedule query results into the app's response models, delegating single segments and
 * stream models to the core parsers. For a profile, the vacation range is built first and passed
 * into every segment parse. Paging fields come from the last edge's cursor and pageInfo. Missing
 * data gives empty lists, null cursors and false.
 */
package tv.twitch.android.shared.schedule.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreScheduleSegmentParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.shared.schedule.pub.FollowedUpcomingStreamsResponse
import tv.twitch.android.shared.schedule.pub.ProfileScheduleResponse
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.DateRange
import tv.twitch.gql.FollowedUpcomingStreamsQuery
import tv.twitch.gql.UserScheduleQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment

class ScheduleParser @Inject constructor(
    private val dateUtil: CoreDateUtil,
    private val streamModelParser: CoreStreamModelParser,
    private val scheduleSegmentParser: CoreScheduleSegmentParser,
    private val colorUtil: ColorUtil
) {

    fun parseProfileSchedule(data: UserScheduleQuery.Data): ProfileScheduleResponse {
        val schedule = data.user?.channel?.schedule
        // Null when there is no interruption; both ends go through the standardized date parser.
        val vacation = schedule?.interruption?.let {
            DateRange(
                dateUtil.parseStandardizeDate(it.startAt),
                dateUtil.parseStandardizeDate(it.endAt)
            )
        }
        val parsedNextSegment = schedule?.nextSegment?.scheduleSegmentFragment?.let {
            scheduleSegmentParser.parseSegment(it, vacation)
        }
        // A missing schedule or segment list yields an empty list, not null.
        val parsedSegmentList = schedule?.segmentList?.edges?.map { segment ->
            scheduleSegmentParser.parseSegment(segment.node.scheduleSegmentFragment, vacation)
        }.orEmpty()
        // The last edge's cursor is the one to pass back for the next page; it is null when there
        // are no edges.
        val endCursor = schedule?.segmentList?.edges?.lastOrNull()?.cursor
        val hasNextPage = schedule?.segmentList?.pageInfo?.hasNextPage ?: false

        val parsedStreamModel =
            streamModelParser.parseStreamModel(data.user?.stream?.streamModelFragment)

        return ProfileScheduleResponse(
            parsedNextSegment,
            parsedSegmentList,
            vacation,
            parsedStreamModel,
            endCursor,
            hasNextPage
        )
    }

    fun parseScheduleSegmentWithOwner(data: ScheduleSegmentWithOwnerFragment): ScheduleDetailResponse? {
        // No owner means no detail at all, even if the segment itself is present; the segment is
        // parsed without a vacation range.
        return data.channel?.owner?.let { owner ->
            ScheduleDetailResponse(
                profileScheduleItem = scheduleSegmentParser.parseSegment(
                    data.scheduleSegmentFragment,
                    null
                ),
                profileImageUrl = owner.profileImageURL,
                displayName = owner.displayName,
                login = owner.login,
                creatorColorInt = colorUtil.parseCreatorColorHex(owner.primaryColorHex),
                creatorId = owner.id
            )
        }
    }

    fun parseUpcomingStreamsResponse(data: FollowedUpcomingStreamsQuery.Data): FollowedUpcomingStreamsResponse {
        // mapNotNull drops edges with no node, no fragment or no owner.
        val streams = data.followedUpcomingStreams?.edges?.mapNotNull {
            it.node?.scheduleSegmentWithOwnerFragment?.let { node ->
                parseScheduleSegmentWithOwner(node)
            }
        }
        // The cursor still comes from the last raw edge, even when that edge was dropped above, so
        // paging continues past skipped items.
        val cursor = data.followedUpcomingStreams?.edges?.lastOrNull()?.cursor
        val hasNext = data.followedUpcomingStreams?.pageInfo?.hasNextPage ?: false
        return FollowedUpcomingStreamsResponse(streams.orEmpty(), cursor, hasNext)
    }
}
