/*
 * Turns a schedule fragment into a Schedule model. An optional interruption is parsed into one
 * DateRange, which is stored as the vacation and also passed to each segment parse to flag
 * segments that fall inside it. A null fragment gives null.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.schedule.UserScheduleManagementResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.DateRange
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment

class CoreScheduleParser @Inject constructor(
    private val coreScheduleSegmentParser: CoreScheduleSegmentParser,
    private val dateUtil: CoreDateUtil
) {

    fun parseSchedule(scheduleFragment: ScheduleFragment?): UserScheduleManagementResponse.Schedule? {
        return scheduleFragment?.let {
            // A DateRange is built only when an interruption exists, and both of its ends are
            // parsed. Otherwise dateRange stays null and no segment is marked as in vacation.
            val dateRange = scheduleFragment.interruption?.let {
                DateRange(
                    dateUtil.parseStandardizeDate(scheduleFragment.interruption.startAt),
                    dateUtil.parseStandardizeDate(scheduleFragment.interruption.endAt)
                )
            }

            // A missing segment list or missing edges give an empty list. Segments keep the order
            // of the edges.
            val segments = scheduleFragment.segmentList?.edges?.map {
                coreScheduleSegmentParser.parseSegment(it.node.scheduleSegmentFragment, dateRange)
            } ?: emptyList()

            UserScheduleManagementResponse.Schedule(
                scheduleId = scheduleFragment.id,
                segments = segments,
                vacation = dateRange
            )
        }
    }
}
