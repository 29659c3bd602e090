/*
 * Converts one schedule segment fragment into a ScheduleSegmentItem. It parses the start and end
 * dates, turns the first category into a game model through CoreGameModelParser, and flags the
 * segment when its start falls inside the given vacation range.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.DateRange
import tv.twitch.android.util.DateRangeUtil
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment

class CoreScheduleSegmentParser @Inject constructor(
    private val dateUtil: CoreDateUtil,
    private val gameModelParser: CoreGameModelParser,
    private val dateRangeUtil: DateRangeUtil
) {
    fun parseSegment(data: ScheduleSegmentFragment, dateRange: DateRange?): ScheduleSegmentItem {
        val startAt = dateUtil.parseStandardizeDate(data.startAt)
        // The end date is optional and stays null when absent, while startAt is always parsed.
        val endAt = data.endAt?.let { dateUtil.parseStandardizeDate(it) }
        // Only the first category is used. A null or empty category list gives a null category.
        val categoryModel = gameModelParser.parseGameModel(data.categories?.firstOrNull()?.gameModelFragment)
        // Only the start date is checked, and the check includes both ends, so a segment starting
        // exactly at the range's end still counts. With no range the result is false.
        val isInterruption = dateRange?.let { dateRangeUtil.isDateInDateRangeInclusive(startAt, it) } ?: false
        return ScheduleSegmentItem(
            startAt = startAt,
            endAt = endAt,
            category = categoryModel,
            isInVacation = isInterruption,
            isCancelled = data.isCancelled,
            title = data.title,
            id = data.id,
            hasReminder = data.hasReminder,
            // Only a segment that ends after exactly one occurrence is not recurring
            isRecurring = data.repeatEndsAfterCount != 1,
            baseSegmentId = data.baseSegmentID
        )
    }
}
